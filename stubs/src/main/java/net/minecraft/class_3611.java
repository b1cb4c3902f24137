// Stand-in for Minecraft's Fluid (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A fluid kind (empty, still water, flowing water) with its own states. */
public abstract class class_3611 {

    protected final class_2689<class_3611, class_3610> stateManager;
    private class_3610 defaultState;

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        appendProperties(builder);
        this.stateManager = builder.build(class_3610::new);
        this.defaultState = stateManager.method_11664();
    }

    void appendProperties(class_2689.class_2690<class_3611, class_3610> builder) {
    }

    class_3610 getDefaultState() {
        return defaultState;
    }

    void setDefaultState(class_3610 state) {
        this.defaultState = state;
    }

    /** Ticks between two flow updates (water: 5). */
    public abstract int method_15789(class_4538 world);

    abstract float getBlastResistance();

    /** The block this fluid state stands for in the world. */
    abstract class_2680 toBlockState(class_3610 state);

    boolean isEmpty() {
        return false;
    }

    @Override
    public String toString() {
        return "Fluid{" + class_7923.FLUID.method_10221(this) + "}";
    }
}
