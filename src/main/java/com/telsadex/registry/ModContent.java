/*
 * Central registration step for the mod's content. registerBlocks registers the shared block and
 * then calls each listed helper, and block() records which blocks are coverable and which want an
 * item. registerItems then turns those records into block items, and registerBlockEntities builds
 * the coverable type from the recorded blocks, so both must follow registerBlocks. Items
 * registered through item() also set the creative tab's entries and their order, which buildTab
 * reads lazily.
 */
package com.telsadex.registry;

import com.telsadex.TelsaDex;
import com.telsadex.block.CarpentersBlockBlock;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.config.CBConfig;
import com.telsadex.item.CarpentersChiselItem;
import com.telsadex.item.CarpentersHammerItem;
import com.telsadex.recipe.ConfiguredShapedRecipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1865;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_9331;

/**
 * Owns the blocks, items, block entity types and creative tab the mod ships.
 * The loader module passes in the registrars that perform the actual platform
 * registration.
 */
public final class ModContent {

    /**
     * Each of these stays null while its config flag is off.
     */
    public static CarpentersBlockBlock CARPENTERS_BLOCK;
    public static class_1792 CARPENTERS_HAMMER;
    public static class_1792 CARPENTERS_CHISEL;

    public static class_2591<CoverableBlockEntity> COVERABLE_BLOCK_ENTITY;

    public static final class_2960 TAB_ID = TelsaDex.id("main");

    /**
     * COVERABLE_BLOCKS and BLOCKS_WITH_ITEMS are filled during registerBlocks and read later by
     * registerBlockEntities and registerItems. BLOCKS_WITH_ITEMS keeps registration names in order
     * so the items can reuse them.
     */
    private static final List<class_2248> COVERABLE_BLOCKS = new ArrayList<>();
    private static final List<Map.Entry<String, class_2248>> BLOCKS_WITH_ITEMS = new ArrayList<>();
    private static final List<class_1792> TAB_ITEMS = new ArrayList<>();
    /**
     * Tab items are kept in registration order, alongside per-item replacements for their tab
     * entry; registerItems resets both.
     */
    private static final Map<class_1792, Supplier<List<class_1799>>> TAB_VARIANTS = new HashMap<>();

    private ModContent() {}

    public static List<class_2248> coverableBlocks() {
        // Returns a copy so callers can't change the list that registerBlockEntities later reads.
        return List.copyOf(COVERABLE_BLOCKS);
    }

    public static <B extends class_2248> B block(BiConsumer<class_2960, class_2248> consumer, String name, B block, boolean hasItem) {
        consumer.accept(TelsaDex.id(name), block);
        // Coverable blocks are collected here so one shared block entity type can cover them all.
        if (block instanceof CoverableBlock) {
            COVERABLE_BLOCKS.add(block);
        }
        if (hasItem) {
            BLOCKS_WITH_ITEMS.add(Map.entry(name, block));
        }
        return block;
    }

    public static <I extends class_1792> I item(BiConsumer<class_2960, class_1792> consumer, String name, I item) {
        consumer.accept(TelsaDex.id(name), item);
        // Every item made here joins the tab, in the order it was registered.
        TAB_ITEMS.add(item);
        return item;
    }

    /** Overrides the default single-stack tab entry for an item. */
    public static void tabVariants(class_1792 item, Supplier<List<class_1799>> variants) {
        // Only takes effect if called after registerItems, since that method clears this map. A
        // later call for the same item replaces the earlier supplier.
        TAB_VARIANTS.put(item, variants);
    }

    public static void registerDataComponents(BiConsumer<class_2960, class_9331<?>> consumer) {
        SlopeContent.registerDataComponents(consumer);
    }

    public static void registerBlocks(BiConsumer<class_2960, class_2248> consumer) {
        // Clearing first keeps a repeated registration pass from listing blocks twice.
        COVERABLE_BLOCKS.clear();
        BLOCKS_WITH_ITEMS.clear();

        if (CBConfig.enableBlock) {
            CARPENTERS_BLOCK = block(consumer, "carpenters_block", new CarpentersBlockBlock(CoverableBlock.baseProperties()), true);
        }

        SlopeContent.registerBlocks(consumer);
        StairsContent.registerBlocks(consumer);
        BarrierContent.registerBlocks(consumer);
        RedstoneContent.registerBlocks(consumer);
        TorchContent.registerBlocks(consumer);
        LadderContent.registerBlocks(consumer);
        DoorContent.registerBlocks(consumer);
        BedContent.registerBlocks(consumer);
        FlowerPotContent.registerBlocks(consumer);
        SafeContent.registerBlocks(consumer);
        CollapsibleContent.registerBlocks(consumer);
    }

