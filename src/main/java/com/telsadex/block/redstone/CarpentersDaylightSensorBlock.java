/*
 * Implements a daylight sensor. A server-only ticker from method_31645 calls updateReading every
 * UPDATE_TICKS game ticks. That method turns sky light minus the level's darkening, together with
 * two further level values, into a READING through the SENSITIVITY mode, and stores it only when
 * it changes. The redstone level is never stored; activeOutput derives it from SENSITIVITY and
 * READING on each call. A hammer right-click cycles SENSITIVITY on the server and tells the player
 * the new mode.
 */
package com.telsadex.block.redstone;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/** Daylight sensor whose reading tracks sky light; {@link SensorSensitivity} picks how the reading
 *  maps to redstone output */
public class CarpentersDaylightSensorBlock extends SidedRedstoneBlock {

    public static final MapCodec<CarpentersDaylightSensorBlock> CODEC = method_54094(CarpentersDaylightSensorBlock::new);

    public static final class_2754<SensorSensitivity> SENSITIVITY = class_2754.method_11850("sensitivity", SensorSensitivity.class);
    /**
     * The raw reading is kept in the block state, limited to 0..15, so a change in light becomes a
     * state change that setPowerState can apply.
     */
    public static final class_2758 READING = class_2758.method_11867("reading", 0, 15);

    /** Ticks between reading updates */
    public static final int UPDATE_TICKS = 20;

    /**
     * One outline per facing ordinal; all six are filled even though canAttach refuses one
     * direction.
     */
    private static final class_265[] SHAPES = new class_265[6];

    static {
        for (class_2350 facing : class_2350.values())
            SHAPES[facing.ordinal()] = RedstoneGeometry.daylightSensor(facing).shape();
    }

    public CarpentersDaylightSensorBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036)
                .method_11657(INVERTED, false)
                .method_11657(SENSITIVITY, SensorSensitivity.SLEEP)
                .method_11657(READING, 0)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(SENSITIVITY, READING);
    }

    @Override
    protected boolean canAttach(class_2350 facing) {
        // Only the direction named here is refused; the other five facings are accepted.
        return facing != class_2350.field_11033;
    }

    @Override
    protected int activeOutput(class_2680 state) {
        return state.method_11654(SENSITIVITY).output(state.method_11654(READING));
    }

    /** Non-zero output */
    public boolean isActive(class_2680 state) {
        // This uses the base class's output rather than calling activeOutput directly.
        return output(state) > 0;
    }

    /** Polls the sky every {@link #UPDATE_TICKS} ticks, server side only */
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Returns null on the client, so no ticker runs there. On the server, the level time
        // modulo 20 lets updateReading run on ticks 0, 20, 40 and so on, the same ticks for every
        // sensor.
        return level.field_9236 ? null : (tickLevel, pos, tickState, be) -> {
            if (tickLevel.method_8510() % UPDATE_TICKS == 0L) updateReading(tickLevel, pos, tickState);
        };
    }

    /** Updates the reading from sky light; only in dimensions that have sky light */
    public void updateReading(class_1937 level, class_2338 pos, class_2680 state) {
        // Returns early in dimensions without sky light. It also returns when the given state
        // belongs to another block, so that block's state is never rewritten with this sensor's
        // properties.
        if (!level.method_8597().comp_642() || !state.method_27852(this)) return;

        // For example, a sky light of 15 with a darkening of 4 gives 11; dark spots can give a
        // value below zero, which the sensitivity's reading has to handle.
        int skylight = level.method_8314(class_1944.field_9284, pos) - level.method_8594();
        int reading = state.method_11654(SENSITIVITY).reading(state.method_11654(FACING), skylight, level.method_8442(1.0F), level.method_8546());

        // Writing only on change avoids a block update every 20 ticks while the light is steady.
        if (reading != state.method_11654(READING)) setPowerState(level, pos, state.method_11657(READING, reading));
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {
        if (!level.field_9236) {
            SensorSensitivity next = state.method_11654(SENSITIVITY).next();
            setPowerState(level, pos, state.method_11657(SENSITIVITY, next));
            // The message key is built from the new mode's string name, so each mode needs a
            // matching "sensitivity_" key.
            message(player, "sensitivity_" + next.method_15434());
        }

        // Returns true on both sides, so the client also counts the click as handled.
        return true;
    }

    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(FACING).ordinal()];
    }

    /** Collision matches the outline */
    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return method_9530(state, level, pos, context);
    }

}
