package com.telsadex.integration;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.slope.SlopeItem;
import com.telsadex.block.slope.SlopeKind;
import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.registry.SlopeContent;
import com.telsadex.registry.TileContent;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/** What the integration hosts find once the client is up: registries bootstrapped, the mod's main entrypoint run. */
public final class ModBoot {

    private static boolean started;

    private ModBoot() {}

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            // the main entrypoint writes its config under the game folder: a fresh one
            System.setProperty("fabric.gameDir", Files.createTempDirectory("telsadex-game").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        class_7923.bootstrap();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    /** A slope stack of {@code kind}, or without a kind when null. */
    static class_1799 slope(@Nullable SlopeKind kind) {
        return kind == null ? new class_1799(SlopeContent.CARPENTERS_SLOPE_ITEM)
                : SlopeItem.stack(SlopeContent.CARPENTERS_SLOPE, kind);
    }

    /** A slope covered with stone and dyed red (whole-block slot). */
    static CoverableBlockEntity coveredBlock() {
        CoverableBlockEntity block = new CoverableBlockEntity(new class_2338(0, 64, 0),
                SlopeContent.CARPENTERS_SLOPE.method_9564());
        block.setCover(CoverData.BASE, class_2246.field_10340.method_9564());
        block.setDye(CoverData.BASE, class_1767.field_7964, new class_1799(class_1802.field_8264));
        return block;
    }

    /** The tooltip lines of {@link #coveredBlock()}: its cover and dye. */
    static final List<class_2561> COVERED_BLOCK_LINES = List.of(
            class_2561.method_43469("telsadex.tooltip.cover", class_2561.method_43471("block.minecraft.stone")),
            class_2561.method_43469("telsadex.tooltip.dye", class_2561.method_43471("color.minecraft.red")));

    /** A blue tile with a design, turned once. */
    static CarpentersTileEntity tile() {
        CarpentersTileEntity tile = new CarpentersTileEntity(TileContent.CARPENTERS_TILE, null);
        tile.setDesign("stock_dots");
        tile.setDye(class_1767.field_7966);
        tile.setRotation(1);
        return tile;
    }

    /** The tooltip lines of {@link #tile()}: design, dye and rotation. */
    static final List<class_2561> TILE_LINES = List.of(
            class_2561.method_43469("telsadex.tooltip.design", "Dots"),
            class_2561.method_43469("telsadex.tooltip.dye", class_2561.method_43471("color.minecraft.blue")),
            class_2561.method_43469("telsadex.tooltip.rotation", 90));
}
