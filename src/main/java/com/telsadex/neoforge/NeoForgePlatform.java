/*
 * Implements the shared Platform interface by forwarding each query to the matching NeoForge
 * BlockState extension, or to AxeItem's stripping lookup. This lets shared code ask about fire and
 * stripping without touching loader types.
 */
package com.telsadex.neoforge;

import com.telsadex.platform.Platform;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/** Platform utilities backed by NeoForge's block state extensions. */
public final class NeoForgePlatform implements Platform {

    @Override
    public int flammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return state.getFlammability(level, pos, face);
    }

    @Override
    public int fireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return state.getFireSpreadSpeed(level, pos, face);
    }

    @Override
    public BlockState stripped(BlockState state) {
        // Returns whatever AxeItem.getAxeStrippingState gives, which is null for a block with no
        // stripped form.
        return AxeItem.getAxeStrippingState(state);
    }

    @Override
    public boolean isFireSource(BlockState state, LevelReader level, BlockPos pos, Direction face) {
        return state.isFireSource(level, pos, face);
    }
}
