// Stand-in for Fabric Loader's Minecraft game provider and hooks: starts the Minecraft stand-in with the mods, inside the game class loader.
package net.fabricmc.loader.impl.game;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.base.event.ArrayBackedEvent;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import java.util.ArrayList;
import java.util.List;

/** Called by {@link Launcher#startGame} once the mods and their mixins are set up. */
public final class GameStart {

    private GameStart() {}

    public static void start(EnvType env, String[] args) {
        // vanilla's Bootstrap.initialize(): the registries and the vanilla content
        class_7923.bootstrap();
        // where Fabric's hook in the game's start calls the mods' entrypoints
        Launcher.initializeMods(env);
        report();
        // [world]: data (tags, loot tables, recipes, advancements, structures), then the fabric-gametest tests;
        // [client]: on the client, the integration hosts' part
    }

    /** What the mods registered: every registry entry outside the minecraft namespace, payload receivers, listeners. */
    private static void report() {
        System.out.println("[start] registered by the mods:");
        report("blocks", class_7923.field_41175);
        report("items", class_7923.field_41178);
        report("block entity types", class_7923.field_41181);
        report("entity types", class_7923.field_41177);
        report("data components", class_7923.field_49658);
        report("recipe serializers", class_7923.field_41189);
        report("item groups", class_7923.field_44687);
        System.out.println("  play payload receivers (client to server): " + ServerPlayNetworking.getGlobalReceivers());
        System.out.println("  listeners: UseBlockCallback " + listeners(UseBlockCallback.EVENT)
                + ", AttackBlockCallback " + listeners(AttackBlockCallback.EVENT)
                + ", EntitySleepEvents.ALLOW_BED " + listeners(EntitySleepEvents.ALLOW_BED)
                + ", MODIFY_SLEEPING_DIRECTION " + listeners(EntitySleepEvents.MODIFY_SLEEPING_DIRECTION)
                + ", MODIFY_WAKE_UP_POSITION " + listeners(EntitySleepEvents.MODIFY_WAKE_UP_POSITION));
    }

    private static <T> void report(String what, class_2378<T> registry) {
        List<String> ids = new ArrayList<>();
        for (T entry : registry) {
            class_2960 id = registry.method_10221(entry);
            if (!id.method_12836().equals("minecraft")) {
                ids.add(id.toString());
            }
        }
        System.out.println("  " + ids.size() + " " + what + ": " + String.join(", ", ids));
    }

    private static int listeners(Event<?> event) {
        return ((ArrayBackedEvent<?>) event).listenerCount();
    }
}
