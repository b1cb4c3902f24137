/*
 * Registers the bed block when CBConfig.enableBed is set, building it through the replaceable
 * factory.
 */
package com.telsadex.registry;

import com.telsadex.block.bed.CarpentersBedBlock;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public final class BedContent {

    public static CarpentersBedBlock CARPENTERS_BED;

    /** Creates the bed block; can be replaced before registration. */
    public static Function<class_4970.class_2251, CarpentersBedBlock> factory =
            CarpentersBedBlock::new;

    private BedContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> consumer) {
        if (CBConfig.enableBed) {
            // factory is read at this call, so a replacement set afterwards has no effect. The
            // block gets the base properties with method_9632(0.4f) and a block item.
            CARPENTERS_BED = ModContent.block(consumer, "carpenters_bed", factory.apply(CoverableBlock.baseProperties().method_9632(0.4f)), true);
        }
    }

}
