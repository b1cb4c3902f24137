// Stand-in for Minecraft's CactusBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Cactus: on sand or cactus, with no solid block beside it. */
public class class_2266 extends class_2248 {

    /**
     * Vanilla grows cactus by raising AGE on random ticks and damages touching entities; this stub
     * does neither.
     */
    static final class_2758 AGE = class_2741.AGE_15;
    private static final class_265 COLLISION_SHAPE = method_9541(1.0, 0.0, 1.0, 15.0, 15.0, 15.0);
    private static final class_265 OUTLINE_SHAPE = method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    protected class_2266(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return COLLISION_SHAPE;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return OUTLINE_SHAPE;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Vanilla also rejects lava beside the cactus; here only a solid neighbouring block does.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2680 side = world.method_8320(pos.method_10093(direction));
            if (side.isSolid()) {
                return false;
            }
        }
        class_2680 below = world.method_8320(pos.method_10074());
        return (below.method_27852(class_2246.field_10029) || below.method_26164(class_3481.field_15466))
                && !world.method_8320(pos.method_10084()).isLiquid();
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        if (!state.method_26184(world, pos)) {
            world.method_39279(pos, this, 1);
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /** A cactus that lost its footing breaks. */
    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!state.method_26184(world, pos)) {
            world.method_22352(pos, true);
        }
    }
}
