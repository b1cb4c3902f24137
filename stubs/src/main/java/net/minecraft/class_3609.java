// Stand-in for Minecraft's FlowableFluid (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A fluid with a still and a flowing form (water). */
public abstract class class_3609 extends class_3611 {

    static final class_2746 FALLING = class_2746.method_11825("falling");
    static final class_2758 LEVEL = class_2758.method_11867("level", 1, 8);

    @Override
    void appendProperties(class_2689.class_2690<class_3611, class_3610> builder) {
        builder.method_11667(FALLING);
    }

    abstract class_3611 getStill();

    abstract class_3611 getFlowing();

    abstract boolean isStill(class_3610 state);

    /** The still form's state, falling or not. */
    public class_3610 method_15729(boolean falling) {
        return getStill().getDefaultState().method_11657(FALLING, falling);
    }

    /** The flowing form at a level (1..8), falling or not. */
    class_3610 getFlowing(int level, boolean falling) {
        return getFlowing().getDefaultState().method_11657(LEVEL, level).method_11657(FALLING, falling);
    }
}
