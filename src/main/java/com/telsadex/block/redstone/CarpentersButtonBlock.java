/*
 * Implements a momentary button on the SidedRedstoneBlock base. A server-side press, from a
 * player's activation or from an explosion that passes its method_60274 check, sets POWERED, plays
 * the press click and schedules a call on this block PRESS_TICKS ticks later; method_9588 then
 * clears POWERED with the release sound. POWERED drives both the redstone level (15 or 0 through
 * activeOutput) and which precomputed outline method_9530 returns, so the two always agree. Every
 * state change goes through the base class's setPowerState and click.
 */
package com.telsadex.block.redstone;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.mojang.serialization.MapCodec;

import java.util.function.BiConsumer;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Button that releases {@link #PRESS_TICKS} ticks after being pressed, by a player or an explosion. */
public class CarpentersButtonBlock extends SidedRedstoneBlock {

    public static final MapCodec<CarpentersButtonBlock> CODEC = method_54094(CarpentersButtonBlock::new);
    public static final class_2746 POWERED = class_2741.field_12484;

    /** Ticks the pressed state stays active */
    public static final int PRESS_TICKS = 20;

    /**
     * Indexed as [facing ordinal][0 released, 1 pressed] and filled once for all six directions,
     * so method_9530 is only an array lookup.
     */
    private static final class_265[][] SHAPES = new class_265[6][2];

    static {
        for (class_2350 facing : class_2350.values()) {
            for (int pressed = 0; pressed < 2; pressed++)
                SHAPES[facing.ordinal()][pressed] = RedstoneGeometry.button(facing, pressed == 1).shape();
        }
    }

    public CarpentersButtonBlock(class_4970.class_2251 properties) {
        super(properties);
        // POWERED starts false, so a freshly created button gives 0 output until pressed.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(INVERTED, false)
                .method_11657(POWERED, false)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // POWERED has to be added on top of the base properties, or the method_11657 calls in the
        // constructor and handlers would have no property to set.
        builder.method_11667(POWERED);
    }

    @Override
    protected int activeOutput(class_2680 state) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected void postOnBlockActivated(
            class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be,
            class_1657 player, class_1268 hand, class_3965 hit, CoverableBlock.ActionResult result) {

        // A press is ignored while the button is already down, so repeated clicks do not restart
        // the countdown; the timer from the first press decides the release.
        if (!state.method_11654(POWERED)) {
            if (!level.field_9236) {
                setPowerState(level, pos, state.method_11657(POWERED, true));
                click(level, pos, player, class_3417.field_14791, true);
                level.method_39279(pos, this, PRESS_TICKS);
            }

            // This runs on both sides so the client also treats the action as handled and silent,
            // while only the server changes state.
            result.setAltered().setNoSound();
        }
    }

    @Override
    protected void method_55124(class_2680 state, class_1937 level, class_2338 pos, class_1927 explosion, BiConsumer<class_1799, class_2338> drops) {
        // Follows the same rule as activation: it only presses when the explosion passes its check
        // and the button is not already down. The super call still runs afterwards, so the base
        // handling of the explosion is kept.
        if (!level.field_9236 && explosion.method_60274() && !state.method_11654(POWERED)) {
            setPowerState(level, pos, state.method_11657(POWERED, true));
            click(level, pos, null, class_3417.field_14791, true);
            level.method_39279(pos, this, PRESS_TICKS);
        }

        super.method_55124(state, level, pos, explosion, drops);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // If the button is already released when the scheduled call arrives, nothing happens and
        // no release sound plays.
        if (state.method_11654(POWERED)) {
            setPowerState(level, pos, state.method_11657(POWERED, false));
            click(level, pos, null, class_3417.field_14954, false);
        }
    }

    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // For example, a pressed button facing north reads SHAPES[north ordinal][1].
        return SHAPES[state.method_11654(FACING).ordinal()][state.method_11654(POWERED) ? 1 : 0];
    }

}
