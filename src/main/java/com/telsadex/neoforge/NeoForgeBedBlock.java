/*
 * Supplies a bed block whose respawn position is found through NeoForge's getRespawnPosition hook,
 * reusing vanilla BedBlock's spawn rule and its stand-up search.
 */
package com.telsadex.neoforge;

import com.telsadex.block.bed.CarpentersBedBlock;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * NeoForge bed block: respawn resolution mirrors {@link BedBlock}
 * through NeoForge's {@link #getRespawnPosition} hook, and only applies
 * where beds can set the spawn point.
 */
public class NeoForgeBedBlock extends CarpentersBedBlock {

    public NeoForgeBedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public Optional<ServerPlayer.RespawnPosAngle> getRespawnPosition(BlockState state, EntityType<?> type,
            LevelReader level, BlockPos pos, float orientationAngle) {
        // The pattern match is needed because canSetSpawn takes a Level while the hook only gives
        // a LevelReader. A reader that is not a Level, or a level where beds cannot set spawn,
        // gives no respawn point.
        if (level instanceof Level world && BedBlock.canSetSpawn(world)) {
            Direction facing = state.getValue(FACING);
            // The bed's facing steers the stand-up search, and the position found is paired with
            // the bed position to form the respawn position and angle.
            return BedBlock.findStandUpPosition(type, level, pos, facing, orientationAngle)
                    .map(v -> ServerPlayer.RespawnPosAngle.of(v, pos));
        }
        return Optional.empty();
    }
}
