// Stand-in for Minecraft's Items (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The vanilla items the mod and its tests name, and the item of every vanilla block this stand-in has. */
public final class class_1802 {

    /**
     * Vanilla air is an AirItem tied to the air block; here it is a plain item.
     */
    static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20391 = block(class_2246.field_10340);
    public static final class_1792 field_20412 = block(class_2246.COBBLESTONE);
    public static final class_1792 field_8831 = block(class_2246.field_10566);
    public static final class_1792 field_8858 = block(class_2246.field_10102);
    public static final class_1792 field_8118 = block(class_2246.field_10161);
    public static final class_1792 field_8471 = block(class_2246.FERN);
    public static final class_1792 field_8880 = block(class_2246.field_10449);
    public static final class_1792 field_17520 = block(class_2246.field_10029);
    public static final class_1792 field_8106 = block(class_2246.field_10034);
    public static final class_1792 field_8212 = block(class_2246.OAK_STAIRS);
    public static final class_1792 field_8291 = block(class_2246.field_10136);
    public static final class_1792 field_16539 = block(class_2246.field_16541);
    /**
     * Vanilla's soul torch item places a standing or wall torch; here it is a plain block item.
     */
    public static final class_1792 field_22001 = block(class_2246.SOUL_TORCH);
    public static final class_1792 field_28653 = block(class_2246.MOSS_CARPET);
    public static final class_1792 field_37524 = block(class_2246.SCULK_VEIN);
    /**
     * Vanilla's tall grass item places both halves as a tall block item; here it is plain.
     */
    public static final class_1792 field_8256 = block(class_2246.TALL_GRASS);
    public static final class_1792 field_8317 = register("wheat_seeds", new Aliased(class_2246.field_10293, new class_1792.class_1793()));
    public static final class_1792 field_20414 = register("honeycomb", new class_5953(new class_1792.class_1793()));
    public static final class_1792 field_8264 = dye("red_dye", class_1767.field_7964);
    public static final class_1792 field_8345 = dye("blue_dye", class_1767.field_7966);
    public static final class_1792 field_8446 = dye("white_dye", class_1767.field_7952);
    public static final class_1792 field_8632 = dye("cyan_dye", class_1767.field_7955);
    public static final class_1792 field_8279 = item("apple");
    public static final class_1792 field_8324 = item("bone_meal");
    public static final class_1792 field_8477 = item("diamond");
    public static final class_1792 field_8687 = item("emerald");
    public static final class_1792 field_8695 = item("iron_ingot");
    public static final class_1792 field_8600 = item("stick");
    public static final class_1792 field_8601 = item("glowstone_dust");
    /**
     * Vanilla's iron axe also has the iron tool material and attack modifiers; here only 250
     * durability is set.
     */
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(new class_1792.class_1793().method_7895(250)));

    static {
        // Every other block this stand-in has gets its plain block item, under the block's id.
        for (class_2248 block : class_7923.field_41175) {
            if (class_7923.field_41175.method_10221(block).method_12836().equals("minecraft") && block != class_2246.field_10124 && block != class_2246.field_10382 && block != class_2246.field_10293
                    && block != class_2246.FROSTED_ICE && !class_1792.BLOCK_ITEMS.containsKey(block)) {
                block(block);
            }
        }
    }

    private class_1802() {
    }

    private static <T extends class_1792> T register(String id, T item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }

    private static class_1792 block(class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(block),
                new class_1747(block, new class_1792.class_1793()));
    }

    private static class_1792 item(String id) {
        return register(id, new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 dye(String id, class_1767 color) {
        return register(id, new class_1769(color, new class_1792.class_1793()));
    }

    /** A block item named as an item (vanilla AliasedBlockItem: seeds place crops). */
    private static final class Aliased extends class_1747 {
        Aliased(class_2248 block, class_1792.class_1793 settings) {
            super(block, settings);
        }

        @Override
        public String method_7876() {
            return itemTranslationKey();
        }
    }
}
