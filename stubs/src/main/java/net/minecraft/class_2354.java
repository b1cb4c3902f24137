// Stand-in for Minecraft's FenceBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A fence: joins fences of its kind, fence gates across its line, and full faces. */
public class class_2354 extends class_2310 {

    private static final class_6862<class_2248> FENCES =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("fences"));
    private static final class_6862<class_2248> WOODEN_FENCES =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("wooden_fences"));

    protected class_2354(class_4970.class_2251 settings) {
        super(2.0F, 2.0F, 16.0F, 16.0F, 24.0F, settings);
    }

    /** canConnect: a full face that may be joined, another fence of the same kind, or a gate across. */
    boolean canConnect(class_2680 state, boolean neighborIsFullSquare, class_2350 side) {
        boolean fence = state.method_26164(FENCES) && state.method_26164(WOODEN_FENCES) == method_9564().method_26164(WOODEN_FENCES);
        boolean gate = state.method_26204() instanceof class_2349 && class_2349.method_16703(state, side.method_10153());
        return !method_9581(state) && neighborIsFullSquare || fence || gate;
    }

    private boolean connects(class_1922 world, class_2338 pos, class_2350 side) {
        class_2338 neighbor = pos.method_10093(side);
        class_2680 state = world.method_8320(neighbor);
        return canConnect(state, state.method_26206(world, neighbor, side.method_10153()), side);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1922 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = super.method_9605(context);
        for (class_2350 side : class_2350.class_2353.field_11062) {
            state = state.method_11657(propertyOf(side), connects(world, pos, side));
        }
        return state.method_11657(WATERLOGGED, world.method_8316(pos).method_15772() == class_3612.field_15910);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        if (!direction.method_10166().method_10179()) {
            return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }
        boolean full = neighborState.method_26206(world, neighborPos, direction.method_10153());
        return state.method_11657(propertyOf(direction), canConnect(neighborState, full, direction));
    }
}
