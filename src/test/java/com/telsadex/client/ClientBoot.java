package com.telsadex.client;

import com.telsadex.integration.ModBoot;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ClientHost;
import net.minecraft.class_310;
import net.minecraft.class_5819;

/** The client as the program starts it, once per JVM: the mod's main and client entrypoints, then the client. */
final class ClientBoot {

    private static class_310 client;

    private ClientBoot() {}

    static synchronized class_310 client() {
        if (client == null) {
            ModBoot.start();
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                    .forEach(ClientModInitializer::onInitializeClient);
            client = ClientHost.start(FabricLoader.getInstance().getGameDir().toFile());
        }
        return client;
    }

    static class_5819 random() {
        class_5819 random = class_5819.method_43047();
        random.method_43052(42L);
        return random;
    }
}
