/*
 * Registers the Carpenter's Torch only when CBConfig.enableTorch is set. It builds the block's
 * properties from the shared CoverableBlock base, passing 0.2 to method_9632 and the method
 * reference CarpentersTorchBlock::lightLevel to method_9631.
 */
package com.telsadex.registry;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.torch.CarpentersTorchBlock;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

/** Registers the Carpenter's Torch. */
public final class TorchContent {

    public static CarpentersTorchBlock CARPENTERS_TORCH;

    private TorchContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> register) {
        if (CBConfig.enableTorch) {
            CARPENTERS_TORCH = ModContent.block(register, "carpenters_torch",
                    new CarpentersTorchBlock(CoverableBlock.baseProperties()
                            .method_9632(0.2f)
                            .method_9631(CarpentersTorchBlock::lightLevel)), true);
        }
    }
}
