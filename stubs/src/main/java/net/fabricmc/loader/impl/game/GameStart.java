// Stand-in for Fabric Loader's Minecraft game provider and hooks: starts the Minecraft stand-in with the mods, inside the game class loader.
package net.fabricmc.loader.impl.game;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.base.event.ArrayBackedEvent;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.ClientScene;
import net.minecraft.GameTestRunner;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_4529;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** Called by {@link Launcher#startGame} once the mods and their mixins are set up. */
public final class GameStart {

    /** Fabric's switch for running the game tests on the server start (-Dfabric-api.gametest). */
    private static final String GAMETEST = "fabric-api.gametest";

    /** Also told of each finished game test ({batch, name}, null or what failed it): the JUnit runner sets it. */
    public static BiConsumer<String[], Throwable> gameTestListener;

    private GameStart() {}

    public static void start(EnvType env, String[] args) {
        // vanilla's Bootstrap.initialize(): the registries and the vanilla content
        class_7923.bootstrap();
        // where Fabric's hook in the game's start calls the mods' entrypoints
        Launcher.initializeMods(env);
        report();
        if (env == EnvType.SERVER) {
            MinecraftServer server = GameTestRunner.createServer();
            String gametest = System.getProperty(GAMETEST);
            if (gametest != null && !gametest.equals("false")) {
                runGameTests(server);
            }
        } else {
            // the client's play: a small world built by a player, what the renderers and the integration hosts make of it
            ClientScene.play(FabricLoader.getInstance().getGameDir().toFile(), System.out);
        }
    }

    /**
     * As runGametest: the tests of the fabric-gametest entrypoints, one at a time, one line each, the totals per
     * batch and in all; if a required test failed, the start fails (a non-zero exit code).
     */
    private static void runGameTests(MinecraftServer server) {
        List<class_4529> functions = new ArrayList<>();
        for (Object entrypoint : FabricLoader.getInstance().getEntrypoints("fabric-gametest", Object.class)) {
            functions.addAll(GameTestRunner.customTestFunctions(entrypoint.getClass()));
        }
        Map<String, int[]> batches = new LinkedHashMap<>();
        int failedRequired = 0;
        for (class_4529 function : functions) {
            Throwable failure = GameTestRunner.run(server, function);
            System.out.println("[gametest] " + function.batchId() + " " + function.templatePath()
                    + (failure == null ? " passed" : " failed: " + (failure instanceof class_4516.GameTestException
                            ? failure.getMessage() : failure.toString())));
            batches.computeIfAbsent(function.batchId(), batch -> new int[2])[failure == null ? 0 : 1]++;
            failedRequired += failure != null && function.required() ? 1 : 0;
            if (gameTestListener != null) {
                gameTestListener.accept(new String[] {function.batchId(), function.templatePath()}, failure);
            }
        }
        int[] total = new int[2];
        batches.forEach((batch, counts) -> {
            System.out.println("[gametest] " + batch + ": " + counts[0] + " passed, " + counts[1] + " failed");
            total[0] += counts[0];
            total[1] += counts[1];
        });
        System.out.println("[gametest] all " + functions.size() + " tests: " + total[0] + " passed, " + total[1]
                + " failed (" + failedRequired + " required)");
        if (failedRequired > 0) {
            throw new IllegalStateException(failedRequired + " required game tests failed");
        }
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
