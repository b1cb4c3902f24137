// Stand-in for Minecraft's TestContext (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

/**
 * One running game test (vanilla's TestContext and GameTestState in one): the test's world and origin,
 * its tick counter, the tasks it queued, and its outcome. The runner calls {@link #tick()} after each
 * world tick until {@link #isCompleted()}; {@link #getFailure()} is null when the test passed. On the
 * first tick at or after its start time the starter runs; past the tick limit the test fails.
 */
public class class_4516 {

    private final class_3218 world;
    private final class_2338 origin;
    private final class_4529 function;
    private final long startTime;
    private final Map<Runnable, Long> ticksToRun = new LinkedHashMap<>();
    private final List<class_4693> timedTaskRunners = new ArrayList<>();
    private long tick;
    private boolean started;
    private boolean completed;
    private Throwable failure;

    class_4516(class_3218 world, class_2338 origin, class_4529 function) {
        this.world = world;
        this.origin = origin;
        this.function = function;
        this.startTime = world.method_8510() + function.setupTicks();
    }

    // ---- for the runner ----

    /** One test tick: starts the test, runs tasks that are due, or fails it past its tick limit. */
    void tick() {
        if (completed) {
            return;
        }
        tick = world.method_8510() - startTime;
        if (tick < 0) {
            return;
        }
        if (!started) {
            started = true;
            try {
                function.start(this);
            } catch (Throwable e) {
                fail(e);
            }
        }
        Iterator<Map.Entry<Runnable, Long>> due = ticksToRun.entrySet().iterator();
        while (due.hasNext()) {
            Map.Entry<Runnable, Long> entry = due.next();
            if (entry.getValue() <= tick) {
                due.remove();
                try {
                    entry.getKey().run();
                } catch (Throwable e) {
                    fail(e);
                }
            }
        }
        try {
            if (tick > function.tickLimit()) {
                if (timedTaskRunners.isEmpty()) {
                    fail(new GameTestException("Didn't succeed or fail within " + function.tickLimit() + " ticks"));
                } else {
                    for (class_4693 runner : new ArrayList<>(timedTaskRunners)) {
                        runner.runReported(tick);
                    }
                    if (failure == null) {
                        fail(new GameTestException("No sequences finished"));
                    }
                }
            } else {
                for (class_4693 runner : new ArrayList<>(timedTaskRunners)) {
                    runner.runSilently(tick);
                }
            }
        } catch (Throwable e) {
            fail(e);
        }
    }

    boolean isCompleted() {
        return completed;
    }

    /** What failed the test, or null if it passed (or is still running). */
    Throwable getFailure() {
        return failure;
    }

    /** Ticks since the test started (negative while it waits for its setup ticks). */
    long getTick() {
        return tick;
    }

    void fail(Throwable error) {
        failure = error;
        completed = true;
    }

    void completeIfSuccessful() {
        if (failure == null) {
            completed = true;
        }
    }

    // ---- what tests call ----

    /** getWorld */
    public class_3218 method_35943() {
        return world;
    }

    /** getAbsolutePos: the test's origin plus pos (tests are not rotated). */
    public class_2338 method_36052(class_2338 pos) {
        return origin.method_10081(pos);
    }

    /** getBlockState */
    public class_2680 method_35980(class_2338 pos) {
        return world.method_8320(method_36052(pos));
    }

    /** getBlockEntity */
    public class_2586 method_36014(class_2338 pos) {
        return world.method_8321(method_36052(pos));
    }

    /** setBlockState: the block's default state. */
    public void method_35984(class_2338 pos, class_2248 block) {
        method_35986(pos, block.method_9564());
    }

    /** setBlockState with flags 3 (notify neighbours and listeners). */
    public void method_35986(class_2338 pos, class_2680 state) {
        world.method_8652(method_36052(pos), state, 3);
    }

    /** expectBlockProperty */
    public <T extends Comparable<T>> void method_35987(class_2338 pos, class_2769<T> property, T value) {
        class_2680 state = method_35980(pos);
        boolean present = state.method_28498(property);
        if (!present || !state.method_11654(property).equals(value)) {
            String was = present ? "was " + state.method_11654(property) : "property " + property.method_11899() + " is missing";
            throw positioned("Expected property " + property.method_11899() + " to be " + value + ", " + was, pos);
        }
    }

    /** throwGameTestException */
    public void method_35995(String message) {
        throw new GameTestException(message);
    }

    /** complete: the test passes, unless it has already failed. */
    public void method_36036() {
        completeIfSuccessful();
    }

    /** runAtTick: runs the task at that test tick; if it throws, the test fails. */
    public void method_35951(long tick, Runnable task) {
        ticksToRun.put(task, tick);
    }