    public static void registerItems(BiConsumer<class_2960, class_1792> consumer) {
        TAB_ITEMS.clear();
        TAB_VARIANTS.clear();

        for (Map.Entry<String, class_2248> entry : BLOCKS_WITH_ITEMS) {
            // Each block item takes the block's registration name, so its id matches the block's.
            item(consumer, entry.getKey(), new class_1747(entry.getValue(), new class_1792.class_1793()));

            // Slope items register right after the full block's item.
            if (entry.getValue() == CARPENTERS_BLOCK) {
                SlopeContent.registerItems(consumer);
            }
        }

        // Slope items still register when the full block is disabled.
        if (CARPENTERS_BLOCK == null) {
            SlopeContent.registerItems(consumer);
        }

        if (CBConfig.enableHammer) {
            CARPENTERS_HAMMER = item(consumer, "carpenters_hammer", new CarpentersHammerItem(toolProperties()));
        }
        if (CBConfig.enableChisel) {
            CARPENTERS_CHISEL = item(consumer, "carpenters_chisel", new CarpentersChiselItem(toolProperties()));
        }

        TileContent.registerItems(consumer);
    }

    public static void registerRecipeSerializers(BiConsumer<class_2960, class_1865<?>> consumer) {
        consumer.accept(TelsaDex.id("configured_shaped"), ConfiguredShapedRecipe.SERIALIZER);
    }

    public static void registerEntityTypes(BiConsumer<class_2960, class_1299<?>> consumer) {
        TileContent.registerEntityTypes(consumer);
    }

    private static class_1792.class_1793 toolProperties() {
        class_1792.class_1793 properties = new class_1792.class_1793().method_7889(1);
        // Every tool starts from method_7889(1). method_7895 with CBConfig.toolUses is added only
        // when CBConfig.toolsDamageable is set.
        return CBConfig.toolsDamageable ? properties.method_7895(CBConfig.toolUses) : properties;
    }

    public static void registerBlockEntities(BiConsumer<class_2960, class_2591<?>> consumer, BlockEntityTypeFactory factory) {
        // Built for whatever coverable blocks registerBlocks collected, even none, and always
        // registered under coverable; the flower pot and safe types follow.
        COVERABLE_BLOCK_ENTITY = factory.create(CoverableBlockEntity::new, COVERABLE_BLOCKS.toArray(class_2248[]::new));
        consumer.accept(TelsaDex.id("coverable"), COVERABLE_BLOCK_ENTITY);

        FlowerPotContent.registerBlockEntities(consumer, factory);
        SafeContent.registerBlockEntities(consumer, factory);
    }

    public static class_1761 buildTab(class_1761.class_7913 builder) {
        return builder
                .method_47321(class_2561.method_43471("itemGroup.telsadex"))
                .method_47320(() -> TAB_ITEMS.isEmpty() ? class_1799.field_8037 : new class_1799(TAB_ITEMS.get(0)))
                .method_47317((parameters, output) -> {
                    for (class_1792 item : TAB_ITEMS) {
                        // An item with a variants supplier contributes the stacks that supplier
                        // returns, in place of one default entry. The supplier is called anew each
                        // time entries are built, so a supplier returning three stacks adds three
                        // entries instead of one.
                        Supplier<List<class_1799>> variants = TAB_VARIANTS.get(item);
                        if (variants == null) {
                            output.method_45421(item);
                        } else {
                            variants.get().forEach(output::method_45420);
                        }
                    }
                })
                .method_47324();
    }

    /** Creates a block entity type for the given blocks. */
    @FunctionalInterface
    public interface BlockEntityTypeFactory {
        <T extends class_2586> class_2591<T> create(BiFunction<class_2338, class_2680, T> factory, class_2248... supportedBlocks);
    }

}
