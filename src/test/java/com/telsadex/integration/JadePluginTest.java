package com.telsadex.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.entity.CarpentersTileEntity;

import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

import snownee.jade.JadeHost;

class JadePluginTest {

    @Test
    void coveredBlockAndTileShowTheirTooltipLines() {
        ModBoot.start();
        JadeHost.load();
        CoverableBlockEntity block = ModBoot.coveredBlock();
        assertEquals(TooltipLines.block(block, class_2350.field_11043), JadeHost.tooltip(block, class_2350.field_11043));
        assertEquals(2, JadeHost.tooltip(block, class_2350.field_11043).size(), "cover and dye");
        CarpentersTileEntity tile = ModBoot.tile();
        assertEquals(TooltipLines.tile(tile), JadeHost.tooltip(tile));
        assertEquals(3, JadeHost.tooltip(tile).size(), "design, dye and rotation");
    }
}
