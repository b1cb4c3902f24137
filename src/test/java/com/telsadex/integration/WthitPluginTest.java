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
        assertEquals(TooltipLines.block(block, class_2350.field_11043), WthitHost.tooltip(block, class_2350.field_11043));
        assertEquals(2, WthitHost.tooltip(block, class_2350.field_11043).size(), "cover and dye");
        CarpentersTileEntity tile = ModBoot.tile();
        assertEquals(TooltipLines.tile(tile), WthitHost.tooltip(tile));
        assertEquals(3, WthitHost.tooltip(tile).size(), "design, dye and rotation");
    }
}
