/*
 * Drives the development auto-shots script through a client. A four-line script is written into
 * the game directory and picked up through the telsadex.autoshots property. A player then joins,
 * and a level-4 probe command records which screen is open when the cmd line runs. The tick counts
 * returned by ClientHost.run check the script's timing.
 */
package com.telsadex.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.telsadex.fabric.client.dev.FabricAutoShots;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ClientHost;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class AutoShotsTest {

    @Test
    void scriptRunsItsLinesInOrder() throws IOException {
        ModBoot.start();
        Path game = FabricLoader.getInstance().getGameDir();
        Path script = Files.writeString(game.resolve("shots.txt"), "screen config\ncmd probe a\nshot first\nwait 5\n");
        System.setProperty("telsadex.autoshots", script.toString());
        FabricAutoShots.registerIfRequested();
        // Cleared once registerIfRequested has read it, so the setting does not carry over to
        // later code in the JVM.
        System.clearProperty("telsadex.autoshots");
        class_310 client = ClientHost.start(game.toFile());
        ClientHost.join(client, new GameProfile(UUID.randomUUID(), "Dev"), new class_2338(0, 64, 0));
        List<String> ran = new ArrayList<>();
        // only sources of level 4 have this command; the player alone has level 0
        ClientHost.server(client).method_3734().register("probe", 4,
                (source, args) -> ran.add(args + " over " + client.field_1755.getClass().getSimpleName()));

        // Asks for 201 ticks and gets all of them; by then the screen line has opened
        // ConfigScreen, which the probe command sees.
        assertEquals(201, ClientHost.run(client, 201), "200 ticks before the first line");
        assertEquals(List.of("a over ConfigScreen"), ran);
        assertTrue(Files.exists(game.resolve("screenshots/first.png")));
        // Asks for up to 100 ticks but gets 9, because the script's end stops the run early.
        assertEquals(9, ClientHost.run(client, 100), "the shot's 2 ticks, wait 5, then the stop");
    }
}
