/*
 * Models a gate whose state holds a barrier type, a facing, an open flag and a powered flag.
 * Placement needs support below, stores only an axis in FACING and opens at once if placed
 * powered. Player use, explosions and changes in redstone power all end in setGate. setGate writes
 * the state, plays the sound and copies the open state to the nearest stacked gate. The shapes
 * come from panel, whose thickness depends on the type and whose direction depends on the facing
 * axis.
 */
package com.telsadex.block.barrier;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.mojang.serialization.MapCodec;

import java.util.function.BiConsumer;

import net.minecraft.class_10;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

/**
 * The Carpenter's Gate — a gate that matches the barrier types, with
 * facing, open and powered states. Opening or closing also updates a
 * stacked gate of the same orientation. Styling, hammer, and the whole
 * covering pipeline run through {@link CoverableBlock}.
 */
public class CarpentersGateBlock extends CoverableBlock {

    public static final MapCodec<CarpentersGateBlock> CODEC = method_54094(CarpentersGateBlock::new);

    /** Barrier type, shared with the barrier. */
    public static final class_2754<BarrierType> TYPE = CarpentersBarrierBlock.TYPE;
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 POWERED = class_2741.field_12484;

    public CarpentersGateBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default is a closed, unpowered VANILLA gate facing west.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(TYPE, BarrierType.VANILLA)
                .method_11657(FACING, class_2350.field_11039)
                .method_11657(OPEN, false)
                .method_11657(POWERED, false)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(TYPE, FACING, OPEN, POWERED);
    }

    /**
     * Whether the gate faces along the Z axis; its panel then runs along Z.
     */
    public static boolean acrossZ(class_2680 state) {
        return state.method_11654(FACING).method_10166() == class_2350.class_2351.field_11051;
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        // Returning null refuses placement when the block below fails method_51366.
        if (!level.method_8320(pos.method_10074()).method_51366()) {
            return null;
        }
        class_2350 look = context.method_8042();
        boolean powered = level.method_49803(pos);
        return this.method_9564()
                .method_11657(FACING, look.method_10166() == class_2350.class_2351.field_11048 ? class_2350.field_11035 : class_2350.field_11039)
                .method_11657(TYPE, CarpentersBarrierBlock.adjacentType(level, pos, BarrierType.VANILLA))
                .method_11657(OPEN, powered)
                .method_11657(POWERED, powered)
                .method_11657(WATERLOGGED, placedInWater(context));
    }

    @Override
    protected void postOnBlockActivated(class_2680 blockState, class_1937 level, class_2338 pos,
                                        CoverableBlockEntity coverable, class_1657 player, class_1268 hand,
                                        class_3965 hitResult, ActionResult result) {
        if (!level.field_9236) {
            class_2680 opened = blockState.method_11654(OPEN)
                    ? blockState.method_11657(OPEN, false)
                    : openAwayFrom(blockState, player.method_5735());
            setGate(level, pos, opened, player, true);
        }
        // Applied on both sides, while the state change above happens only when field_9236 is
        // false.
        result.setAltered().setNoSound();
    }

    /** Opens the gate, choosing its facing on the same axis from the player's look direction. */
    static class_2680 openAwayFrom(class_2680 state, class_2350 look) {
        class_2350 facing;
        // The facing stays on the gate's current axis. A Z-axis gate faces south when the look is
        // east and north otherwise; an X-axis gate faces west when the look is south and east
        // otherwise.
        if (acrossZ(state)) {
            facing = look == class_2350.field_11034 ? class_2350.field_11035 : class_2350.field_11043;
        } else {
            facing = look == class_2350.field_11035 ? class_2350.field_11039 : class_2350.field_11034;
        }
        return state.method_11657(FACING, facing).method_11657(OPEN, true);
    }

    @Override
    protected void method_55124(class_2680 state, class_1937 level, class_2338 pos, class_1927 explosion,
                                BiConsumer<class_1799, class_2338> dropConsumer) {
        // Only explosions for which method_60274 is true toggle the gate, and only an unpowered
        // one, so a gate held by redstone keeps its state.
        if (!level.field_9236 && explosion.method_60274() && !state.method_11654(POWERED)) {
            setGate(level, pos, state.method_11657(OPEN, !state.method_11654(OPEN)), null, true);
        }
        super.method_55124(state, level, pos, explosion, dropConsumer);
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock,
                               class_2338 neighborPos, boolean movedByPiston) {
        super.method_9612(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        if (level.field_9236) {
            return;
        }
        // The state is read again because the passed-in one may be stale after super, and the
        // method stops if the block is no longer this gate.
        state = level.method_8320(pos);
        if (!state.method_27852(this)) {
            return;
        }
        boolean powered = level.method_49803(pos);
        // It acts only on a change in power. Example: a gate opened by hand (OPEN true, POWERED
        // false) that gets power only records POWERED. Losing power later differs from OPEN and
        // closes it.
        if (powered == state.method_11654(POWERED)) {
            return;
        }
        class_2680 next = state.method_11657(POWERED, powered);
        if (powered != state.method_11654(OPEN)) {
            setGate(level, pos, next.method_11657(OPEN, powered), null, true);
        } else {
            // The gate already matches the new power; only record it.
            level.method_8652(pos, next, 2);
        }
    }

    /**
     * Writes the gate at {@code pos} and, when the nearest stacked gate
     * (below first) shares its orientation, that gate too, playing the
     * open/close sound at {@code pos}.
     */
    private void setGate(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1657 player, boolean sound) {
        // Flag 3 is used here, unlike the flag-2 power-only write, so this path also plays the
        // sound and updates a stacked gate.
        level.method_8652(pos, state, 3);
        boolean open = state.method_11654(OPEN);
        if (sound) {
            // The pitch is a random factor times 0.1 plus 0.9, so it ranges 0.9–1.0; player may be
            // null for redstone and explosions.
            level.method_8396(null, pos, open ? class_3417.field_14766 : class_3417.field_14861,
                    class_3419.field_15245, 1.0F, level.method_8409().method_43057() * 0.1F + 0.9F);
            level.method_33596(player, open ? class_5712.field_28168 : class_5712.field_28169, pos);
        }
        // Below is checked before above, and the first gate found ends the loop even when its axis
        // differs. At most one stacked gate changes: clicking the middle of three only updates the
        // bottom one.
        for (class_2338 stacked : new class_2338[] {pos.method_10074(), pos.method_10084()}) {
            class_2680 otherState = level.method_8320(stacked);
            if (otherState.method_27852(this)) {
                if (acrossZ(otherState) == acrossZ(state)) {
                    // Written directly, not through setGate, so it copies the facing and open flag
                    // without a second sound.
                    level.method_8652(stacked, otherState.method_11657(FACING, state.method_11654(FACING)).method_11657(OPEN, open), 3);
                }
                return;
            }
        }
    }

    private static boolean thin(class_2680 state) {
        BarrierType type = state.method_11654(TYPE);
        // VANILLA and WALL give a 2-wide panel (7–9); every other type gives 4 wide (6–10).
        return type == BarrierType.VANILLA || type == BarrierType.WALL;
    }

    private static class_265 panel(class_2680 state, double height) {
        double lo = thin(state) ? 7 : 6, hi = 16 - lo;
        // hi mirrors lo around 8. A Z-axis gate spans x lo–hi with z 0–16; for example, a thin one
        // spans x 7–9.
        return acrossZ(state)
                ? method_9541(lo, 0, 0, hi, height, 16)
                : method_9541(0, 0, lo, 16, height, hi);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return panel(state, 16);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // An open gate has no collision; a closed one is 24 high, while the outline stays 16.
        return state.method_11654(OPEN) ? class_259.method_1073() : panel(state, 24);
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        return class_259.method_1073();
    }

    /** Lets skylight through unless waterlogged. */
    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return !state.method_11654(WATERLOGGED);
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        // Only path type field_50 passes, and only while the gate is open.
        return type == class_10.field_50 && state.method_11654(OPEN);
    }

    @Override
    protected boolean onHammerRightClick(class_2680 blockState, class_1937 level, class_2338 pos,
                                         CoverableBlockEntity coverable, class_1657 player, class_2350 face) {
        if (!level.field_9236) {
            BarrierType type = blockState.method_11654(TYPE);
            // Sneaking steps through subtypes; otherwise the main type advances, as with the
            // barrier.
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

    /** Whether gates are stacked below and above this one. */
    public static BarrierGeometry.GateSurroundings surroundings(class_1922 level, class_2338 pos) {
        // Only the block type is tested, so stacked gates count here whatever their axis or type.
        return new BarrierGeometry.GateSurroundings(
                level.method_8320(pos.method_10074()).method_26204() instanceof CarpentersGateBlock,
                level.method_8320(pos.method_10084()).method_26204() instanceof CarpentersGateBlock);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_11657(FACING, mirror.method_10343(state.method_11654(FACING)));
    }
}
