/*
 * Writes a telsadex.json into a temporary directory and runs FabricConfig.load on it. The test
 * then checks both the CBConfig static fields the load sets and the file it writes back. The
 * options live in static state, so defaults are recorded before any test and restored after each
 * one, which keeps one test's values out of the next.
 */
package com.telsadex.fabric.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsadex.config.CBConfig;
import com.telsadex.config.ConfigOptions;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricConfigTest {

    @TempDir
    Path dir;

    @BeforeAll
    static void recordDefaults() {
        // As at start-up: the options record the field initialisers before any value is changed.
        ConfigOptions.all();
    }

    @AfterEach
    void restoreDefaults() {
        ConfigOptions.all().forEach(option -> option.set(option.defaultValue()));
    }

    @Test
    void loadClampsFallsBackAndRewritesEverySection() throws IOException {
        Path file = dir.resolve("telsadex.json");
        // The input mixes cases: an int above its range, a string where a boolean belongs, a valid
        // boolean, a negative decimal, and no toolUses key at all.
        Files.writeString(file, """
                {"features": {"slopeSmoothness": 500, "enableCovers": "yes", "enableOwnership": true},
                 "items": {"itemHammerDamageChanceFromSlopes": -2.5}}""");
        // Both fields are moved off their defaults first, so the checks below show that load
        // replaced them rather than leaving them untouched.
        CBConfig.enableCovers = false;
        CBConfig.toolUses = 7;

        FabricConfig.load(file);

        assertEquals(64, CBConfig.slopeSmoothness, "out of range is clamped");
        assertEquals(0.0, CBConfig.itemHammerDamageChanceFromSlopes, "decimal clamped");
        assertTrue(CBConfig.enableCovers, "wrong type takes the default");
        assertTrue(CBConfig.enableOwnership, "a valid value is applied");
        assertEquals(300, CBConfig.toolUses, "a missing key takes the default");

        // Every CBConfig field must have an option, or the rewritten file could lack keys. Each
        // section must then hold a _comment and one key per option in it.
        assertTrue(ConfigOptions.missingFields().isEmpty(), "every CBConfig field is an option");
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        for (String section : ConfigOptions.SECTIONS) {
            JsonObject out = written.getAsJsonObject(section);
            assertTrue(out.has("_comment"), section);
            ConfigOptions.inSection(section).forEach(option -> assertTrue(out.has(option.key()), option.key()));
        }
        // The written file holds the clamped value, 64 for the 500 that was read.
        assertEquals(64, written.getAsJsonObject("features").get("slopeSmoothness").getAsInt());
    }

    @Test
    void malformedFileFallsBackToDefaults() throws IOException {
        Path file = dir.resolve("telsadex.json");
        Files.writeString(file, "{ not json");
        // 9 differs from the default 2, so the check below shows that a parse failure resets the
        // value instead of keeping the old one.
        CBConfig.slopeSmoothness = 9;

        FabricConfig.load(file);

        assertEquals(2, CBConfig.slopeSmoothness);
        // Even after a parse failure, the file is written back in full, its recipe_quantities
        // section included.
        assertTrue(JsonParser.parseString(Files.readString(file)).getAsJsonObject().has("recipe_quantities"));
    }
}
