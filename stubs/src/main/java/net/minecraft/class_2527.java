// Stand-in for Minecraft's TorchBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A standing torch: needs the centre of the top of the block below. */
public class class_2527 extends class_2248 {

    private static final class_265 SHAPE = method_9541(6.0, 0.0, 6.0, 10.0, 10.0, 10.0);

    protected class_2527(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        return direction == class_2350.field_11033 && !method_9558(state, world, pos) ? class_2246.field_10124.method_9564()
                : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return method_20044(world, pos.method_10074(), class_2350.field_11036);
    }
}
