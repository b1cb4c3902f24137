/*
 * Hands the shared CBGameTests class to NeoForge's GameTest registration event on the mod bus.
 */
package com.telsadex.neoforge.test;

import com.telsadex.test.CBGameTests;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

/** Registers {@link CBGameTests} with NeoForge's GameTest runner. */
@EventBusSubscriber(modid = "telsadex", bus = EventBusSubscriber.Bus.MOD)
public final class NeoForgeGameTests {

    private NeoForgeGameTests() {}

    @SubscribeEvent
    public static void register(RegisterGameTestsEvent event) {
        // Registers the whole class so its test methods are collected.
        event.register(CBGameTests.class);
    }
}
