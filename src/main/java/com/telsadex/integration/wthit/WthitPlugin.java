/*
 * Connects WTHIT's client tooltips to the shared row builders. register attaches a body provider
 * for coverable blocks and one for tile entities, each a stateless enum singleton. Each provider
 * checks the type of its target and adds the TooltipLines rows in list order, with one addLine
 * call per row.
 */
package com.telsadex.integration.wthit;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.integration.TooltipLines;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IClientRegistrar;
import mcp.mobius.waila.api.IEntityAccessor;
import mcp.mobius.waila.api.IEntityComponentProvider;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.ITooltip;
import mcp.mobius.waila.api.IWailaClientPlugin;

/** WTHIT rows for covers, dyes, overlays, designs, tiles, and rotation. */
public class WthitPlugin implements IWailaClientPlugin {

    @Override
    public void register(IClientRegistrar registrar) {
        registrar.body(Covers.INSTANCE, CoverableBlock.class);
        registrar.body(Tile.INSTANCE, CarpentersTileEntity.class);
    }

    private enum Covers implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public void appendBody(ITooltip tooltip, IBlockAccessor blockAccessor, IPluginConfig config) {
            // Blocks without a coverable block entity add no rows.
            if (blockAccessor.getBlockEntity() instanceof CoverableBlockEntity blockEntity) {
                // The looked-at side picks which slot's cover, dye, overlay and design rows are
                // shown.
                TooltipLines.block(blockEntity, blockAccessor.getSide()).forEach(tooltip::addLine);
            }
        }
    }

    private enum Tile implements IEntityComponentProvider {
        INSTANCE;

        @Override
        public void appendBody(ITooltip tooltip, IEntityAccessor entityAccessor, IPluginConfig config) {
            // These are the same rows the Jade tooltip shows, since both call TooltipLines.tile.
            if (entityAccessor.getEntity() instanceof CarpentersTileEntity tile) {
                TooltipLines.tile(tile).forEach(tooltip::addLine);
            }
        }
    }
}
