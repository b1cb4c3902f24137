package com.telsadex.neoforge.mixin;

import com.telsadex.block.coverable.CoverableBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.util.TriState;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds NeoForge's {@code canSustainPlant(BlockState, BlockGetter, BlockPos, Direction, BlockState)}
 * to {@link CoverableBlock}. {@link CoverableBlock#sustainsPlant} does the work once the
 * plant is resolved to its plant type; {@code null} means no opinion and maps to
 * {@link TriState#DEFAULT}.
 */
@Mixin(CoverableBlock.class)
abstract class CoverableBlockMixin {

    /**
     * The signature must exactly match NeoForge's hook, so that merging this method into
     * CoverableBlock overrides it.
     */
    public TriState canSustainPlant(BlockState state, BlockGetter level, BlockPos pos,
                                    Direction facing, BlockState plant) {
        // The cast goes through Object because the mixin class is not a CoverableBlock at compile
        // time.
        Boolean sustains = ((CoverableBlock) (Object) this).sustainsPlant(
                state, level, pos, facing, CoverableBlock.plantTypeOf(plant));
        return sustains == null
                ? TriState.DEFAULT
                : sustains ? TriState.TRUE : TriState.FALSE;
    }
}
