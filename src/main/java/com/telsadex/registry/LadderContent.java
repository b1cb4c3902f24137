/*
 * Registers the ladder block with an item when CBConfig.enableLadder is set, keeping it in
 * CARPENTERS_LADDER, which is otherwise null.
 */
package com.telsadex.registry;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.ladder.CarpentersLadderBlock;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2960;

public final class LadderContent {

    public static CarpentersLadderBlock CARPENTERS_LADDER;

    private LadderContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> consumer) {
        if (CBConfig.enableLadder) {
            // Unlike the other blocks, it also applies method_9626 with class_2498.field_11532 on
            // top of method_9632(0.4f).
            CARPENTERS_LADDER = ModContent.block(consumer, "carpenters_ladder",
                    new CarpentersLadderBlock(CoverableBlock.baseProperties().method_9632(0.4f).method_9626(class_2498.field_11532)), true);
        }
    }

}
