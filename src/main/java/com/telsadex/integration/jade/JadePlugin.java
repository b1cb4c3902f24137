/*
 * Connects Jade's client tooltips to the shared row builders. registerClient registers one
 * provider for coverable blocks and one for tile entities, each a stateless enum singleton. Each
 * provider checks the type of its target, asks TooltipLines for rows and adds them in order.
 * COVERS and TILE are the ids the providers report through getUid.
 */
package com.telsadex.integration.jade;

import com.telsadex.TelsaDex;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.integration.TooltipLines;

import net.minecraft.class_2960;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/** Jade rows for covers, dyes, overlays, designs, tiles, and rotation. */
@WailaPlugin("telsadex")
public class JadePlugin implements IWailaPlugin {

    /**
     * Returned by getUid of Covers and Tile.
     */
    public static final class_2960 COVERS = TelsaDex.id("covers");
    public static final class_2960 TILE = TelsaDex.id("tile");

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(Covers.INSTANCE, CoverableBlock.class);
        registration.registerEntityComponent(Tile.INSTANCE, CarpentersTileEntity.class);
    }

    private enum Covers implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor blockAccessor, IPluginConfig config) {
            // The pattern check adds nothing when the block has no coverable block entity.
            if (blockAccessor.getBlockEntity() instanceof CoverableBlockEntity blockEntity) {
                // The hit side is passed along, so the rows describe the slot of the face being
                // looked at.
                TooltipLines.block(blockEntity, blockAccessor.getSide()).forEach(tooltip::add);
            }
        }

        @Override
        public class_2960 getUid() {
            return COVERS;
        }
    }

    private enum Tile implements IEntityComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(ITooltip tooltip, EntityAccessor entityAccessor, IPluginConfig config) {
            // Entities of any other type add nothing.
            if (entityAccessor.getEntity() instanceof CarpentersTileEntity tile) {
                TooltipLines.tile(tile).forEach(tooltip::add);
            }
        }

        @Override
        public class_2960 getUid() {
            return TILE;
        }
    }
}
