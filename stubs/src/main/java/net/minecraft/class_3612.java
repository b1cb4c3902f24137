// Stand-in for Minecraft's Fluids (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The fluids of this stand-in: empty and water (still and flowing); lava is not needed. */
public final class class_3612 {

    static final class_3611 EMPTY = register("empty", new Empty());
    static final class_3609 FLOWING_WATER = register("flowing_water", new FlowingWater());
    public static final class_3609 field_15910 = register("water", new StillWater());

    private class_3612() {
    }

    private static <T extends class_3611> T register(String id, T fluid) {
        return class_2378.method_10230(class_7923.FLUID, class_2960.method_60656(id), fluid);
    }

    /** The empty fluid: air's. */
    private static final class Empty extends class_3611 {
        @Override
        public int method_15789(class_4538 world) {
            return 0;
        }

        @Override
        float getBlastResistance() {
            return 0.0F;
        }

        @Override
        class_2680 toBlockState(class_3610 state) {
            return class_2246.field_10124.method_9564();
        }

        @Override
        boolean isEmpty() {
            return true;
        }
    }

    /** Water, still (a source) or flowing (with a level). */
    private abstract static class Water extends class_3609 {
        @Override
        class_3611 getStill() {
            return field_15910;
        }

        @Override
        class_3611 getFlowing() {
            return FLOWING_WATER;
        }

        @Override
        public int method_15789(class_4538 world) {
            return 5;
        }

        @Override
        float getBlastResistance() {
            return 100.0F;
        }

        /** Water block level: 0 for a source, 8 - level for flowing water, plus 8 when falling. */
        @Override
        class_2680 toBlockState(class_3610 state) {
            int level = isStill(state) ? 0 : 8 - state.method_11654(LEVEL);
            if (state.method_11654(FALLING)) {
                level += 8;
            }
            return class_2246.field_10382.method_9564().method_11657(class_2741.LEVEL_15, Math.min(level, 15));
        }
    }

    private static final class StillWater extends Water {
        @Override
        boolean isStill(class_3610 state) {
            return true;
        }
    }

    private static final class FlowingWater extends Water {
        FlowingWater() {
            setDefaultState(stateManager.method_11664().method_11657(LEVEL, 8));
        }

        @Override
        void appendProperties(class_2689.class_2690<class_3611, class_3610> builder) {
            super.appendProperties(builder);
            builder.method_11667(LEVEL);
        }

        @Override
        boolean isStill(class_3610 state) {
            return false;
        }
    }
}
