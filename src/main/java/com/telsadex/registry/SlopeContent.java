/*
 * Registers the slope_kind data component unconditionally, then the slope block and its item only
 * when CBConfig.enableSlope is set. The item step acts only when CARPENTERS_SLOPE is non-null, so
 * registerBlocks must run before registerItems. The item's tab variants come from
 * SlopeItem.allKinds for the block.
 */
package com.telsadex.registry;

import com.telsadex.TelsaDex;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.slope.CarpentersSlopeBlock;
import com.telsadex.block.slope.SlopeItem;
import com.telsadex.block.slope.SlopeKind;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_9331;

/** Registers the Carpenter's Slope, its item and its slope kind data component. */
public final class SlopeContent {

    public static CarpentersSlopeBlock CARPENTERS_SLOPE;
    public static SlopeItem CARPENTERS_SLOPE_ITEM;
    /**
     * Set by registerDataComponents whatever the config says, so it exists even when the slope
     * block is disabled.
     */
    public static class_9331<SlopeKind> SLOPE_KIND;

    private SlopeContent() {}

    public static void registerDataComponents(
            BiConsumer<class_2960, class_9331<?>> register) {
        SLOPE_KIND = class_9331.<SlopeKind>method_57873()
                .method_57881(SlopeKind.CODEC)
                .method_57882(SlopeKind.STREAM_CODEC)
                .method_57880();
        register.accept(TelsaDex.id("slope_kind"), SLOPE_KIND);
    }

    public static void registerBlocks(BiConsumer<class_2960, class_2248> register) {
        if (CBConfig.enableSlope) {
            CARPENTERS_SLOPE = ModContent.block(register, "carpenters_slope",
                    new CarpentersSlopeBlock(CoverableBlock.baseProperties()), false);
        }
    }

    public static void registerItems(
            BiConsumer<class_2960, class_1792> register) {
        if (CARPENTERS_SLOPE != null) {
            CARPENTERS_SLOPE_ITEM = ModContent.item(register, "carpenters_slope",
                    new SlopeItem(CARPENTERS_SLOPE, new class_1792.class_1793()));
            // The lambda reads CARPENTERS_SLOPE when ModContent.tabVariants calls it, not when it
            // is created, so the kind list is built only on demand.
            ModContent.tabVariants(CARPENTERS_SLOPE_ITEM, () -> SlopeItem.allKinds(CARPENTERS_SLOPE));
        }
    }
}
