// Stand-in for Minecraft's LilyPadBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A lily pad: floats on still water. */
public class class_2553 extends class_2261 {

    private static final MapCodec<class_2553> CODEC = method_54094(class_2553::new);
    private static final class_265 SHAPE = method_9541(1.0, 0.0, 1.0, 15.0, 1.5, 15.0);

    protected class_2553(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2553> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return world.method_8316(pos).method_15772() == class_3612.field_15910
                && world.method_8316(pos.method_10084()).method_15772() == class_3612.EMPTY;
    }
}
