/*
 * Registers the barrier and gate blocks through ModContent.block, each only when its CBConfig flag
 * is set, and keeps them in static fields for other code.
 */
package com.telsadex.registry;

import com.telsadex.block.barrier.CarpentersBarrierBlock;
import com.telsadex.block.barrier.CarpentersGateBlock;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

/** Barrier and gate blocks, each toggled by its own config switch. */
public final class BarrierContent {

    /**
     * Each field stays null when its flag is off, so readers must check for null.
     */
    public static CarpentersBarrierBlock CARPENTERS_BARRIER;
    public static CarpentersGateBlock CARPENTERS_GATE;

    private BarrierContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> consumer) {
        if (CBConfig.enableBarrier) {
            // Both blocks use the unmodified base properties and ask for a block item.
            CARPENTERS_BARRIER = ModContent.block(consumer, "carpenters_barrier", new CarpentersBarrierBlock(CoverableBlock.baseProperties()), true);
        }

        if (CBConfig.enableGate) {
            CARPENTERS_GATE = ModContent.block(consumer, "carpenters_gate", new CarpentersGateBlock(CoverableBlock.baseProperties()), true);
        }
    }

}
