// Stand-in for Minecraft's World (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One small in-memory world: positions to interned block states, block entities by position, a list of
 * entities, and the time. Block changes follow vanilla's flag semantics (1 notify neighbours, 2 tell
 * listeners, 16 no neighbour shape updates, 32 no drops from shape updates, 64 moved), and neighbour
 * updates run through a chain-restricted queue as on a vanilla server.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {

    /** random */
    public final class_5819 field_9229;
    /** isClient */
    public final boolean field_9236;

    private final class_5455 registryManager;
    private final class_2874 dimension;
    private final class_2784 worldBorder = new class_2784();
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    private final NeighborUpdates neighborUpdates = new NeighborUpdates();
    private final class_8109 damageSources = new class_8109();
    long time;
    boolean raining;
    boolean thundering;

    protected class_1937(class_5455 registryManager, class_2874 dimension, boolean isClient, long seed) {
        this.registryManager = registryManager;
        this.dimension = dimension;
        this.field_9236 = isClient;
        this.field_9229 = class_5819.method_43047();
        this.field_9229.method_43052(seed);
    }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = method_31606(pos) ? null : blockStates.get(pos);
        return state != null ? state : air();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        if (method_31606(pos)) {
            return null;
        }
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && blockEntity.isRemoved()) {
            blockEntities.remove(pos);
            return null;
        }
        if (blockEntity == null) {
            // Vanilla creates a missing block entity on first access when the block has one.
            class_2680 state = method_8320(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                blockEntity = provider.method_10123(pos.toImmutable(), state);
                if (blockEntity != null) {
                    addBlockEntity(blockEntity);
                }
            }
        }
        return blockEntity;
    }

    /** Puts a block entity at its position if the block there has one (vanilla addBlockEntity). */
    public void addBlockEntity(class_2586 blockEntity) {
        class_2338 pos = blockEntity.method_11016().toImmutable();
        if (method_31606(pos) || !(method_8320(pos).method_26204() instanceof class_2343)) {
            return;
        }
        blockEntity.field_11863 = this;
        class_2586 previous = blockEntities.put(pos, blockEntity);
        if (previous != null && previous != blockEntity) {
            previous.markRemoved();
        }
    }

    /** removeBlockEntity */
    public void removeBlockEntity(class_2338 pos) {
        class_2586 removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.markRemoved();
        }
    }

    /** The block entities of this world, in the order they were added (a copy). */
    List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return setBlockState(pos, state, flags, 512);
    }

    /** setBlockState with a limit on how deep neighbour shape updates may chain. */
    public boolean setBlockState(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (method_31606(pos)) {
            return false;
        }
        class_2338 at = pos.toImmutable();
        class_2680 old = replaceState(at, state, (flags & 64) != 0);
        if (old == null) {
            return false;
        }
        if (method_8320(at) == state) {
            if ((flags & 2) != 0) {
                method_8413(at, old, state, flags);
            }
            if ((flags & 1) != 0) {
                method_8408(at, old.method_26204());
                if (state.method_26204().method_9498(state)) {
                    method_8455(at, state.method_26204());
                }
            }
            if ((flags & 16) == 0 && maxUpdateDepth > 0) {
                int shapeFlags = flags & ~33;
                for (class_2350 direction : class_2350.values()) {
                    replaceWithStateForNeighborUpdate(direction.method_10153(), state, at.method_10093(direction), at,
                            shapeFlags, maxUpdateDepth - 1);
                }
            }
        }
        return true;
    }

    /**
     * The chunk part of setBlockState: stores the state, then tells the old state it was replaced and the
     * new one it was added, and creates, keeps or drops the block entity. Null when nothing changed or when
     * the replaced callback put another block there.
     */
    private class_2680 replaceState(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return null;
        }
        if (state.method_26215()) {
            blockStates.remove(pos);
        } else {
            blockStates.put(pos, state);
        }
        class_2248 block = state.method_26204();
        if (!field_9236) {
            old.onStateReplaced(this, pos, state, moved);
        } else if (!old.method_27852(block) && old.method_26204() instanceof class_2343) {
            removeBlockEntity(pos);
        }
        if (!method_8320(pos).method_27852(block)) {
            return null;
        }
        if (!field_9236) {
            state.onBlockAdded(this, pos, old, moved);
        }
        if (block instanceof class_2343 provider) {
            class_2586 blockEntity = blockEntities.get(pos);
            if (blockEntity != null && blockEntity.isRemoved()) {
                blockEntities.remove(pos);
                blockEntity = null;
            }
            if (blockEntity == null) {
                blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    addBlockEntity(blockEntity);
                }
            } else {
                blockEntity.setCachedState(state);
            }
        }
        return old;
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, method_8316(pos).getBlockState(), 3 | (move ? 64 : 0));
    }

    @Override
    public boolean breakBlock(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_3610 fluid = method_8316(pos);
        if (drop) {
            class_2586 blockEntity = state.method_26204() instanceof class_2343 ? method_8321(pos) : null;
            class_2248.dropStacks(state, this, pos, blockEntity);
        }
        return setBlockState(pos, fluid.getBlockState(), 3, maxUpdateDepth);
    }

    @Override
    public void method_8408(class_2338 pos, class_2248 sourceBlock) {
        method_8452(pos, sourceBlock);
    }

    /** updateNeighborsAlways: neighborUpdate on the six neighbours, west, east, down, up, north, south. */
    public void method_8452(class_2338 pos, class_2248 sourceBlock) {
        neighborUpdates.enqueue(new SixWayEntry(pos.toImmutable(), sourceBlock));
    }

    @Override
    public void replaceWithStateForNeighborUpdate(class_2350 direction, class_2680 neighborState, class_2338 pos,
            class_2338 neighborPos, int flags, int maxUpdateDepth) {
        class_2338 at = pos.toImmutable();
        class_2338 neighbor = neighborPos.toImmutable();
        neighborUpdates.enqueue(() -> {
            class_2680 state = method_8320(at);
            class_2680 updated = state.getStateForNeighborUpdate(direction, neighborState, this, at, neighbor);
            replace(state, updated, at, flags, maxUpdateDepth);
            return false;
        });
    }

    /** Block.replace: air breaks the block (dropping unless flag 32), anything else is set. */
    void replace(class_2680 state, class_2680 newState, class_2338 pos, int flags, int maxUpdateDepth) {
        if (newState != state) {
            if (newState.method_26215()) {
                if (!field_9236) {
                    breakBlock(pos, (flags & 32) == 0, null, maxUpdateDepth);
                }
            } else {
                setBlockState(pos, newState, flags & ~32, maxUpdateDepth);
            }
        }
    }

    /** updateListeners: renderers and block-entity sync; there are no listeners in this world. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /** updateComparators: comparators beside pos re-read it; no comparator block exists in this world. */
    public void method_8455(class_2338 pos, class_2248 block) {
    }

    // ---- height, light, time, weather ----

    @Override
    public class_2874 method_8597() {
        return dimension;
    }

    @Override
    public class_2784 method_8621() {
        return worldBorder;
    }

    /** getLightLevel: sky light is 15 where nothing opaque stands above, block light is the block's own. */
    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9284) {
            return dimension.comp_642() && isSkyVisible(pos) ? 15 : 0;
        }
        return method_8320(pos).method_26213();
    }

    /** No opaque full cube stands anywhere above pos. */
    public boolean isSkyVisible(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y < method_31600(); y++) {
            class_2338 above = new class_2338(pos.method_10263(), y, pos.method_10260());
            if (blockStates.containsKey(above) && method_8320(above).method_26216(this, above)) {
                return false;
            }
        }
        return true;
    }

    /** getTime */
    public long method_8510() {
        return time;
    }

    /** The sun's angle as a fraction of a turn (vanilla DimensionType.getSkyAngle; the time of day is the time). */
    public float getSkyAngle(float tickDelta) {
        double fraction = time / 24000.0 - 0.25;
        fraction -= Math.floor(fraction);
        double eased = 0.5 - Math.cos(fraction * Math.PI) / 2.0;
        return (float) (fraction * 2.0 + eased) / 3.0F;
    }

    /** getSkyAngleRadians */
    public float method_8442(float tickDelta) {
        return getSkyAngle(tickDelta) * (float) (Math.PI * 2);
    }

    /** getAmbientDarkness: vanilla's formula from the sun's angle, rain and thunder. */
    @Override
    public int method_8594() {
        double rain = 1.0 - (raining ? 1.0 : 0.0) * 5.0 / 16.0;
        double thunder = 1.0 - (raining && thundering ? 1.0 : 0.0) * 5.0 / 16.0;
        double sun = 0.5 + 2.0 * Math.clamp(Math.cos(getSkyAngle(1.0F) * (Math.PI * 2)), -0.25, 0.25);
        return (int) ((1.0 - sun * rain * thunder) * 11.0);
    }

    /** hasRain: raining and open to the sky (every place here has a rainy climate). */
    public boolean method_8520(class_2338 pos) {
        return raining && isSkyVisible(pos);
    }

    /** isThundering */
    public boolean method_8546() {
        return raining && thundering;
    }

    // ---- entities ----

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481()) {
            return false;
        }
        for (class_1297 present : entities) {
            if (present == entity || (!present.method_31481() && present.method_5667().equals(entity.method_5667()))) {
                return false;
            }
        }
        entities.add(entity);
        return true;
    }

    /** The entities in the world that are not removed (a copy). */
    public List<class_1297> getEntities() {
        List<class_1297> alive = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (!entity.method_31481()) {
                alive.add(entity);
            }
        }
        return alive;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entity != except && entity.method_5829().intersects(box) && (predicate == null || predicate.test(entity))) {
                found.add(entity);
            }
        }
        return found;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entityClass.isInstance(entity) && entity.method_5829().intersects(box)) {
                T typed = entityClass.cast(entity);
                if (predicate == null || predicate.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    /** getEntitiesByType: entities of that type whose box meets the box. */
    public List<class_1297> getEntitiesByType(class_1299<?> type, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8333(null, box, entity -> entity.method_5864() == type && (predicate == null || predicate.test(entity)));
    }

    // ---- server-side services ----

    @Override
    public class_5455 method_30349() {
        return registryManager;
    }

    @Override
    public class_5819 method_8409() {
        return field_9229;
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    /** getRecipeManager */
    public abstract class_1863 method_8433();

    /** playSound: nothing listens. */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
    }

    // ---- explosions ----

    /** createExplosion: a plain blast without source or particles. */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1937.class_7867 sourceType) {
        return createExplosion(entity, null, x, y, z, power, sourceType);
    }

    /** createExplosion (nothing here is hurt or set on fire, so the damage source and createFire go unused). */
    public class_1927 method_46407(class_1297 entity, class_1282 damageSource, class_5362 behavior, class_243 pos, float power,
            boolean createFire, class_1937.class_7867 sourceType) {
        return createExplosion(entity, behavior, pos.field_1352, pos.field_1351, pos.field_1350, power, sourceType);
    }

    /** createExplosion (particles and sound are for clients and are not used). */
    public class_1927 method_8454(class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z,
            float power, boolean createFire, class_1937.class_7867 sourceType, class_2394 particle, class_2394 emitterParticle,
            class_6880<class_3414> sound) {
        return createExplosion(entity, behavior, x, y, z, power, sourceType);
    }

    private class_1927 createExplosion(class_1297 entity, class_5362 behavior, double x, double y, double z, float power,
            class_1937.class_7867 sourceType) {
        class_1927.DestructionType destruction = switch (sourceType) {
            case field_40888 -> class_1927.DestructionType.KEEP;
            case field_40889 -> class_1927.DestructionType.DESTROY_WITH_DECAY;
            case field_51779 -> class_1927.DestructionType.TRIGGER_BLOCK;
        };
        class_1927 explosion = new class_1927(this, entity, behavior, x, y, z, power, destruction);
        explosion.collectBlocks();
        explosion.affectWorld();
        return explosion;
    }

    @Override
    public void close() {
    }

    private static class_2680 air() {
        return class_2246.field_10124.method_9564();
    }

    /** World.ExplosionSourceType */
    public enum class_7867 {
        /** NONE: the blast breaks nothing. */
        field_40888,
        /** BLOCK: a block blew up (a bed where beds don't work). */
        field_40889,
        /** TRIGGER: a wind charge, which triggers blocks instead of breaking them. */
        field_51779
    }

    // ---- neighbour updates (vanilla ChainRestrictedNeighborUpdater) ----

    private static final class_2350[] UPDATE_ORDER = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033,
            class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};

    /** One queued neighbour update; answers whether it has more steps to run. */
    private interface Entry {
        boolean update();
    }

    private final class SixWayEntry implements Entry {
        private final class_2338 pos;
        private final class_2248 sourceBlock;
        private int index;

        SixWayEntry(class_2338 pos, class_2248 sourceBlock) {
            this.pos = pos;
            this.sourceBlock = sourceBlock;
        }

        @Override
        public boolean update() {
            class_2338 neighbor = pos.method_10093(UPDATE_ORDER[index++]);
            method_8320(neighbor).neighborUpdate(class_1937.this, neighbor, sourceBlock, pos, false);
            return index < UPDATE_ORDER.length;
        }
    }

    /**
     * Updates are queued: those caused while another runs wait until it returns, then run before the rest
     * of the queue, so a chain never grows the stack.
     */
    private static final class NeighborUpdates {
        private static final int MAX_CHAIN = 1000000;
        private final ArrayDeque<Entry> stack = new ArrayDeque<>();
        private final List<Entry> pending = new ArrayList<>();
        private int depth;

        void enqueue(Entry entry) {
            boolean nested = depth > 0;
            boolean tooDeep = depth >= MAX_CHAIN;
            depth++;
            if (!tooDeep) {
                if (nested) {
                    pending.add(entry);
                } else {
                    stack.push(entry);
                }
            }
            if (!nested) {
                runQueued();
            }
        }

        private void runQueued() {
            try {
                while (!stack.isEmpty() || !pending.isEmpty()) {
                    for (int i = pending.size() - 1; i >= 0; i--) {
                        stack.push(pending.get(i));
                    }
                    pending.clear();
                    Entry entry = stack.peek();
                    while (pending.isEmpty()) {
                        if (!entry.update()) {
                            stack.pop();
                            break;
                        }
                    }
                }
            } finally {
                stack.clear();
                pending.clear();
                depth = 0;
            }
        }
    }
}
