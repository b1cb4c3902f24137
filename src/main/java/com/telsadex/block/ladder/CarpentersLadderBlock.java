/*
 * Defines a ladder block whose state carries a facing and a LadderType, and whose outline shape is
 * looked up from LadderGeometry by facing. Placing it on a top or bottom face makes a
 * free-standing ladder with a vertical-axis facing. Unless the player sneaks, a ladder directly
 * above or below passes on its type and facing. Hammer clicks cycle TYPE forwards or backwards,
 * and rotation and mirroring treat free-standing facings apart from wall facings. The static joins
 * method reports same-facing ladder neighbours across the width, as the LadderGeometry.Joins that
 * LadderGeometry.parts takes.
 */
package com.telsadex.block.ladder;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.sided.SidedBlock;
import com.telsadex.config.CBConfig;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class CarpentersLadderBlock extends SidedBlock {

    public static final MapCodec<CarpentersLadderBlock> CODEC = method_54094(CarpentersLadderBlock::new);

    public static final class_2754<LadderType> TYPE = class_2754.method_11850("type", LadderType.class);

    /**
     * Holds one precomputed outline per direction, indexed by ordinal, so method_9530 needs only
     * an array lookup.
     */
    private static final class_265[] SHAPES = new class_265[6];

    static {
        for (class_2350 facing : class_2350.values()) {
            SHAPES[facing.ordinal()] = LadderGeometry.outline(facing).shape();
        }
    }

    public CarpentersLadderBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state is facing field_11043, DEFAULT type, LIGHT 0 and not waterlogged;
        // FACING, LIGHT and WATERLOGGED are inherited rather than declared here.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(TYPE, LadderType.DEFAULT).method_11657(LIGHT, 0).method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // TYPE is added after the parent's properties; without it, the method_11657 and
        // method_11654 calls on TYPE in this class would have no property to act on.
        builder.method_11667(TYPE);
    }

    /**
     * Clicking the top or bottom of a block needs a solid face or another
     * ladder behind it, and makes a free-standing ladder whose facing follows
     * the player's horizontal look axis. Unless sneaking, the type and facing
     * of a ladder directly above or below are copied when that state can stay
     * at the position.
     */
    @Override
    @Nullable
    protected class_2680 placementState(class_1750 context, class_2680 state) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2350 clicked = context.method_8038();
        if (clicked.method_10166() == class_2350.class_2351.field_11052) {
            // support is the block whose face was clicked: clicking the top face of a block leaves
            // pos one above it and support at that block.
            class_2338 support = pos.method_10093(clicked.method_10153());
            class_2680 supportState = level.method_8320(support);
            // A ladder counts as support even without a sturdy face, so free-standing ladders can
            // stack on one another.
            if (!supportState.method_26206(level, support, clicked) && !(supportState.method_26204() instanceof CarpentersLadderBlock)) {
                return null;
            }
            // Looking along X gives field_11036, whose outline spans the full Z width; otherwise
            // field_11033, which spans X. Either way the ladder's width lies across the player's
            // view.
            boolean lookingAlongX = context.method_8042().method_10166() == class_2350.class_2351.field_11048;
            state = state.method_11657(FACING, lookingAlongX ? class_2350.field_11036 : class_2350.field_11033);
        }

        if (!context.method_8046()) {
            // Above is checked first and below last, so when both neighbours are ladders and both
            // copies fit, the one below wins.
            for (class_2338 other : new class_2338[] { pos.method_10084(), pos.method_10074() }) {
                class_2680 ladder = level.method_8320(other);
                if (ladder.method_26204() instanceof CarpentersLadderBlock) {
                    class_2680 copied = state.method_11657(TYPE, ladder.method_11654(TYPE)).method_11657(FACING, ladder.method_11654(FACING));
                    // A copy that fails method_26184 here is dropped, and the state keeps its own
                    // facing and type.
                    if (copied.method_26184(level, pos)) {
                        state = copied;
                    }
                }
            }
        }
        return state;
    }

    /**
     * Free-standing ladders, and all ladders when free-standing ladders are
     * enabled in the config, need no support; otherwise the wall requirement
     * of the parent block applies.
     */
    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // The checks run left to right, so the parent's support check runs only for wall ladders
        // while the config option is off.
        return LadderGeometry.freestanding(state.method_11654(FACING)) || CBConfig.enableFreeStandingLadders || super.method_9558(state, level, pos);
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {
        // Runs on every call with no field_9236 check, unlike the right-click handler.
        level.method_8652(pos, state.method_11657(TYPE, state.method_11654(TYPE).next()), 3);
        return true;
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {
        // The state is written only when field_9236 is false; true is returned either way.
        if (!level.field_9236) {
            level.method_8652(pos, state.method_11657(TYPE, state.method_11654(TYPE).previous()), 3);
        }
        return true;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(FACING).ordinal()];
    }

    /**
     * Whether a ladder with the same facing sits on each side of this one,
     * along the axis across the ladder's width.
     */
    public static LadderGeometry.Joins joins(class_1922 level, class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        // For field_11043, along gives X, so the two X neighbours are tested; low is the
        // field_11060 one on that axis.
        class_2350 low = class_2350.method_10156(class_2350.class_2352.field_11060, LadderGeometry.along(facing));
        return new LadderGeometry.Joins(joins(level, pos.method_10093(low), facing), joins(level, pos.method_10093(low.method_10153()), facing));
    }

    /** A ladder that could continue into its neighbour — same block, same direction. */
    private static boolean joins(class_1922 level, class_2338 pos, class_2350 facing) {
        class_2680 other = level.method_8320(pos);
        return other.method_26204() instanceof CarpentersLadderBlock && other.method_11654(FACING) == facing;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        class_2350 facing = state.method_11654(FACING);
        if (LadderGeometry.freestanding(facing)) {
            // A quarter turn swaps field_11036 and field_11033, whose outlines span Z and X
            // respectively, so the width turns with the rotation; a half turn keeps the state.
            boolean quarter = rotation == class_2470.field_11463 || rotation == class_2470.field_11465;
            return quarter ? state.method_11657(FACING, facing.method_10153()) : state;
        }
        return super.method_9598(state, rotation);
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Free-standing ladders ignore mirroring; wall ladders use the parent's handling.
        return LadderGeometry.freestanding(state.method_11654(FACING)) ? state : super.method_9569(state, mirror);
    }
}
