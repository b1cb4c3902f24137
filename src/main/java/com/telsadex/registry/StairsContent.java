/*
 * Creates and registers the Carpenter's Stairs block under carpenters_stairs only when
 * CBConfig.enableStairs is set. Otherwise CARPENTERS_STAIRS stays null, which every user of the
 * field has to allow for.
 */
package com.telsadex.registry;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.stairs.CarpentersStairsBlock;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

/** Registers the Carpenter's Stairs. */
public final class StairsContent {

    public static CarpentersStairsBlock CARPENTERS_STAIRS;

    private StairsContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> register) {
        if (CBConfig.enableStairs) {
            CARPENTERS_STAIRS = ModContent.block(register, "carpenters_stairs",
                    new CarpentersStairsBlock(CoverableBlock.baseProperties()), true);
        }
    }
}
