// Stand-in for Minecraft's AbstractBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * The behaviour every block shares, with vanilla's defaults. Shapes are computed live from the state
 * (vanilla caches them for blocks without dynamic bounds; the answers are the same).
 */
public abstract class class_4970 {

    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    /** A block codec that reads no settings: every decoded block gets fresh default settings (vanilla). */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
        return Codec.unit(class_2251::method_9637).fieldOf("properties").xmap(blockFromSettings, block -> block.settings);
    }

    public abstract class_1792 method_8389();

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos,
            boolean notify) {
    }

    /** onBlockAdded */
    void onBlockAdded(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.hasBlockEntity() && !state.method_27852(newState.method_26204())) {
            world.removeBlockEntity(pos);
        }
    }

    protected void method_55124(class_2680 state, class_1937 world, class_2338 pos, class_1927 explosion,
            BiConsumer<class_1799, class_2338> stackMerger) {
        if (state.method_26215() || explosion.getDestructionType() == class_1927.DestructionType.TRIGGER_BLOCK) {
            return;
        }
        class_2248 block = state.method_26204();
        // Vanilla drops loot here only when the block's shouldDropItemsOnExplosion allows it, and
        // it also calls onStacksDropped on the state. This stub skips both steps, so in a server
        // world the loot of any block hit by a non-trigger explosion always goes to stackMerger.
        if (world instanceof class_3218 serverWorld) {
            class_2586 blockEntity = state.hasBlockEntity() ? world.method_8321(pos) : null;
            for (class_1799 stack : class_2248.lootHook.drops(state, serverWorld, pos, blockEntity, explosion.getEntity(),
                    class_1799.field_8037, explosion)) {
                stackMerger.accept(stack, pos);
            }
        }
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        block.method_9586(world, pos, explosion);
    }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    protected boolean method_9542(class_2680 state) {
        return settings.randomTicks;
    }

    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    protected boolean method_9526(class_2680 state) {
        return false;
    }

    protected boolean method_9506(class_2680 state) {
        return false;
    }

    protected class_3610 method_9545(class_2680 state) {
        return class_3612.EMPTY.getDefaultState();
    }

    protected boolean method_9498(class_2680 state) {
        return false;
    }

    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return 0;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? state.method_26218(world, pos) : class_259.method_1073();
    }

    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return state.method_26218(world, pos);
    }

    protected class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return method_9549(state, world, pos, class_3726.method_16194());
    }

    protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return !class_2248.method_9614(state.method_26218(world, pos)) && state.method_26227().method_15769();
    }

    protected boolean method_9516(class_2680 state, class_10 type) {
        return switch (type) {
            case field_50, field_51 -> !class_2248.method_9614(state.method_26220(class_2682.field_12294, class_2338.field_10980));
            case field_48 -> state.method_26227().method_15767(class_3486.field_15517);
        };
    }

    protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = state.getHardness(world, pos);
        if (hardness == -1.0F) {
            return 0.0F;
        }
        // Items have no mining speed in this stand-in: every hand breaks at speed 1, as bare hands do.
        int divisor = !settings.toolRequired ? 30 : 100;
        // Vanilla divides the player's breaking speed by the hardness, then by 30 if the player
        // can harvest the block (no tool required, or a suitable tool held) and by 100 otherwise.
        // This stub ignores the player, so a tool-requiring block always takes the 100 divisor,
        // even with the right tool. For example, hardness 1.5 with no tool needed gives 1 / 1.5 /
        // 30 ≈ 0.0222 per tick.
        return 1.0F / hardness / divisor;
    }

    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    /** canReplace: replaceable blocks give way unless the stack places this very block. */
    boolean canReplace(class_2680 state, class_1750 context) {
        return state.method_45474() && (context.method_8041().method_7960() || !context.method_8041().method_31574(method_8389()));
    }

    /** getSoundGroup */
    class_2498 getSoundGroup(class_2680 state) {
        return settings.soundGroup;
    }

    /** isSolidBlock (redstone conductor): the settings' predicate, by default a full collision cube. */
    boolean isSolidBlock(class_2680 state, class_1922 world, class_2338 pos) {
        return settings.solidBlockPredicate != null ? settings.solidBlockPredicate.test(state, world, pos)
                : class_2248.method_9614(state.method_26220(world, pos));
    }

    /** Vanilla's legacy solid flag: from the collision shape at the origin, false with dynamic bounds. */
    boolean isSolid(class_2680 state) {
        if (settings.forceSolid) {
            return true;
        }
        if (settings.dynamicBounds) {
            return false;
        }
        class_265 shape = state.method_26220(class_2682.field_12294, class_2338.field_10980);
        if (shape.method_1110()) {
            return false;
        }
        class_238 box = shape.method_1107();
        double average = ((box.field_1320 - box.field_1323) + (box.field_1325 - box.field_1322) + (box.field_1324 - box.field_1321)) / 3.0;
        return average >= 0.7291666666666666 || box.field_1325 - box.field_1322 >= 1.0;
    }

    /** AbstractBlock.Settings */
    public static class class_2251 {

        /** A predicate on a placed state, as vanilla's ContextPredicate. */
        interface StatePredicate {
            boolean test(class_2680 state, class_1922 world, class_2338 pos);
        }

        boolean collidable = true;
        class_2498 soundGroup = class_2498.STONE;
        ToIntFunction<class_2680> luminance = state -> 0;
        float resistance;
        float hardness;
        boolean toolRequired;
        boolean randomTicks;
        float slipperiness = 0.6F;
        boolean opaque = true;
        boolean isAir;
        boolean liquid;
        boolean forceSolid;
        boolean replaceable;
        boolean dynamicBounds;
        StatePredicate solidBlockPredicate;

        private class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** Map colour, flammability and note block instrument: nothing in this stand-in reads them, so they are not kept. */
        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        public class_2251 method_50013() {
            return this;
        }

        public class_2251 method_51368(class_2766 instrument) {
            return this;
        }

        public class_2251 method_9624() {
            this.dynamicBounds = true;
            return this;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_9632(float strength) {
            return strength(strength, strength);
        }

        public class_2251 method_9634() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        class_2251 strength(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        class_2251 breakInstantly() {
            return strength(0.0F, 0.0F);
        }

        class_2251 nonOpaque() {
            this.opaque = false;
            return this;
        }

        class_2251 ticksRandomly() {
            this.randomTicks = true;
            return this;
        }

        class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }

        class_2251 air() {
            this.isAir = true;
            return this;
        }

        class_2251 liquid() {
            this.liquid = true;
            return this;
        }

        class_2251 slipperiness(float slipperiness) {
            this.slipperiness = slipperiness;
            return this;
        }

        class_2251 requiresTool() {
            this.toolRequired = true;
            return this;
        }

        class_2251 solid() {
            this.forceSolid = true;
            return this;
        }

        class_2251 solidBlock(StatePredicate predicate) {
            this.solidBlockPredicate = predicate;
            return this;
        }
    }

    /** AbstractBlock.AbstractBlockState: every query asks the block, with the state as first argument. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        protected abstract class_2680 asBlockState();

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.isIn(tag, owner);
        }

        public boolean method_26215() {
            return owner.settings.isAir;
        }

        public boolean method_45474() {
            return owner.settings.replaceable;
        }

        public int method_26213() {
            return owner.settings.luminance.applyAsInt(asBlockState());
        }

        public class_2498 method_26231() {
            return owner.getSoundGroup(asBlockState());
        }

        public class_2464 method_26217() {
            return owner.method_9604(asBlockState());
        }

        public class_3610 method_26227() {
            return owner.method_9545(asBlockState());
        }

        public class_2680 method_26186(class_2470 rotation) {
            return owner.method_9598(asBlockState(), rotation);
        }

        public boolean method_26166(class_1750 context) {
            return owner.canReplace(asBlockState(), context);
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return owner.method_9558(asBlockState(), world, pos);
        }

        public float method_26165(class_1657 player, class_1922 world, class_2338 pos) {
            return owner.method_9594(asBlockState(), player, world, pos);
        }

        /** getHardness */
        float getHardness(class_1922 world, class_2338 pos) {
            return owner.settings.hardness;
        }

        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return owner.method_9530(asBlockState(), world, pos, context);
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return method_26172(world, pos, class_3726.method_16194());
        }

        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
            return owner.method_9549(asBlockState(), world, pos, context);
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return method_26194(world, pos, class_3726.method_16194());
        }

        /** getCullingShape */
        class_265 getCullingShape(class_1922 world, class_2338 pos) {
            return owner.method_9571(asBlockState(), world, pos);
        }

        /** getSidesShape */
        class_265 getSidesShape(class_1922 world, class_2338 pos) {
            return owner.method_25959(asBlockState(), world, pos);
        }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return class_2248.isFaceFullSquare(getSidesShape(world, pos), direction);
        }

        public boolean method_26216(class_1922 world, class_2338 pos) {
            return owner.settings.opaque && class_2248.method_9614(getCullingShape(world, pos));
        }

        /** isLiquid: a fluid's own block (water). */
        boolean isLiquid() {
            return owner.settings.liquid;
        }

        /** isSolid (vanilla's legacy flag). */
        boolean isSolid() {
            return owner.isSolid(asBlockState());
        }

        public boolean method_51366() {
            // Vanilla blocksMovement also returns false for bamboo saplings; this stub excludes
            // only the one block named here.
            return !method_27852(class_2246.field_10343) && isSolid();
        }

        /** isSolidBlock: conducts redstone. */
        boolean isSolidBlock(class_1922 world, class_2338 pos) {
            return owner.isSolidBlock(asBlockState(), world, pos);
        }

        public int method_26195(class_1922 world, class_2338 pos, class_2350 direction) {
            return owner.method_9524(asBlockState(), world, pos, direction);
        }

        public int method_26203(class_1922 world, class_2338 pos, class_2350 direction) {
            return owner.method_9603(asBlockState(), world, pos, direction);
        }

        public int method_26176(class_1937 world, class_2338 pos) {
            return owner.method_9572(asBlockState(), world, pos);
        }

        public void method_26178(class_1937 world, class_2338 pos, class_1297 entity) {
            owner.method_9548(asBlockState(), world, pos, entity);
        }

        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9514(asBlockState(), world, pos, random);
        }

        /** scheduledTick */
        void scheduledTick(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9588(asBlockState(), world, pos, random);
        }

        /** hasBlockEntity */
        boolean hasBlockEntity() {
            return owner instanceof class_2343;
        }

        /** onBlockAdded */
        void onBlockAdded(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
            owner.onBlockAdded(asBlockState(), world, pos, oldState, notify);
        }

        /** onStateReplaced */
        void onStateReplaced(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            owner.method_9536(asBlockState(), world, pos, newState, moved);
        }

        /** neighborUpdate */
        void neighborUpdate(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
            owner.method_9612(asBlockState(), world, pos, sourceBlock, sourcePos, notify);
        }

        /** getStateForNeighborUpdate */
        class_2680 getStateForNeighborUpdate(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos,
                class_2338 neighborPos) {
            return owner.method_9559(asBlockState(), direction, neighborState, world, pos, neighborPos);
        }

        /** onExploded */
        void onExploded(class_1937 world, class_2338 pos, class_1927 explosion, BiConsumer<class_1799, class_2338> stackMerger) {
            owner.method_55124(asBlockState(), world, pos, explosion, stackMerger);
        }

        /** The neighbour shape update this state causes around pos (vanilla order: west, east, north, south, down, up). */
        public void method_30101(class_1936 world, class_2338 pos, int flags) {
            updateNeighbors(world, pos, flags, 512);
        }

        void updateNeighbors(class_1936 world, class_2338 pos, int flags, int maxUpdateDepth) {
            for (class_2350 direction : UPDATE_ORDER) {
                world.replaceWithStateForNeighborUpdate(direction.method_10153(), asBlockState(), pos.method_10093(direction), pos,
                        flags, maxUpdateDepth);
            }
        }

        private static final List<class_2350> UPDATE_ORDER = List.of(class_2350.field_11039, class_2350.field_11034,
                class_2350.field_11043, class_2350.field_11035, class_2350.field_11033, class_2350.field_11036);
    }
}
