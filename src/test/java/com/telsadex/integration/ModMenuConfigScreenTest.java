/*
 * Drives the mod's config screen the way ModMenu opens it, over the fresh game folder from
 * ModBoot, to check that Cancel writes no config file while Done writes the edits, with an
 * out-of-range smoothness clamped. Widgets are found in two ways: field maps an option key to its
 * text field by the option's position across the ConfigOptions sections, and click presses the
 * first shown text that matches. Both act on client.field_1755, the screen open at the time.
 */
package com.telsadex.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsadex.config.ConfigOptions;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ClientHost;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4069;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class ModMenuConfigScreenTest {

    @Test
    void editsAreClampedAndSavedByDoneOnly() throws IOException {
        ModBoot.start();
        class_310 client = new class_310(FabricLoader.getInstance().getGameDir().toFile());
        class_437 parent = ModMenuApi.createModsScreen(null);
        client.method_1507(parent);
        Path file = FabricLoader.getInstance().getConfigDir().resolve("telsadex.json");

        // The file is removed first so the later existence check proves Cancel wrote nothing,
        // rather than finding a file left by an earlier test.
        Files.deleteIfExists(file);
        ClientHost.openConfigScreen(client, "telsadex");
        field(client, "slopeSmoothness").method_1852("500");
        click(client, "gui.cancel");
        assertSame(parent, client.field_1755);
        assertFalse(Files.exists(file), "Cancel writes nothing");

        ClientHost.openConfigScreen(client, "telsadex");
        field(client, "slopeSmoothness").method_1852("500");
        // Before Done, the field still shows the raw 500, in color 0xFF5555.
        assertTrue(ClientHost.shown(client).stream().anyMatch(s -> s.text().equals("500") && s.color() == 0xFF5555));
        click(client, "options.on"); // the first boolean, enableCovers, cycles to off
        click(client, "gui.done");
        assertSame(parent, client.field_1755);
        // Done returns to the parent and writes the options under a features object, where the
        // typed 500 reads back as 64.
        JsonObject features = JsonParser.parseString(Files.readString(file)).getAsJsonObject()
                .getAsJsonObject("features");
        assertEquals(64, features.get("slopeSmoothness").getAsInt(), "clamped");
        assertFalse(features.get("enableCovers").getAsBoolean());
    }

    /** The option's widget: the rows that hold one come in option order. */
    private static class_342 field(class_310 client, String key) {
        // Option keys flattened in section order give the index. indexOf returns -1 for an unknown
        // key, and get then throws.
        List<String> keys = ConfigOptions.SECTIONS.stream()
                .flatMap(section -> ConfigOptions.inSection(section).stream()).map(ConfigOptions.Option::key).toList();
        // The screen's first child is cast to the list, and the children of its rows are
        // flattened. The index matches only while option rows each add one widget in the same
        // order.
        List<class_364> widgets = ((class_4069) client.field_1755.method_25396().get(0)).method_25396().stream()
                .flatMap(row -> ((class_4069) row).method_25396().stream()).map(class_364.class::cast).toList();
        return (class_342) widgets.get(keys.indexOf(key));
    }

    private static void click(class_310 client, String text) {
        // orElseThrow fails the test when no shown element has this text. The click lands one
        // pixel inside the element's top-left corner.
        ClientHost.Shown shown = ClientHost.shown(client).stream().filter(s -> s.text().equals(text)).findFirst()
                .orElseThrow();
        ClientHost.click(client, shown.x() + 1, shown.y() + 1);
    }
}
