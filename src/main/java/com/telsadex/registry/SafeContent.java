/*
 * Creates the Carpenter's Safe block only when CBConfig.enableSafe is set, then builds and
 * registers its block entity type bound to that block. registerBlocks must run before
 * registerBlockEntities, because the second step acts only when CARPENTERS_SAFE is non-null.
 */
package com.telsadex.registry;

import com.telsadex.TelsaDex;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.safe.CarpentersSafeBlock;
import com.telsadex.block.safe.SafeBlockEntity;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

/** Registers the Carpenter's Safe and its block entity. */
public final class SafeContent {

    /**
     * Null before registerBlocks runs, and stays null if CBConfig.enableSafe was false at that
     * time.
     */
    public static CarpentersSafeBlock CARPENTERS_SAFE;
    public static class_2591<SafeBlockEntity> SAFE_BLOCK_ENTITY;

    private SafeContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> register) {
        if (CBConfig.enableSafe) {
            CARPENTERS_SAFE = ModContent.block(register, "carpenters_safe",
                    new CarpentersSafeBlock(CoverableBlock.baseProperties().method_9632(2.5f)), true);
        }
    }

    public static void registerBlockEntities(
            BiConsumer<class_2960, class_2591<?>> register,
            ModContent.BlockEntityTypeFactory factory) {
        if (CARPENTERS_SAFE != null) {
            // The type is bound to CARPENTERS_SAFE and registered under "safe", not under the
            // block's "carpenters_safe" id.
            SAFE_BLOCK_ENTITY = factory.create(SafeBlockEntity::new, CARPENTERS_SAFE);
            register.accept(TelsaDex.id("safe"), SAFE_BLOCK_ENTITY);
        }
    }
}
