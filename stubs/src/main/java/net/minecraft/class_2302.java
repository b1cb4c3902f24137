// Stand-in for Minecraft's CropBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A crop (wheat): eight ages, on farmland. */
public class class_2302 extends class_2261 {

    static final class_2758 AGE = class_2741.AGE_7;

    protected class_2302(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9541(0.0, 0.0, 0.0, 16.0, 2.0 + 2.0 * state.method_11654(AGE), 16.0);
    }

    /** Crops only stand on farmland. */
    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return floor.method_27852(class_2246.FARMLAND);
    }

    /** Light enough (sky light 8 or more, or open sky) and farmland below. */
    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        boolean light = world.method_8314(class_1944.field_9284, pos) >= 8 || world instanceof class_1937 level && level.isSkyVisible(pos);
        return light && super.method_9558(state, world, pos);
    }
}
