package com.telsadex.block.sided;

import com.telsadex.block.coverable.CoverableBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A block attached to one face of its support: the base of the button, lever, pressure plate,
 * daylight sensor, torch and ladder. {@link #FACING} is the face it was placed on, pointing away
 * from the support, so the support is the neighbour on the opposite side. The block goes with its
 * support.
 */
public abstract class SidedBlock extends CoverableBlock {

    public static final class_2753 FACING = class_2741.field_12525;

    protected SidedBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FACING);
    }

    /** Whether the block may face this way at all. Every facing is allowed unless a subclass says otherwise. */
    protected boolean canAttach(class_2350 facing) {
        return true;
    }

    /**
     * Adjusts the state being placed, whose FACING is the clicked face, or refuses the placement by
     * returning null. The state is kept by default.
     */
    @Nullable
    protected class_2680 placementState(class_1750 context, class_2680 state) {
        return state;
    }

    /** The position of the block that {@code state} at {@code pos} is attached to. */
    public static class_2338 supportPos(class_2680 state, class_2338 pos) {
        return pos.method_10093(state.method_11654(FACING).method_10153());
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = placementState(context, method_9564()
                .method_11657(FACING, context.method_8038())
                .method_11657(WATERLOGGED, placedInWater(context)));
        // The hook may have changed the facing, so the checks read it from the hook's result.
        return state != null && canAttach(state.method_11654(FACING))
                && state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        class_2338 support = supportPos(state, pos);
        return canAttach(facing) && level.method_8320(support).method_26206(level, support, facing);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        class_2680 updated = super.method_9559(state, direction, neighborState, level, pos, neighborPos);
        // A change at the support that leaves nothing to hold on to turns the block into air in this
        // same update, so it drops at once.
        if (direction == state.method_11654(FACING).method_10153() && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return updated;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
