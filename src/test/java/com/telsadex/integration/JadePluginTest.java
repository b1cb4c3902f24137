/*
 * Checks that Jade, once loaded after the mod boots, gives ModBoot's expected tooltip lines for
 * the covered slope block and for the dyed, turned tile.
 */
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
        // start runs its setup only once per JVM, so every test class can call it first.
        ModBoot.start();
        JadeHost.load();
        CoverableBlockEntity block = ModBoot.coveredBlock();
        assertEquals(ModBoot.COVERED_BLOCK_LINES, JadeHost.tooltip(block, class_2350.field_11043));
        CarpentersTileEntity tile = ModBoot.tile();
        assertEquals(ModBoot.TILE_LINES, JadeHost.tooltip(tile));
    }
}
