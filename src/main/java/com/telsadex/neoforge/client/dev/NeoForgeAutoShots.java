/*
 * Opt-in development hook: when AutoShots.fromProperty returns an instance, it is driven on every
 * client tick. It is given a mod-loaded check and two screen factories, "mods" and "config", each
 * building a screen from its parent.
 */
package com.telsadex.neoforge.client.dev;

import com.telsadex.client.dev.AutoShots;

import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.ModListScreen;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Registers {@link AutoShots} as a client tick listener on NeoForge. The mod
 * list and config screen are reached through the ModList + the per-mod
 * {@link IConfigScreenFactory} extension point.
 */
public final class NeoForgeAutoShots {

    private NeoForgeAutoShots() {}

    public static void registerIfRequested() {
        AutoShots shots = AutoShots.fromProperty(Map.of(
                "mods", (UnaryOperator<Screen>) ModListScreen::new,
                "config", (UnaryOperator<Screen>) NeoForgeAutoShots::config), ModList.get()::isLoaded);
        // A null result means nothing was requested, so no tick listener is added.
        if (shots == null) return;
        // Pre fires at the start of each client tick, and the Minecraft singleton is looked up on
        // every call.
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Pre event) -> shots.tick(Minecraft.getInstance()));
    }

    private static Screen config(Screen parent) {
        // Either Optional being empty throws here.
        ModContainer container = ModList.get().getModContainerById("telsadex").orElseThrow();
        return container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, parent);
    }
}
