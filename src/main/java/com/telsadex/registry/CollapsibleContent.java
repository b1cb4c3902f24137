/*
 * Registers the collapsible block, with an item, only when CBConfig.enableCollapsibleBlock is set.
 */
package com.telsadex.registry;

import com.telsadex.block.collapsible.CarpentersCollapsibleBlock;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

public final class CollapsibleContent {

    public static CarpentersCollapsibleBlock CARPENTERS_COLLAPSIBLE_BLOCK;

    private CollapsibleContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> consumer) {
        if (CBConfig.enableCollapsibleBlock) {
            // Uses the base properties plus method_9632(0.2f), the same adjustment as the door
            // blocks; the field stays null when the flag is off.
            CARPENTERS_COLLAPSIBLE_BLOCK = ModContent.block(consumer, "carpenters_collapsible_block",
                    new CarpentersCollapsibleBlock(CoverableBlock.baseProperties().method_9632(0.2f)), true);
        }
    }

}
