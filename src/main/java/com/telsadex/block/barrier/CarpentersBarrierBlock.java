/*
 * Models a connecting barrier whose block state holds a type, a post flag and four arm flags.
 * Placement inherits the type from an adjacent barrier or gate and fills every arm through
 * withConnections, which asks connectsTo once per side. Neighbour updates later recompute one arm
 * each, and hammer clicks toggle the post or cycle the type. Outline and collision shapes are
 * looked up from three 16-entry tables built once in the static block and indexed by mask().
 * surroundings, postInColumn and hasPost read the wider neighbourhood into BarrierGeometry records
 * for the geometry code.
 */
package com.telsadex.block.barrier;

import com.telsadex.TelsaDex;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.mojang.serialization.MapCodec;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_10;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * The Carpenter's Barrier — a connecting wall made of a post plus four
 * independent arms. The set of blocks an arm connects to is a data tag;
 * barriers additionally connect to other barriers and to gates.
 */
public class CarpentersBarrierBlock extends CoverableBlock {

    public static final MapCodec<CarpentersBarrierBlock> CODEC = method_54094(CarpentersBarrierBlock::new);

    /** Barrier type, shared with the gate. */
    public static final class_2754<BarrierType> TYPE = class_2754.method_11850("type", BarrierType.class);
    /**
     * When true, connectsTo stops arms from joining plain solid faces, though barriers, gates and
     * tagged blocks still connect; the hammer's left click toggles it.
     */
    public static final class_2746 POST = class_2746.method_11825("post");

    /** Connection property per side. */
    public static final Map<class_2350, class_2746> CONNECTIONS = Map.of(
            class_2350.field_11043, class_2741.field_12489,
            class_2350.field_11035, class_2741.field_12540,
            class_2350.field_11039, class_2741.field_12527,
            class_2350.field_11034, class_2741.field_12487);

    /** Blocks that barrier arms connect to (additionally to barriers and gates). */
    public static final class_6862<class_2248> CONNECTS_TO = class_6862.method_40092(class_7924.field_41254, TelsaDex.id("barrier_connects_to"));

    /** Collision cache, indexed by arm bitmask (N=1, S=2, W=4, E=8). */
    private static final class_265[] COLLISION = new class_265[16];
    /**
     * Vanilla arm encoding: 6–10 horizontally, full block height.
     */
    private static final class_265[] OUTLINE_VANILLA = new class_265[16];
    /**
     * Wide arm encoding for the other types: 4–12 horizontally, a straight
     * run narrowed to 5–11, full block height.
     */
    private static final class_265[] OUTLINE_WIDE = new class_265[16];

    static {
        // Every one of the 16 arm combinations is built here once, so each shape query afterwards
        // is an array read; bit 1 is north, 2 south, 4 west and 8 east.
        for (int mask = 0; mask < 16; mask++) {
            boolean n = (mask & 1) != 0, s = (mask & 2) != 0, w = (mask & 4) != 0, e = (mask & 8) != 0;
            class_265 collision = class_259.method_1073();
            if (n || s) {
                // North/south run: x 6–10, y up to 24, so the collision stands taller than the
                // 16-high outline; z reaches 0 for a north arm and 16 for a south arm. For
                // example, mask 1 (north only) gives z 0–10.
                collision = method_9541(6, 0, n ? 0 : 6, 10, 24, s ? 16 : 10);
            }
            // The west/east box is also added when there is no north or south arm, so mask 0 still
            // gets a 6–10 by 6–10 centre column rather than an empty shape.
            if (w || e || (!n && !s)) {
                collision = class_259.method_1084(collision, method_9541(w ? 0 : 6, 0, 6, e ? 16 : 10, 24, 10));
            }
            COLLISION[mask] = collision.method_1097();

            // A single box from the lowest to the highest arm extent, so two arms at a corner fill
            // the gap between them: mask 9 (north and east) gives x 6–16, z 0–10.
            OUTLINE_VANILLA[mask] = method_9541(w ? 0 : 6, 0, n ? 0 : 6, e ? 16 : 10, 16, s ? 16 : 10);

            // Wide (4–12) arms; a straight run narrows to 5–11.
            double xLo = w ? 0 : 4, xHi = e ? 16 : 12, zLo = n ? 0 : 4, zHi = s ? 16 : 12;
            // Only the two straight runs narrow: mask 3 (north and south) gives x 5–11, z 0–16,
            // and mask 12 gives z 5–11. Any other mask keeps 4–12, so mask 1 gives x 4–12, z 0–12.
            if (n && s && !w && !e) { xLo = 5; xHi = 11; }
            else if (!n && !s && w && e) { zLo = 5; zHi = 11; }
            OUTLINE_WIDE[mask] = method_9541(xLo, 0, zLo, xHi, 16, zHi);
        }
    }

