// Stand-in for Minecraft's DeadBushBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The dead bush: stands on the blocks of #dead_bush_may_place_on. */
public class class_2311 extends class_2261 {

    private static final class_6862<class_2248> MAY_PLACE_ON =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("dead_bush_may_place_on"));
    private static final class_265 SHAPE = method_9541(2.0, 0.0, 2.0, 14.0, 13.0, 14.0);

    protected class_2311(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return floor.method_26164(MAY_PLACE_ON);
    }
}
