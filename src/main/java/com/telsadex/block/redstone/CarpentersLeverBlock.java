/*
 * Implements a toggle lever. Each server-side activation, and each explosion passing its
 * method_60274 check, flips POWERED and plays a click carrying the new on/off value, which
 * switches the output between 15 and 0. Nothing is scheduled, so the lever stays where it was
 * left. AXIS records whether the handle lies along Z or X: placementState sets it once,
 * method_9598 swaps it on quarter turns, and method_9530 combines it with FACING to pick the
 * outline.
 */
package com.telsadex.block.redstone;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.mojang.serialization.MapCodec;

import java.util.function.BiConsumer;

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
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3417;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** Lever toggled by right-click or by explosions */
public class CarpentersLeverBlock extends SidedRedstoneBlock {

    public static final MapCodec<CarpentersLeverBlock> CODEC = method_54094(CarpentersLeverBlock::new);
    public static final class_2746 POWERED = class_2741.field_12484;
    /**
     * placementState only ever stores X or Z here, never the vertical axis.
     */
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;

    /**
     * Indexed as [facing ordinal][1 when alongZ]. The lookup follows rotation because FACING is
     * turned by the base class and AXIS is swapped in method_9598.
     */
    private static final class_265[][] SHAPES = new class_265[6][2];

    static {
        for (class_2350 facing : class_2350.values()) {
            for (int alongZ = 0; alongZ < 2; alongZ++)
                SHAPES[facing.ordinal()][alongZ] = RedstoneGeometry.leverBase(facing, alongZ == 1).shape();
        }
    }

    public CarpentersLeverBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(INVERTED, false)
                .method_11657(POWERED, false)
                .method_11657(AXIS, class_2350.class_2351.field_11051)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(POWERED, AXIS);
    }

    public static boolean alongZ(class_2680 state) {
        // Any axis other than Z counts as not along Z, which is why the rotation swap can map it
        // straight to X.
        return state.method_11654(AXIS) == class_2350.class_2351.field_11051;
    }

    @Override
    protected class_2680 placementState(class_1750 context, class_2680 state) {
        // on floor or ceiling the axis follows the player's horizontal facing; on walls, the facing's axis
        class_2350 facing = state.method_11654(FACING);
        // For example, a lever on the floor placed by a player facing east gets X from the player,
        // while one facing north on a wall gets Z from its own facing.
        class_2350.class_2351 axis = facing.method_10166() == class_2350.class_2351.field_11052 ? context.method_8042().method_10166() : facing.method_10166();
        return state.method_11657(AXIS, axis);
    }

    @Override
    protected int activeOutput(class_2680 state) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected void postOnBlockActivated(
            class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be,
            class_1657 player, class_1268 hand, class_3965 hit, CoverableBlock.ActionResult result) {

        if (!level.field_9236) {
            // The new value is the inverse of the current one, so two activations bring the lever
            // back to where it started.
            boolean on = !state.method_11654(POWERED);
            setPowerState(level, pos, state.method_11657(POWERED, on));
            click(level, pos, player, class_3417.field_14962, on);
        }

        // This runs on both sides so the client also reports the action as handled and silent.
        result.setAltered().setNoSound();
    }

    @Override
    protected void method_55124(class_2680 state, class_1937 level, class_2338 pos, class_1927 explosion, BiConsumer<class_1799, class_2338> drops) {
        // Every qualifying explosion toggles the lever, so a second blast turns it back off. The
        // super call still runs so the base handling is kept.
        if (!level.field_9236 && explosion.method_60274()) {
            boolean on = !state.method_11654(POWERED);
            setPowerState(level, pos, state.method_11657(POWERED, on));
            click(level, pos, null, class_3417.field_14962, on);
        }

        super.method_55124(state, level, pos, explosion, drops);
    }

    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(FACING).ordinal()][alongZ(state) ? 1 : 0];
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // The base rotation runs first, so FACING is already turned before AXIS is adjusted; half
        // turns and no rotation leave AXIS as it was.
        state = super.method_9598(state, rotation);

        // a quarter turn swaps the horizontal axis
        if (rotation == class_2470.field_11463 || rotation == class_2470.field_11465)
            state = state.method_11657(AXIS, alongZ(state) ? class_2350.class_2351.field_11048 : class_2350.class_2351.field_11051);

        return state;
    }

}