    /**
     * The default state is VANILLA with no post, no arms, light 0 and dry; LIGHT and WATERLOGGED
     * are inherited, and the super call in method_9515 registers them.
     */
    public CarpentersBarrierBlock(class_4970.class_2251 properties) {
        super(properties);
        class_2680 state = this.field_10647.method_11664()
                .method_11657(TYPE, BarrierType.VANILLA)
                .method_11657(POST, false)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false);
        for (class_2746 property : CONNECTIONS.values()) {
            state = state.method_11657(property, false);
        }
        this.method_9590(state);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // Every property the constructor sets must be registered here, because setting a property
        // missing from the state definition fails.
        builder.method_11667(TYPE, POST);
        CONNECTIONS.values().forEach(builder::method_11667);
    }

    /** Which of the four arms are connected in this state. */
    public static Set<class_2350> connections(class_2680 state) {
        Set<class_2350> sides = EnumSet.noneOf(class_2350.class);
        CONNECTIONS.forEach((side, property) -> {
            if (state.method_11654(property)) {
                sides.add(side);
            }
        });
        return sides;
    }

    /** Arm bitmask in {@link BarrierGeometry#SIDES} bit order. */
    private static int mask(class_2680 state) {
        // The bits follow BarrierGeometry.SIDES rather than CONNECTIONS, whose Map.of iteration
        // order is unspecified. The tables only line up when SIDES runs north, south, west, east;
        // with that order, north plus east gives 1 | 8 = 9.
        int mask = 0;
        int bit = 1;
        for (class_2350 side : BarrierGeometry.SIDES) {
            if (state.method_11654(CONNECTIONS.get(side))) {
                mask |= bit;
            }
            bit <<= 1;
        }
        return mask;
    }

    /** Whether a barrier at {@code pos} on {@code side} should connect to the neighbor. */
    public static boolean connectsTo(class_1922 level, class_2338 neighborPos, class_2350 side, boolean forcedPost) {
        // Checks run in a fixed order: barriers, gates and tagged blocks always connect, even with
        // forcedPost. A class_2349 on a side whose axis passes method_10179 decides alone.
        // Anything else needs no forced post, method_9581 false, and a face toward this block that
        // passes method_26206.
        class_2680 neighbor = level.method_8320(neighborPos);
        class_2248 block = neighbor.method_26204();
        if (block instanceof CarpentersBarrierBlock || block instanceof CarpentersGateBlock
                || neighbor.method_26164(CONNECTS_TO)) {
            return true;
        }
        if (block instanceof class_2349 && side.method_10166().method_10179()) {
            return class_2349.method_16703(neighbor, side);
        }
        return !forcedPost && !method_9581(neighbor)
                && neighbor.method_26206(level, neighborPos, side.method_10153());
    }

    /** Recomputes all four arms from the current neighbors, leaving POST untouched. */
    private static class_2680 withConnections(class_2680 state, class_1922 level, class_2338 pos) {
        for (Map.Entry<class_2350, class_2746> entry : CONNECTIONS.entrySet()) {
            class_2350 side = entry.getKey();
            // POST is read from the state being rebuilt, so callers must set POST first, as the
            // hammer toggle does before calling here.
            state = state.method_11657(entry.getValue(),
                    connectsTo(level, pos.method_10093(side), side, state.method_11654(POST)));
        }
        return state;
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        // POST stays false on placement, so a fresh barrier can join solid faces.
        class_2680 state = this.method_9564()
                .method_11657(WATERLOGGED, placedInWater(context))
                .method_11657(TYPE, adjacentType(level, pos, BarrierType.VANILLA));
        return withConnections(state, level, pos);
    }

    /**
     * Inherits the type from an adjacent barrier or gate on a fresh place,
     * falling back to {@code fallback}; the last adjacency found in enum
     * order wins. Shared with {@link CarpentersGateBlock}.
     */
    static BarrierType adjacentType(class_1922 level, class_2338 pos, BarrierType fallback) {
        // The loop goes through every value of class_2350, and each later barrier or gate
        // overwrites the earlier result. If a type-A barrier comes first and a type-B gate later,
        // the result is B. Both branches read the same property object, because the gate's TYPE is
        // this TYPE.
        BarrierType type = fallback;
        for (class_2350 dir : class_2350.values()) {
            class_2680 adjacent = level.method_8320(pos.method_10093(dir));
            if (adjacent.method_26204() instanceof CarpentersBarrierBlock) {
                type = adjacent.method_11654(TYPE);
            } else if (adjacent.method_26204() instanceof CarpentersGateBlock) {
                type = adjacent.method_11654(CarpentersGateBlock.TYPE);
            }
        }
        return type;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
                                     class_1936 level, class_2338 pos, class_2338 neighborPos) {
        // Only the arm facing the changed neighbour is recomputed. A direction with no arm
        // property makes get return null and keeps super's state, and POST is never changed here.
        state = super.method_9559(state, direction, neighborState, level, pos, neighborPos);
        class_2746 property = CONNECTIONS.get(direction);
        return property == null
                ? state
                : state.method_11657(property, connectsTo(level, neighborPos, direction, state.method_11654(POST)));
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Vanilla types use the narrow arm run; the others use the wide one.
        int mask = mask(state);
        return state.method_11654(TYPE).isVanilla() ? OUTLINE_VANILLA[mask] : OUTLINE_WIDE[mask];
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Collision ignores TYPE: every type gets the same 24-high, 6–10 wide arms.
        return COLLISION[mask(state)];
    }

    @Override
    protected class_265 method_25959(class_2680 state, class_1922 level, class_2338 pos) {
        // Reuses the outline; the class_3726 value is not read by method_9530 above.
        return method_9530(state, level, pos, class_3726.method_16194());
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        // The same empty shape that the collision union starts from.
        return class_259.method_1073();
    }

    /** Lets skylight through unless waterlogged. */
    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return !state.method_11654(WATERLOGGED);
    }

    /** Mobs never path through a barrier. */
    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        // Returns false for every class_10 value, whatever the state.
        return false;
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 blockState, class_1937 level, class_2338 pos,
                                        CoverableBlockEntity coverable, class_1657 player, class_2350 face) {
        // Only runs while level.field_9236 is false, but still returns true on both sides.
        if (!level.field_9236) {
            class_2680 post = blockState.method_11657(POST, !blockState.method_11654(POST));
            // All four arms are rebuilt after the toggle, because forcedPost changes whether plain
            // solid faces connect.
            level.method_8652(pos, withConnections(post, level, pos), 3);
        }
        return true;
    }

    @Override
    protected boolean onHammerRightClick(class_2680 blockState, class_1937 level, class_2338 pos,
                                         CoverableBlockEntity coverable, class_1657 player, class_2350 face) {
        if (!level.field_9236) {
            BarrierType type = blockState.method_11654(TYPE);
            // Sneaking (method_21823) steps through subtypes; otherwise the main type advances.
            type = player.method_21823() ? type.nextSubType() : type.nextType();
            level.method_8652(pos, blockState.method_11657(TYPE, type), 3);
        }
        return true;
    }

    /** Every side can be covered. */
    @Override
    protected boolean canCoverSide(CoverableBlockEntity coverable, int side) {
        return true;
    }

    /** Gathers the neighbourhood the barrier's geometry depends on. */
    public static BarrierGeometry.Surroundings surroundings(class_1922 level, class_2338 pos) {
        class_2338 above = pos.method_10084();
        Set<class_2350> connectedAbove = EnumSet.noneOf(class_2350.class);
        for (class_2350 side : BarrierGeometry.SIDES) {
            // Arms of the space one block up are tested with forcedPost false, so solid faces
            // there count.
            if (connectsTo(level, above.method_10093(side), side, false)) {
                connectedAbove.add(side);
            }
        }
        return new BarrierGeometry.Surroundings(
                connectedAbove,
                connectsTo(level, above, class_2350.field_11036, false),
                isBarrier(level.method_8320(pos.method_10074())),
                isBarrier(level.method_8320(above)),
                postInColumn(level, pos));
    }

    private static boolean isBarrier(class_2680 state) {
        return state.method_26204() instanceof CarpentersBarrierBlock;
    }

    /** Post presence anywhere along the barrier column (walk up/down to first gap). */
    static boolean postInColumn(class_1922 level, class_2338 pos) {
        // Walks up from pos and then down from pos, using a fresh cursor each time, so pos itself
        // is checked twice. A walk ends at the first non-barrier or when method_31606 reports the
        // cursor. For example, a post two blocks below, with barriers at pos and pos-1, is found
        // on the downward walk.
        for (int step : new int[] {1, -1}) {
            class_2338.class_2339 cursor = pos.method_25503();
            while (!level.method_31606(cursor) && isBarrier(level.method_8320(cursor))) {
                if (hasPost(level, cursor)) {
                    return true;
                }
                cursor.method_10100(0, step, 0);
            }
        }
        return false;
    }

    /**
     * Post rule: own POST flag, a dry block above that is tagged or has no
     * collision, an adjacent gate, or the arm layout.
     */
    static boolean hasPost(class_1922 level, class_2338 pos) {
        // Only barrier states have POST; postInColumn calls this only after isBarrier passed.
        class_2680 state = level.method_8320(pos);
        if (state.method_11654(POST)) {
            return true;
        }
        class_2338 above = pos.method_10084();
        class_2680 blockAbove = level.method_8320(above);
        if (!blockAbove.method_26215() && blockAbove.method_26227().method_15769()
                && (blockAbove.method_26164(class_3481.field_15470) || blockAbove.method_26220(level, above).method_1110())) {
            return true;
        }
        for (class_2350 side : BarrierGeometry.SIDES) {
            if (level.method_8320(pos.method_10093(side)).method_26204() instanceof CarpentersGateBlock) {
                return true;
            }
        }
        boolean n = state.method_11654(class_2741.field_12489), s = state.method_11654(class_2741.field_12540);
        boolean w = state.method_11654(class_2741.field_12527), e = state.method_11654(class_2741.field_12487);
        // Gives a post unless the arms form exactly one straight run. North and south alone give
        // false == true plus no west/east arm, so no post. No arms, one arm, a corner, a T or a
        // cross all give a post; for example, north plus east gives false == false.
        return (w && e) == (n && s) || ((w || e) && (n || s));
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        class_2680 rotated = state;
        // Each value is read from the unrotated state and written to the rotated side's property,
        // so a value already moved is never read again and passed on a second time.
        for (Map.Entry<class_2350, class_2746> entry : CONNECTIONS.entrySet()) {
            rotated = rotated.method_11657(CONNECTIONS.get(rotation.method_10503(entry.getKey())), state.method_11654(entry.getValue()));
        }
        return rotated;
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        class_2680 mirrored = state;
        for (Map.Entry<class_2350, class_2746> entry : CONNECTIONS.entrySet()) {
            // Same as rotation: the values come from the original state, and each lands on the
            // property of the side that method_10343 maps to.
            mirrored = mirrored.method_11657(CONNECTIONS.get(mirror.method_10343(entry.getKey())), state.method_11654(entry.getValue()));
        }
        return mirrored;
    }
}
