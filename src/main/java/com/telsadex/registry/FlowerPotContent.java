/*
 * Registers the flower pot block and, when that block exists, a block entity type for it.
 * registerBlocks must run before registerBlockEntities, because the second only acts once
 * CARPENTERS_FLOWER_POT is set.
 */
package com.telsadex.registry;

import com.telsadex.TelsaDex;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.flowerpot.CarpentersFlowerPotBlock;
import com.telsadex.block.flowerpot.FlowerPotBlockEntity;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

public final class FlowerPotContent {

    public static CarpentersFlowerPotBlock CARPENTERS_FLOWER_POT;
    public static class_2591<FlowerPotBlockEntity> FLOWER_POT_BLOCK_ENTITY;

    private FlowerPotContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> consumer) {
        if (CBConfig.enableFlowerPot) {
            CARPENTERS_FLOWER_POT = ModContent.block(consumer, "carpenters_flower_pot", new CarpentersFlowerPotBlock(CoverableBlock.baseProperties().method_9632(0.5f)), true);
        }
    }

    public static void registerBlockEntities(BiConsumer<class_2960, class_2591<?>> consumer, ModContent.BlockEntityTypeFactory factory) {
        // With the pot disabled, no type is built and FLOWER_POT_BLOCK_ENTITY stays null.
        if (CARPENTERS_FLOWER_POT != null) {
            // The type is made by the loader-provided factory and covers only this one block; it
            // is registered under the id flower_pot.
            FLOWER_POT_BLOCK_ENTITY = factory.create(FlowerPotBlockEntity::new, CARPENTERS_FLOWER_POT);
            consumer.accept(TelsaDex.id("flower_pot"), FLOWER_POT_BLOCK_ENTITY);
        }
    }

}
