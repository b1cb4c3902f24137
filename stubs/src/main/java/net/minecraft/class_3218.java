// Stand-in for Minecraft's ServerWorld (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

/**
 * The server's world: the in-memory world of {@link class_1937} plus scheduled block ticks and the tick
 * loop (time, scheduled ticks, entities, block-entity tickers, in vanilla's order). Random ticks are not
 * run.
 */
public class class_3218 extends class_1937 {

    private final MinecraftServer server;
    private final Set<ScheduledTick> scheduledTicks = new LinkedHashSet<>();
    private long tickOrder;

    public class_3218(MinecraftServer server, class_2874 dimension, long seed) {
        super(server.getRegistryManager(), dimension, false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_1863 method_8433() {
        return server.getRecipeManager();
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        // Like vanilla, a block already waiting for a tick at that position is not queued twice.
        scheduledTicks.add(new ScheduledTick(pos.toImmutable(), block, time + delay, tickOrder++));
    }

    /** One world tick: time, scheduled block ticks, entities, then block-entity tickers. */
    public void tick() {
        time++;
        runScheduledTicks();
        tickEntities();
        tickBlockEntities();
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick tick : scheduledTicks) {
            if (tick.triggerTick <= time) {
                due.add(tick);
            }
        }
        due.sort(Comparator.comparingLong((ScheduledTick tick) -> tick.triggerTick).thenComparingLong(tick -> tick.order));
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            class_2680 state = method_8320(tick.pos);
            if (state.method_27852(tick.block)) {
                state.scheduledTick(this, tick.pos, field_9229);
            }
        }
    }

    private void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) {
                entity.field_6012++;
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    private void tickBlockEntities() {
        for (class_2586 blockEntity : blockEntities()) {
            if (blockEntity.isRemoved()) {
                continue;
            }
            class_2338 pos = blockEntity.method_11016();
            class_2680 state = method_8320(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                tickBlockEntity(provider, state, blockEntity, blockEntity.getType());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(class_2343 provider, class_2680 state, class_2586 blockEntity, class_2591<T> type) {
        class_5558<T> ticker = provider.method_31645(this, state, type);
        if (ticker != null) {
            ticker.tick(this, blockEntity.method_11016(), state, (T) blockEntity);
        }
    }

    /** A block tick waiting for its time; equal when position and block are (vanilla dedups so). */
    private static final class ScheduledTick {
        final class_2338 pos;
        final class_2248 block;
        final long triggerTick;
        final long order;

        ScheduledTick(class_2338 pos, class_2248 block, long triggerTick, long order) {
            this.pos = pos;
            this.block = block;
            this.triggerTick = triggerTick;
            this.order = order;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ScheduledTick tick && tick.pos.equals(pos) && tick.block == block;
        }

        @Override
        public int hashCode() {
            return Objects.hash(pos, block);
        }
    }
}
