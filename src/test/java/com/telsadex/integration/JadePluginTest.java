package com.telsadex.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.entity.CarpentersTileEntity;

import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

import snownee.jade.JadeHost;

class JadePluginTest {

    @Test
    void coveredBlockAndTileShowTheirTooltipLines() {
        ModBoot.start();
        JadeHost.load();
        CoverableBlockEntity block = ModBoot.coveredBlock();
        assertEquals(List.of(
                class_2561.method_43469("telsadex.tooltip.cover", class_2561.method_43471("block.minecraft.stone")),
                class_2561.method_43469("telsadex.tooltip.dye", class_2561.method_43471("color.minecraft.red"))),
                JadeHost.tooltip(block, class_2350.field_11043));
        CarpentersTileEntity tile = ModBoot.tile();
        assertEquals(List.of(
                class_2561.method_43469("telsadex.tooltip.design", "Dots"),
                class_2561.method_43469("telsadex.tooltip.dye", class_2561.method_43471("color.minecraft.blue")),
                class_2561.method_43469("telsadex.tooltip.rotation", 90)),
                JadeHost.tooltip(tile));
    }
}
