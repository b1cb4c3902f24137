// Stand-in for Minecraft's NetherWartBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Nether wart: stands on soul sand, grows through four ages. */
public class class_2421 extends class_2261 {

    static final class_2758 AGE = class_2741.AGE_3;
    private static final MapCodec<class_2421> CODEC = method_54094(class_2421::new);
    private static final class_265[] SHAPES = {
            method_9541(0.0, 0.0, 0.0, 16.0, 5.0, 16.0), method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0),
            method_9541(0.0, 0.0, 0.0, 16.0, 11.0, 16.0), method_9541(0.0, 0.0, 0.0, 16.0, 14.0, 16.0)};

    protected class_2421(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(AGE, 0));
    }

    @Override
    protected MapCodec<? extends class_2421> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(AGE)];
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return floor.method_27852(class_2246.field_10114);
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        return state.method_11654(AGE) < 3;
    }

    /** One age more, one time in ten. */
    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int age = state.method_11654(AGE);
        if (age < 3 && random.method_43057() < 0.1F) {
            world.method_8652(pos, state.method_11657(AGE, age + 1), 2);
        }
    }
}
