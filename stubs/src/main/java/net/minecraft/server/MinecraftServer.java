// Stand-in for Minecraft's MinecraftServer (1.21.1): plain, only the members this mod calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_1863;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2874;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5455;

/**
 * A dedicated (not single-player) server with one world at a time: the launcher makes a fresh overworld
 * for each game test with {@link #createWorld()}. Tasks given to {@link #execute} from another thread run
 * at the start of the next {@link #tick()}.
 */
public class MinecraftServer {

    private final class_5455 registryManager;
    private final class_1863 recipeManager;
    private final class_2989 advancementLoader = new class_2989();
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Thread serverThread = Thread.currentThread();
    private class_3218 overworld;
    private long worldSeed;

    public MinecraftServer(class_5455 registryManager, class_1863 recipeManager) {
        this.registryManager = registryManager;
        this.recipeManager = recipeManager;
    }

    /** isSingleplayer: this server is not a player's own game. */
    public boolean method_3724() {
        return false;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getCommandSource: the server console, at the world origin with full permissions. */
    public class_2168 method_3739() {
        return new class_2168(overworld, class_243.field_1353, null, 4, false);
    }

    /** getAdvancementLoader */
    public class_2989 method_3851() {
        return advancementLoader;
    }

    public class_5455 getRegistryManager() {
        return registryManager;
    }

    public class_1863 getRecipeManager() {
        return recipeManager;
    }

    /** Replaces the overworld with a fresh, empty one (seeded, so explosions repeat) and returns it. */
    public class_3218 createWorld() {
        overworld = new class_3218(this, class_2874.OVERWORLD, worldSeed++);
        playerManager.clear();
        return overworld;
    }

    /** Runs the task now when called on the server thread with nothing queued, else at the next tick. */
    public void execute(Runnable task) {
        boolean runNow;
        synchronized (tasks) {
            runNow = tasks.isEmpty() && Thread.currentThread() == serverThread;
            if (!runNow) {
                tasks.add(task);
            }
        }
        if (runNow) {
            task.run();
        }
    }

    /** One server tick: queued tasks, then the world's tick. */
    public void tick() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
        if (overworld != null) {
            overworld.tick();
        }
    }
}