    /** createTimedTaskRunner */
    public class_4693 method_36041() {
        class_4693 runner = new class_4693(this);
        timedTaskRunners.add(runner);
        return runner;
    }

    /** addInstantFinalTask: the task is retried each tick until it passes, then the test completes. */
    public void method_36018(Runnable task) {
        method_36041().method_36079(task).method_36075();
    }

    /** createMockPlayer: a plain player at the world origin, not added to the world. */
    public class_1657 method_36021(class_1934 gameMode) {
        return new class_1657(world, class_2338.field_10980, 0.0F, new GameProfile(UUID.randomUUID(), "test-mock-player")) {
            @Override
            public boolean method_7325() {
                return gameMode == class_1934.field_9219;
            }

            @Override
            public boolean method_7337() {
                return gameMode == class_1934.field_9220;
            }
        };
    }

    /**
     * createMockCreativeServerPlayerInWorld: a server player that joins the server and the world; as vanilla's, it
     * counts as creative (never spectator) whatever game mode it is given later.
     */
    public class_3222 method_51891() {
        class_3222 player = new class_3222(world.method_8503(), world, new GameProfile(UUID.randomUUID(), "test-mock-player")) {
            @Override
            public boolean method_7325() {
                return false;
            }

            @Override
            public boolean method_7337() {
                return true;
            }
        };
        world.method_8503().method_3760().onPlayerConnect(player);
        // The game-test server's default game mode, which a joining player gets.
        player.method_7336(class_1934.field_9220);
        return player;
    }

    /** spawnMob: a mob standing at the bottom centre of pos (mobs never despawn here). */
    public <E extends class_1308> E method_36009(class_1299<E> type, class_2338 pos) {
        E mob = type.method_5883(world);
        if (mob == null) {
            throw new NullPointerException("Failed to create entity " + type);
        }
        class_243 at = class_243.method_24955(method_36052(pos));
        mob.method_5808(at.field_1352, at.field_1351, at.field_1350, mob.method_36454(), mob.method_36455());
        world.method_8649(mob);
        return mob;
    }

    /** expectItemAt: some item entity of that item is within radius of pos. */
    public void method_35969(class_1792 item, class_2338 pos, double radius) {
        for (class_1542 itemEntity : itemEntitiesNear(pos, radius)) {
            if (itemEntity.getStack().method_7909() == item) {
                return;
            }
        }
        throw positioned("Expected " + item.method_7876() + " item", pos);
    }

    /** expectItemsAt: the item entities of that item within radius of pos hold exactly amount items. */
    public void method_35970(class_1792 item, class_2338 pos, double radius, int amount) {
        int found = 0;
        for (class_1542 itemEntity : itemEntitiesNear(pos, radius)) {
            class_1799 stack = itemEntity.getStack();
            if (stack.method_31574(item)) {
                found += stack.method_7947();
            }
        }
        if (found != amount) {
            throw positioned("Expected " + amount + " " + item.method_7876() + " items to exist (found " + found + ")", pos);
        }
    }

    /** dontExpectItemAt */
    public void method_42762(class_1792 item, class_2338 pos, double radius) {
        for (class_1542 itemEntity : itemEntitiesNear(pos, radius)) {
            if (itemEntity.getStack().method_7909() == item) {
                throw positioned("Did not expect " + item.method_7876() + " item", pos);
            }
        }
    }

    /** dontExpectEntityAt: no living entity of that type meets the cell at pos. */
    public void method_36032(class_1299<?> type, class_2338 pos) {
        class_2338 absolute = method_36052(pos);
        if (!world.getEntitiesByType(type, new class_238(absolute), class_1297::method_5805).isEmpty()) {
            throw positioned("Did not expect " + type, pos);
        }
    }

    private List<class_1542> itemEntitiesNear(class_2338 pos, double radius) {
        class_238 box = new class_238(method_36052(pos)).method_1009(radius, radius, radius);
        return world.method_8390(class_1542.class, box, class_1297::method_5805);
    }

    private GameTestException positioned(String message, class_2338 relative) {
        class_2338 absolute = method_36052(relative);
        return new GameTestException(message + " at " + absolute.method_10263() + "," + absolute.method_10264() + ","
                + absolute.method_10260() + " (relative: " + relative.method_10263() + "," + relative.method_10264() + ","
                + relative.method_10260() + ") (t=" + tick + ")");
    }

    /** Vanilla's GameTestException: an expected test failure; timed tasks retry on it. */
    public static class GameTestException extends RuntimeException {
        public GameTestException(String message) {
            super(message);
        }
    }
}
