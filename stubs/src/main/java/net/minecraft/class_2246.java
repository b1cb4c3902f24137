// Stand-in for Minecraft's Blocks (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/**
 * The vanilla blocks the mod and its tests name, with vanilla ids, classes, properties and the settings
 * that are read (shape, opacity, luminance, hardness, blast resistance, collision, replaceability).
 * Tags come from data.
 */
public final class class_2246 {

    public static final class_2248 field_10124 = register("air",
            new Invisible(settings().air().method_9634().replaceable()));
    public static final class_2248 field_10340 = register("stone", new class_2248(settings().requiresTool().strength(1.5F, 6.0F)));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(settings().method_9632(0.6F)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings().method_9632(0.5F)));
    static final class_2248 COBBLESTONE = register("cobblestone", new class_2248(settings().requiresTool().strength(2.0F, 6.0F)));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(wood().strength(2.0F, 3.0F)));
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(wood().strength(2.0F, 3.0F)));
    public static final class_2248 field_10394 = register("oak_sapling",
            new Sapling(settings().method_9634().ticksRandomly().breakInstantly()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(settings().strength(-1.0F, 3600000.0F)));
    public static final class_2248 field_10382 = register("water",
            new FluidBlock(settings().replaceable().method_9634().strength(100.0F, 100.0F).liquid()));
    public static final class_2248 field_10102 = register("sand", new class_2248(settings().method_9632(0.5F)));
    public static final class_2248 field_10431 = register("oak_log", new Pillar(wood().method_9632(2.0F)));
    public static final class_2248 field_10519 = register("stripped_oak_log", new Pillar(wood().method_9632(2.0F)));
    public static final class_2248 field_10033 = register("glass",
            new class_2248(settings().method_9632(0.3F).method_9626(class_2498.field_11537).nonOpaque().solidBlock(class_2246::never)));
    public static final class_2248 field_9979 = register("sandstone", new class_2248(settings().requiresTool().method_9632(0.8F)));
    public static final class_2248 field_10343 = register("cobweb",
            new class_2248(settings().solid().method_9634().requiresTool().method_9632(4.0F)));
    static final class_2248 FERN = register("fern",
            new Plant(settings().replaceable().method_9634().breakInstantly(), 2.0, 13.0, 14.0));
    public static final class_2248 field_10428 = register("dead_bush",
            new class_2311(settings().replaceable().method_9634().breakInstantly()));
    public static final class_2248 field_10446 = register("white_wool", new class_2248(settings().method_9632(0.8F)));
    public static final class_2248 field_10449 = register("poppy",
            new Plant(settings().method_9634().breakInstantly(), 5.0, 10.0, 11.0));
    public static final class_2248 field_10205 = register("gold_block", new class_2248(settings().requiresTool().strength(3.0F, 6.0F)));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(settings().requiresTool().strength(5.0F, 6.0F)));
    public static final class_2248 field_10104 = register("bricks", new class_2248(settings().requiresTool().strength(2.0F, 6.0F)));
    public static final class_2248 field_10034 = register("chest", new Chest(wood().method_9632(2.5F)));
    public static final class_2248 field_10201 = register("diamond_block", new class_2248(settings().requiresTool().strength(5.0F, 6.0F)));
    public static final class_2248 field_10293 = register("wheat",
            new class_2302(settings().method_9634().ticksRandomly().breakInstantly()));
    static final class_2248 FARMLAND = register("farmland", new LowBlock(settings().ticksRandomly().method_9632(0.6F)));
    public static final class_2248 field_10167 = register("rail", new class_2443(settings().method_9634().method_9632(0.7F)));
    public static final class_2248 field_10295 = register("ice", new class_2248(settings().slipperiness(0.98F).method_9632(0.5F)
            .method_9626(class_2498.field_11537).nonOpaque().solidBlock(class_2246::never)));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(settings().requiresTool().method_9632(0.2F)));
    public static final class_2248 field_10029 = register("cactus", new class_2266(settings().ticksRandomly().method_9632(0.4F)));
    public static final class_2248 field_10424 = register("sugar_cane",
            new class_2523(settings().method_9634().ticksRandomly().breakInstantly()));
    public static final class_2248 field_10620 = register("oak_fence", new class_2354(wood().strength(2.0F, 3.0F)));
    public static final class_2248 field_10515 = register("netherrack", new class_2248(settings().requiresTool().method_9632(0.4F)));
    public static final class_2248 field_10114 = register("soul_sand", new SoulSand(settings().method_9632(0.5F)));
    public static final class_2248 field_22090 = register("soul_soil", new class_2248(settings().method_9632(0.5F)));
    public static final class_2248 field_10171 = register("glowstone",
            new class_2248(settings().method_9632(0.3F).method_9626(class_2498.field_11537).method_9631(state -> 15)));
    static final class_2248 SOUL_TORCH = register("soul_torch",
            new class_2527(settings().method_9634().breakInstantly().method_9631(state -> 10)));
    public static final class_2248 field_10597 = register("vine",
            new class_2248(settings().replaceable().method_9634().method_9632(0.2F)));
    public static final class_2248 field_10402 = register("mycelium", new class_2248(settings().method_9632(0.6F)));
    public static final class_2248 field_9974 = register("nether_wart", new class_2421(settings().method_9634().ticksRandomly()));
    public static final class_2248 field_10234 = register("emerald_block", new class_2248(settings().requiresTool().strength(5.0F, 6.0F)));
    public static final class_2248 field_10002 = register("redstone_block",
            new RedstoneBlock(settings().requiresTool().strength(5.0F, 6.0F).solidBlock(class_2246::never)));
    public static final class_2248 field_10312 = register("hopper", new class_2377(settings().requiresTool().strength(3.0F, 4.8F).nonOpaque()));
    public static final class_2248 field_10415 = register("terracotta", new class_2248(settings().requiresTool().strength(1.25F, 4.2F)));
    public static final class_2248 field_10359 = register("hay_block", new Pillar(settings().method_9632(0.5F)));
    public static final class_2248 field_10174 = register("sea_lantern", new class_2248(settings().method_9632(0.3F)
            .method_9626(class_2498.field_11537).method_9631(state -> 15)));
    static final class_2248 TALL_GRASS = register("tall_grass",
            new class_2320(settings().replaceable().method_9634().breakInstantly()));
    static final class_2248 OAK_STAIRS = register("oak_stairs", new class_2510(wood().strength(2.0F, 3.0F)));
    public static final class_2248 field_10136 = register("smooth_stone_slab", new class_2482(settings().requiresTool().strength(2.0F, 6.0F)));
    static final class_2248 FROSTED_ICE = register("frosted_ice", new FrostedIce(settings().slipperiness(0.98F).ticksRandomly()
            .method_9632(0.5F).method_9626(class_2498.field_11537).nonOpaque()));
    public static final class_2248 field_10194 = register("dirt_path", new LowBlock(settings().method_9632(0.65F)));
    public static final class_2248 field_16541 = register("lantern", new Lantern(settings().requiresTool().method_9632(3.5F)
            .method_9631(state -> 15).nonOpaque()));
    public static final class_2248 field_27119 = register("copper_block",
            new OxidizableBlock(settings().requiresTool().strength(3.0F, 6.0F)));
    public static final class_2248 field_27118 = register("exposed_copper",
            new OxidizableBlock(settings().requiresTool().strength(3.0F, 6.0F)));
    public static final class_2248 field_27135 = register("waxed_exposed_copper",
            new class_2248(settings().requiresTool().strength(3.0F, 6.0F)));
    public static final class_2248 field_28681 = register("moss_block", new class_2248(settings().method_9632(0.1F)));
    static final class_2248 MOSS_CARPET = register("moss_carpet", new Carpet(settings().method_9632(0.1F)));
    public static final class_2248 field_37568 = register("sculk", new class_2248(settings().method_9632(0.2F)));
    static final class_2248 SCULK_VEIN = register("sculk_vein",
            new Carpet(settings().replaceable().method_9634().method_9632(0.2F)));

    private class_2246() {
    }

    private static <T extends class_2248> T register(String id, T block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static class_4970.class_2251 wood() {
        return settings().method_9626(class_2498.field_11547);
    }

    private static boolean never(class_2680 state, class_1922 world, class_2338 pos) {
        return false;
    }

    /** No shape, renders nothing: air, and the fluid block below. */
    private static class Invisible extends class_2248 {
        Invisible(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.method_1073();
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            return class_2464.INVISIBLE;
        }
    }

    /** A fluid's block (water): its LEVEL gives the fluid state, 0 (the default) being a source. */
    private static final class FluidBlock extends Invisible {
        FluidBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.LEVEL_15);
        }

        @Override
        protected class_3610 method_9545(class_2680 state) {
            int level = state.method_11654(class_2741.LEVEL_15);
            return level == 0 ? class_3612.field_15910.method_15729(false)
                    : class_3612.field_15910.getFlowing(level >= 8 ? 8 : 8 - level, level >= 8);
        }
    }

    /** A block with an axis (logs, hay): placed along the clicked side's axis. */
    private static final class Pillar extends class_2248 {
        Pillar(class_4970.class_2251 settings) {
            super(settings);
            method_9590(method_9564().method_11657(class_2741.field_12496, class_2350.class_2351.field_11052));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12496);
        }

        @Override
        public class_2680 method_9605(class_1750 context) {
            return method_9564().method_11657(class_2741.field_12496, context.method_8038().method_10166());
        }
    }

    /** A small plant on dirt (flowers, ferns) with its centred outline. */
    private static final class Plant extends class_2261 {
        private final class_265 shape;

        Plant(class_4970.class_2251 settings, double inset, double height, double outset) {
            super(settings);
            this.shape = method_9541(inset, 0.0, inset, outset, height, outset);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return shape;
        }
    }

    /** A sapling: a plant with a growth stage. */
    private static final class Sapling extends class_2261 {
        private static final class_265 SHAPE = method_9541(2.0, 0.0, 2.0, 14.0, 12.0, 14.0);

        Sapling(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.STAGE);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return SHAPE;
        }
    }

    /**
     * A chest: faces the placer, holds water, has a block entity. Its storage is not modelled (no test
     * opens or fills a vanilla chest).
     */
    private static final class Chest extends class_2237 implements class_3737 {
        private static final class_265 SHAPE = method_9541(1.0, 0.0, 1.0, 15.0, 14.0, 15.0);

        Chest(class_4970.class_2251 settings) {
            super(settings);
            method_9590(method_9564().method_11657(class_2741.field_12508, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12481, class_2741.field_12508);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new ChestEntity(pos, state);
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            return class_2464.ENTITYBLOCK_ANIMATED;
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return SHAPE;
        }

        @Override
        public class_2680 method_9605(class_1750 context) {
            boolean water = context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910;
            return method_9564().method_11657(class_2741.field_12481, context.method_8042().method_10153())
                    .method_11657(class_2741.field_12508, water);
        }

        @Override
        protected class_3610 method_9545(class_2680 state) {
            return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
        }
    }

    /** The chest's block entity. */
    static final class ChestEntity extends class_2586 {
        ChestEntity(class_2338 pos, class_2680 state) {
            super(class_2591.CHEST, pos, state);
        }
    }

    /** Soul sand: sinks entities a little (collision 14 high). */
    private static final class SoulSand extends class_2248 {
        private static final class_265 COLLISION = method_9541(0.0, 0.0, 0.0, 16.0, 14.0, 16.0);

        SoulSand(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return COLLISION;
        }

        @Override
        protected class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
            return class_259.method_1077();
        }
    }

    /** Farmland (crops stand on it) and the dirt path: 15 pixels high. */
    private static final class LowBlock extends class_2248 {
        private static final class_265 SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 15.0, 16.0);

        LowBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return SHAPE;
        }
    }

    /** The redstone block: powers every side at 15, weakly (it conducts nothing). */
    private static final class RedstoneBlock extends class_2248 {
        RedstoneBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
            return 15;
        }
    }

    /** Frosted ice: ice with an age (it melts in vanilla; random ticks are not run here). */
    private static final class FrostedIce extends class_2248 {
        FrostedIce(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.AGE_3);
        }
    }

    /** A lantern: stands on a block or hangs below one; holds water. */
    private static final class Lantern extends class_2248 implements class_3737 {
        private static final class_265 STANDING = class_259.method_1084(method_9541(5.0, 0.0, 5.0, 11.0, 7.0, 11.0),
                method_9541(6.0, 7.0, 6.0, 10.0, 9.0, 10.0));
        private static final class_265 HANGING = class_259.method_1084(method_9541(5.0, 1.0, 5.0, 11.0, 8.0, 11.0),
                method_9541(6.0, 8.0, 6.0, 10.0, 10.0, 10.0));

        Lantern(class_4970.class_2251 settings) {
            super(settings);
            method_9590(method_9564().method_11657(class_2741.HANGING, false).method_11657(class_2741.field_12508, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.HANGING, class_2741.field_12508);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return state.method_11654(class_2741.HANGING) ? HANGING : STANDING;
        }

        /** Standing first unless the placer looks up, then hanging; the first that can stay. */
        @Override
        public class_2680 method_9605(class_1750 context) {
            boolean water = context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910;
            boolean lookingUp = context.method_8036() != null && context.method_8036().method_36455() < 0.0F;
            boolean[] order = lookingUp ? new boolean[] {true, false} : new boolean[] {false, true};
            for (boolean hanging : order) {
                class_2680 state = method_9564().method_11657(class_2741.HANGING, hanging);
                if (state.method_26184(context.method_8045(), context.method_8037())) {
                    return state.method_11657(class_2741.field_12508, water);
                }
            }
            return null;
        }

        @Override
        protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
            class_2350 toward = state.method_11654(class_2741.HANGING) ? class_2350.field_11036 : class_2350.field_11033;
            return method_20044(world, pos.method_10093(toward), toward.method_10153());
        }

        @Override
        protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
                class_2338 pos, class_2338 neighborPos) {
            class_2350 toward = state.method_11654(class_2741.HANGING) ? class_2350.field_11036 : class_2350.field_11033;
            return direction == toward && !state.method_26184(world, pos) ? field_10124.method_9564()
                    : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }

        @Override
        protected class_3610 method_9545(class_2680 state) {
            return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
        }
    }

    /** A carpet: one pixel thick, on anything but air. */
    private static final class Carpet extends class_2248 {
        private static final class_265 SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

        Carpet(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return SHAPE;
        }

        @Override
        protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
            return !world.method_8320(pos.method_10074()).method_26215();
        }

        @Override
        protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
                class_2338 pos, class_2338 neighborPos) {
            return !state.method_26184(world, pos) ? field_10124.method_9564()
                    : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }
    }

    /** A copper block: its oxidation stages are class_5955's. */
    private static final class OxidizableBlock extends class_2248 implements class_5955 {
        OxidizableBlock(class_4970.class_2251 settings) {
            super(settings);
        }
    }
}
