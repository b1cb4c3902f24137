/*
 * A stairs block whose outline comes from its SHAPE state and whose solidity comes from its
 * covers. On placement, method_9605 picks a shape from the clicked face and hit point through
 * StairsShape.forPlacement and lets StairsTransform join it to neighbouring stairs. method_9567
 * then rewrites the neighbours' shapes on the server. Both read neighbours through stairsAt.
 * Hammer clicks cycle the shape, stateForCovers sets SOLID, and SOLID drives the culling and light
 * methods below.
 */
package com.telsadex.block.stairs;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.config.CBConfig;
import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A coverable stairs block. The block state's {@link StairsShape} property selects the outline
 * shape; placing stairs next to each other joins their shapes, and the hammer cycles the shape.
 */
public class CarpentersStairsBlock extends CoverableBlock {

    public static final MapCodec<CarpentersStairsBlock> CODEC = method_54094(CarpentersStairsBlock::new);
    public static final class_2754<StairsShape> SHAPE = class_2754.method_11850("shape", StairsShape.class);
    /** True when every side has a cover that is a solid block. */
    public static final class_2746 SOLID = class_2746.method_11825("solid");

    public CarpentersStairsBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(SHAPE, StairsShape.POS_N)
                .method_11657(SOLID, false)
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
        // SHAPE and SOLID have to be registered here, next to the superclass's properties, before
        // the constructor's default state can set them.
        builder.method_11667(SHAPE, SOLID);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The outline ignores the context and returns the shape that StairsShape combined once,
        // when the enum was built.
        return state.method_11654(SHAPE).shape();
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        // Only stairs covered with solid blocks on every side cull their neighbours
        return state.method_11654(SOLID) ? state.method_11654(SHAPE).shape() : class_259.method_1073();
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        // This and the method below both follow SOLID, so they change together whenever a cover
        // change rewrites that flag.
        return state.method_11654(SOLID);
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return !state.method_11654(SOLID);
    }

    /**
     * Picks the shape from the clicked face and hit position, then joins it with adjacent stairs.
     * Sneaking keeps the plain click shape.
     */
    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        // Subtracting the block position turns the hit into block-local fractions, e.g. pos
        // (10,64,-3) and hit (10.25,64.9,-2.5) give (0.25,0.9,0.5). Clamping keeps hits that land
        // exactly on the boundary inside 0..1, the range forPlacement expects.
        class_243 hit = context.method_17698().method_1020(class_243.method_24954(pos));
        StairsShape shape = StairsShape.forPlacement(context.method_8038(),
                class_3532.method_15350(hit.field_1352, 0, 1),
                class_3532.method_15350(hit.field_1351, 0, 1),
                class_3532.method_15350(hit.field_1350, 0, 1),
                context.method_8042());
        if (!context.method_8046()) {
            class_1937 level = context.method_8045();
            // The lookup returns each neighbour's shape, or null where there are no stairs, so the
            // transform only sees stairs of this class.
            shape = StairsTransform.transform(shape, direction -> stairsAt(level, pos.method_10093(direction)));
        }
        return method_9564()
                .method_11657(SHAPE, shape)
                .method_11657(WATERLOGGED, placedInWater(context));
    }

    /**
     * Adjusts the shapes of adjacent stairs to join the newly placed block. Sneaking opts out.
     */
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Only the server rewrites neighbours. A null placer does not count as sneaking, so its
        // placements still join.
        if (level.field_9236 || placer != null && placer.method_5715()) {
            return;
        }

        Map<class_2350, StairsShape> changes = StairsTransform.transformAdjacent(
                state.method_11654(SHAPE), direction -> stairsAt(level, pos.method_10093(direction)));
        changes.forEach((direction, shape) -> {
            class_2338 neighbourPos = pos.method_10093(direction);
            // Only SHAPE changes on the neighbour's current state, so its SOLID, LIGHT and
            // WATERLOGGED values survive. Flag 3 notifies neighbours and syncs the change to
            // clients.
            level.method_8652(neighbourPos, level.method_8320(neighbourPos).method_11657(SHAPE, shape), 3);
        });
    }

    @Nullable
    private static StairsShape stairsAt(class_1922 level, class_2338 pos) {
        class_2680 neighbourState = level.method_8320(pos);
        // instanceof also accepts subclasses, so their shapes take part in joining.
        return neighbourState.method_26204() instanceof CarpentersStairsBlock
                ? neighbourState.method_11654(SHAPE)
                : null;
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity blockEntity, class_1657 player, class_2350 face) {
        // Left click steps within a group of four, e.g. POS_N, POS_S, POS_W, POS_E, then back to
        // POS_N.
        return setShape(level, pos, state, state.method_11654(SHAPE).nextDirection());
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity blockEntity, class_1657 player, class_2350 face) {
        // Right click changes the type, e.g. POS_N (id 8) becomes NEG_N (id 4), and NEG_N becomes
        // id 16, INT_POS_SE.
        return setShape(level, pos, state, state.method_11654(SHAPE).nextType());
    }

    private static boolean setShape(class_1937 level, class_2338 pos, class_2680 state, StairsShape shape) {
        // The click reports as handled on both sides, but only the server writes the new state.
        if (!level.field_9236) {
            level.method_8652(pos, state.method_11657(SHAPE, shape), 3);
        }
        return true;
    }

    @Override
    protected double toolDamageChance() {
        return CBConfig.itemHammerDamageChanceFromStairs;
    }

    @Override
    protected boolean canCoverSide(CoverableBlockEntity blockEntity, int side) {
        // Every face can take a cover, and stateForCovers counts on this because SOLID needs all
        // six faces covered.
        return true;
    }

    @Override
    public class_2680 stateForCovers(class_2680 state, CoverData coverData) {
        boolean solid = true;
        for (class_2350 face : class_2350.values()) {
            class_2680 cover = coverData.coverFor(face);
            // The full-block test runs against an empty world at the origin, so the result depends
            // only on the cover state and not on what surrounds this block. A single missing or
            // partial cover ends the loop early.
            if (cover == null || !cover.method_26216(class_2682.field_12294, class_2338.field_10980)) {
                solid = false;
                break;
            }
        }
        // The superclass result comes first, so SOLID is layered on top of whatever properties it
        // sets.
        return super.stateForCovers(state, coverData).method_11657(SOLID, solid);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // StairsShape keeps the type and turns the facings, e.g. POS_N (up, north) turned
        // clockwise 90 becomes up and east, which is POS_E.
        return state.method_11657(SHAPE, state.method_11654(SHAPE).rotate(rotation));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_11657(SHAPE, state.method_11654(SHAPE).mirror(mirror));
    }
}
