/*
 * Checks that WTHIT, once loaded after the mod boots, gives ModBoot's expected tooltip lines for
 * the covered slope block and for the dyed, turned tile.
 */
package com.telsadex.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.entity.CarpentersTileEntity;

import mcp.mobius.waila.WthitHost;

import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

class WthitPluginTest {

    @Test
    void coveredBlockAndTileShowTheirTooltipLines() {
        ModBoot.start();
        WthitHost.load();
        CoverableBlockEntity block = ModBoot.coveredBlock();
        assertEquals(ModBoot.COVERED_BLOCK_LINES, WthitHost.tooltip(block, class_2350.field_11043));
        CarpentersTileEntity tile = ModBoot.tile();
        assertEquals(ModBoot.TILE_LINES, WthitHost.tooltip(tile));
    }
}
