// Stand-in for Minecraft's game-test server (1.21.1: TestServer, TestFunctions' custom providers, one test's run): plain.
package net.minecraft;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;

/**
 * The start's way to the server and its game tests (the runner's hooks on TestContext are package-private): the
 * server with its data, the functions a test class provides, and one test run in a fresh world.
 */
public final class GameTestRunner {

    private GameTestRunner() {}

    /** The server once the registries are up: the data packs (tags, loot tables, recipes, advancements, structures) loaded. */
    public static MinecraftServer createServer() {
        MinecraftServer server = new MinecraftServer(class_5455.INSTANCE, new class_1863());
        DataPackLoader.load(server);
        return server;
    }

    /** Vanilla's TestFunctions.register(Class): the functions returned by the class's custom test providers. */
    @SuppressWarnings("unchecked")
    public static List<class_4529> customTestFunctions(Class<?> testClass) {
        List<class_4529> functions = new ArrayList<>();
        for (Method method : testClass.getDeclaredMethods()) {
            if (method.isAnnotationPresent(class_6303.class)) {
                try {
                    Object instance = testClass.getConstructor().newInstance();
                    functions.addAll((Collection<class_4529>) method.invoke(instance));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not get the tests of " + method, e);
                }
            }
        }
        return functions;
    }

    /**
     * Runs one test in a fresh world: its structure placed at the origin, then server ticks until the test
     * completes, fails or passes its tick limit. Returns null when it passed, else what failed it.
     */
    public static Throwable run(MinecraftServer server, class_4529 function) {
        try {
            class_3218 world = server.createWorld();
            class_2338 origin = new class_2338(0, 2, 0);
            Optional<StructureTemplate> structure = StructureTemplate.get(class_2960.parse(function.templateName()));
            if (structure.isEmpty()) {
                return new class_4516.GameTestException("Missing test structure " + function.templateName());
            }
            structure.get().place(world, origin);
            class_4516 context = new class_4516(world, origin, function);
            // past its setup ticks and tick limit the context fails itself
            long ticks = function.setupTicks() + function.tickLimit() + 1;
            for (long tick = 0; tick < ticks && !context.isCompleted(); tick++) {
                server.tick();
                context.tick();
            }
            return context.isCompleted() ? context.getFailure()
                    : new class_4516.GameTestException("Not completed after " + ticks + " ticks");
        } catch (Throwable e) {
            return e;
        }
    }
}
