// Stand-in for Minecraft's NetherWartBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Nether wart: four ages, on soul sand. */
public class class_2421 extends class_2261 {

    /**
     * Nothing here raises AGE, unlike vanilla nether wart, whose random tick grows it one age at a
     * time.
     */
    static final class_2758 AGE = class_2741.AGE_3;
    private static final class_265[] SHAPES = {
            method_9541(0.0, 0.0, 0.0, 16.0, 5.0, 16.0), method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0),
            method_9541(0.0, 0.0, 0.0, 16.0, 11.0, 16.0), method_9541(0.0, 0.0, 0.0, 16.0, 14.0, 16.0)};

    protected class_2421(class_4970.class_2251 settings) {
        super(settings);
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
}
