/*
 * Implements a pressure plate whose state depends on which entities are inside its unpressed box.
 * On the server, the entity callback runs pressed; if a matching entity is found, the plate
 * powers, clicks and schedules a re-check CHECK_TICKS later. Each re-check either schedules the
 * next one while pressed still holds, or unpowers the plate with the release sound, so the plate
 * stays down as long as it is occupied. pressed filters entities by TRIGGER, which a hammer
 * right-click cycles.
 */
package com.telsadex.block.redstone;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Pressure plate with a configurable {@link PlateTrigger} filter for which entities press it */
public class CarpentersPressurePlateBlock extends SidedRedstoneBlock {

    public static final MapCodec<CarpentersPressurePlateBlock> CODEC = method_54094(CarpentersPressurePlateBlock::new);
    public static final class_2746 POWERED = class_2741.field_12484;
    public static final class_2754<PlateTrigger> TRIGGER = class_2754.method_11850("trigger", PlateTrigger.class);

    /** Ticks between occupancy re-checks while pressed */
    public static final int CHECK_TICKS = 20;

    /**
     * Indexed as [facing ordinal][0 up, 1 pressed], filled once for all six directions.
     */
    private static final class_265[][] SHAPES = new class_265[6][2];

    static {
        for (class_2350 facing : class_2350.values()) {
            for (int pressed = 0; pressed < 2; pressed++)
                SHAPES[facing.ordinal()][pressed] = RedstoneGeometry.pressurePlate(facing, pressed == 1).shape();
        }
    }

    public CarpentersPressurePlateBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036)
                .method_11657(INVERTED, false)
                .method_11657(POWERED, false)
                .method_11657(TRIGGER, PlateTrigger.PLAYER)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(POWERED, TRIGGER);
    }

    @Override
    protected int activeOutput(class_2680 state) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        // The entity passed in is not tested itself; pressed scans the whole box, so any contact
        // powers the plate when some matching entity is present. Plates that are already powered
        // skip this, so only one re-check chain runs.
        if (!level.field_9236 && !state.method_11654(POWERED) && pressed(state, level, pos)) {
            setPowerState(level, pos, state.method_11657(POWERED, true));
            // Only a player is passed as the source of the click; any other entity gives null.
            click(level, pos, entity instanceof class_1657 player ? player : null, class_3417.field_15217, true);
            level.method_39279(pos, this, CHECK_TICKS);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // If the plate was already unpowered, the pending re-check does nothing and schedules no
        // further one.
        if (!state.method_11654(POWERED)) return;

        if (pressed(state, level, pos)) {
            level.method_39279(pos, this, CHECK_TICKS);
        } else {
            setPowerState(level, pos, state.method_11657(POWERED, false));
            click(level, pos, null, class_3417.field_15116, false);
        }
    }

    public static boolean pressed(class_2680 state, class_1937 level, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        // The box always comes from the unpressed shape, so the detection area does not shrink
        // when the plate drops. The block-local box is moved to world coordinates at pos.
        class_238 bounds = RedstoneGeometry.pressurePlate(facing, false).shape().method_1107().method_996(pos);
        PlateTrigger trigger = state.method_11654(TRIGGER);
        // An entity counts only if the class_1301 predicate accepts it, method_5696 is false, and
        // the trigger matches. One match is enough; an empty area gives false.
        return !level.method_8333(null, bounds, entity -> class_1301.field_6155.test(entity) && !entity.method_5696()
                && trigger.triggeredBy(entity)).isEmpty();
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {
        if (!level.field_9236) {
            PlateTrigger next = state.method_11654(TRIGGER).next();
            setPowerState(level, pos, state.method_11657(TRIGGER, next));
            // The message key is "trigger_" plus the new mode's name, for example
            // "trigger_monster".
            message(player, "trigger_" + next.method_15434());
        }

        // Returns true on both sides, so the client also counts the click as handled.
        return true;
    }

    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(FACING).ordinal()][state.method_11654(POWERED) ? 1 : 0];
    }

}
