/*
 * Stores a per-quadrant height profile for a coverable block in its block entity's data and turns
 * it into placement logic, hammer editing and shapes. Placing on the server scans up to fifteen
 * cells in each horizontal direction for slope ends, interpolates starting corner depths from the
 * heights found there, and then copies each corner onto matching neighbours. Hammer clicks change
 * the aimed quadrant by one on the server and smooth again. Each shape method reads the same
 * depths through depths() and falls back to a fixed shape when there is no block entity.
 */
package com.telsadex.block.collapsible;

import com.telsadex.block.barrier.Box;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.config.CBConfig;
import com.mojang.serialization.MapCodec;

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
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A block whose height can be set separately for each of its four quadrants, forming slopes.
 * Depending on placement it rises from the floor (facing up) or hangs from the ceiling (facing down).
 */
public class CarpentersCollapsibleBlock extends CoverableBlock {

    /**
     * Built from the properties constructor and returned by method_53969 as this block's codec.
     */
    public static final MapCodec<CarpentersCollapsibleBlock> CODEC = method_54094(CarpentersCollapsibleBlock::new);

    /**
     * Added to the state definition in method_9515; holds the clicked face or the slab-style
     * choice from method_9605, and isPositive compares it with field_11036.
     */
    public static final class_2753 FACING = class_2741.field_28062;

    /**
     * The scan loop stops before reaching this value, so slope boundaries are looked for at
     * distances 1 to 15 only.
     */
    private static final int SCAN_DISTANCE = 16;

    /** Lowest height of the outline shape, in pixels. */
    private static final double MIN_OUTLINE = 1.0;

    /** Thickness of the culling slab on each solid side, in pixels. */
    private static final double SUPPORT_THICKNESS = 1.0D;

    public CarpentersCollapsibleBlock(class_4970.class_2251 properties) {
        super(properties.method_9624());
        // The default state holds field_11036, light 0 and no water; method_9605 then sets the
        // real facing and water flag.
        method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036)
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
        builder.method_11667(FACING);
    }

    /**
     * True if the block faces up.
     */
    public static boolean isPositive(class_2680 state) {

        return state.method_11654(FACING) == class_2350.field_11036;
    }

    @Nullable
    public static CollapsibleGeometry.Depths depths(class_1922 level, class_2338 pos) {

        CoverableBlockEntity be = blockEntity(level, pos);

        return be == null ? null : CollapsibleGeometry.Depths.of(be.getBlockData());
    }

    public static void setDepths(CoverableBlockEntity be, CollapsibleGeometry.Depths depths) {

        be.setBlockData(depths.pack(be.getBlockData()));
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {

        // On a top or bottom face the clicked face becomes FACING directly.
        class_2350 face = context.method_8038();

        if (face.method_10166() != class_2350.class_2351.field_11052) {
            // On a side face the clicked half decides the direction, like a slab.
            double hitY = context.method_17698().field_1351 - context.method_8037().method_10264();
            // hitY is the hit's height inside the clicked block, from 0 to 1; for example 0.7
            // gives field_11033 (hanging) and 0.3 gives field_11036.
            face = hitY > 0.5D ? class_2350.field_11033 : class_2350.field_11036;
        }

        return method_9564()
                .method_11657(FACING, face)
                .method_11657(WATERLOGGED, placedInWater(context));
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 heldItem) {

        // The superclass runs before the block entity lookup, and the lookup may still return
        // null.
        super.method_9567(level, pos, state, placer, heldItem);

        CoverableBlockEntity be = blockEntity(level, pos);

        // Depths are written only on the server, so the client never computes its own slope from
        // surroundings.
        if (level.field_9236 || be == null) {
            return;
        }

        if (placer != null && placer.method_5715()) {
            // Sneaking places a full block instead of a slope.
            setDepths(be, CollapsibleGeometry.Depths.FULL);
            return;
        }

        // Writing this block's depths first matters because smoothAdjacent reads them back from
        // the block entity and pushes each corner outward.
        setDepths(be, slopeFromSurroundings(level, pos, state));

        // Pull the touching corners of matching neighbours to this block's depths.
        for (int quad = 0; quad < 4; quad++) {
            smoothAdjacent(level, pos, state, quad);
        }
    }

    /**
     * Picks the starting depth of each corner by interpolating between the nearest slope
     * boundaries along the x and z axes, keeping the higher estimate of the two for each corner.
     */
    private CollapsibleGeometry.Depths slopeFromSurroundings(class_1937 level, class_2338 pos, class_2680 state) {

        // Each scan result is at least 1, so every xp + xn - 1 and zp + zn - 1 below is at least 1
        // and the divisions never divide by zero.
        int xn = scan(level, pos, class_2350.field_11039);
        int xp = scan(level, pos, class_2350.field_11034);
        int zn = scan(level, pos, class_2350.field_11043);
        int zp = scan(level, pos, class_2350.field_11035);

        // Each end is read on the side that faces back toward the placed block, so a matching
        // slope there supplies the two corners touching this row.
        int[] hxn = edgeHeights(level, pos.method_10079(class_2350.field_11039, xn), state, class_2350.field_11034);
        int[] hxp = edgeHeights(level, pos.method_10079(class_2350.field_11034, xp), state, class_2350.field_11039);
        int[] hzn = edgeHeights(level, pos.method_10079(class_2350.field_11043, zn), state, class_2350.field_11035);
        int[] hzp = edgeHeights(level, pos.method_10079(class_2350.field_11035, zp), state, class_2350.field_11043);

        // Estimates from both axes describe the same corners, so the higher one is kept.
        double dx1 = (double) (hxp[0] - hxn[0]) / (xp + xn - 1);
        double dx2 = (double) (hxp[1] - hxn[1]) / (xp + xn - 1);
        // The int casts truncate toward zero, and Math.max clamps a falling slope at 0 instead of
        // letting it go negative.
        int nn = Math.max(0, (int) (hxn[0] + dx1 * (xn - 1)));
        int np = Math.max(0, (int) (hxn[1] + dx2 * (xn - 1)));
        int pn = Math.max(0, (int) (hxn[0] + dx1 * xn));
        int pp = Math.max(0, (int) (hxn[1] + dx2 * xn));

        double dz1 = (double) (hzp[0] - hzn[0]) / (zp + zn - 1);
        double dz2 = (double) (hzp[1] - hzn[1]) / (zp + zn - 1);
        nn = Math.max(nn, (int) (hzn[0] + dz1 * (zn - 1)));
        np = Math.max(np, (int) (hzn[0] + dz1 * zn));
        pn = Math.max(pn, (int) (hzn[1] + dz2 * (zn - 1)));
        pp = Math.max(pp, (int) (hzn[1] + dz2 * zn));

        // Corner indices follow the bit layout used by smoothAdjacent: value 2 means positive x
        // and value 1 means positive z, so 0 is nn, 1 is np, 2 is pn and 3 is pp.
        return new CollapsibleGeometry.Depths(0, 0, 0, 0)
                .with(0, nn).with(1, np).with(2, pn).with(3, pp);
    }

    /**
     * Distance to the first slope boundary in one horizontal direction, or 1 if none is found
     * within the scan distance.
     */
    private static int scan(class_1937 level, class_2338 pos, class_2350 dir) {

        for (int distance = 1; distance < SCAN_DISTANCE; distance++) {
            if (isSlopeBoundary(level, pos.method_10079(dir, distance))) {
                return distance;
            }
        }

        // Returning 1 when nothing is found treats the adjacent cell as the row end, so the
        // interpolation still gets a positive span.
        return 1;
    }

    /**
     * A slope ends at a coverable block, at a solid block, or at a cell with nothing solid below it.
     */
    private static boolean isSlopeBoundary(class_1937 level, class_2338 pos) {

        // A cell with a block entity counts first, so any coverable block, including another
        // slope, ends the scan.
        return blockEntity(level, pos) != null
                || level.method_8320(pos).method_51366()
                || !level.method_8320(pos.method_10074()).method_51366();
    }

    /**
     * The heights at one end of a scanned row: the touching corners of another matching slope,
     * otherwise the top of the block's collision shape.
     */
    private int[] edgeHeights(class_1937 level, class_2338 pos, class_2680 state, class_2350 side) {

        class_2680 other = level.method_8320(pos);

        // A block counts only if it is this same block with the same FACING, so a hanging slope
        // never feeds a floor slope.
        CollapsibleGeometry.Depths depths = matches(state, other) ? depths(level, pos) : null;

        if (depths != null) {
            int[] corners = CollapsibleGeometry.cornersOn(side);
            return new int[]{depths.get(corners[0]), depths.get(corners[1])};
        }

        int height = 0;

        if (other.method_51366()) {
            class_265 shape = other.method_26220(level, pos);
            // The collision top is turned into pixels, so a shape whose top is at 0.5 gives a
            // height of 8; an empty shape or a non-solid block gives 0.
            height = shape.method_1110() ? 0 : (int) (shape.method_1105(class_2350.class_2351.field_11052) * 16.0D);
        }

        return new int[]{height, height};
    }

    private boolean matches(class_2680 state, class_2680 other) {

        return other.method_27852(this) && other.method_11654(FACING) == state.method_11654(FACING);
    }

    /**
     * Copies a quadrant's depth onto the touching quadrants of the three matching neighbours
     * around that corner, so adjacent slopes stay continuous.
     */
    private void smoothAdjacent(class_1937 level, class_2338 pos, class_2680 state, int quad) {

        CollapsibleGeometry.Depths own = depths(level, pos);

        if (own == null) {
            return;
        }

        int depth = own.get(quad);

        // These two flags decode the quadrant bits, so quad 3 points to +x and +z and quad 0
        // points to -x and -z.
        boolean xp = quad == 2 || quad == 3;
        boolean zp = quad == 1 || quad == 3;
        int dx = xp ? 1 : -1;
        int dz = zp ? 1 : -1;

        // Each entry holds an x offset, a z offset and the neighbour's quadrant touching the same
        // corner: flipping bit 1 crosses the z edge, flipping bit 2 crosses the x edge, and
        // flipping both crosses the diagonal. For quad 3, the cells at (0, +1), (+1, +1) and (+1,
        // 0) get quads 2, 0 and 1.
        int[][] neighbors = {
                {0, dz, quad ^ 1},
                {dx, dz, quad ^ 3},
                {dx, 0, quad ^ 2}
        };

        for (int[] neighbor : neighbors) {

            class_2338 other = pos.method_10069(neighbor[0], 0, neighbor[1]);
            CoverableBlockEntity be = blockEntity(level, other);

            // Only the chosen quadrant of a neighbour is overwritten and its other corners are
            // kept; neighbours are not smoothed further, so the change spreads one block only.
            if (be != null && matches(state, level.method_8320(other))) {
                setDepths(be, CollapsibleGeometry.Depths.of(be.getBlockData()).with(neighbor[2], depth));
            }
        }
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {

        // Left click lowers a floor slope and raises a hanging one, and right click does the
        // reverse, so each click moves the surface the same way for both facings.
        return adjust(state, level, pos, be, player, isPositive(state) ? -1 : 1);
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {

        return adjust(state, level, pos, be, player, isPositive(state) ? 1 : -1);
    }

    private boolean adjust(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, int step) {

        // The quadrant comes from a fresh ray along the player's view, because the hammer
        // callbacks receive only the face and not the hit point.
        class_243 hit = aimedAt(player, pos);

        if (hit == null) {
            return false;
        }

        // The client only reports the click as handled by returning true, and the server alone
        // changes the depths.
        if (!level.field_9236) {

            // hit is local to the block, so its x and z between 0 and 1 select one of the four
            // quadrants.
            int quad = CollapsibleGeometry.quad(hit.field_1352, hit.field_1350);
            CollapsibleGeometry.Depths depths = CollapsibleGeometry.Depths.of(be.getBlockData());
            setDepths(be, depths.with(quad, depths.get(quad) + step));

            smoothAdjacent(level, pos, state, quad);
        }

        return true;
    }

    /**
     * The point the player is aiming at, relative to the block's lower corner, or null when the
     * player isn't aiming at this block.
     */
    @Nullable
    private static class_243 aimedAt(class_1657 player, class_2338 pos) {

        class_239 hit = player.method_5745(player.method_55754(), 1.0F, false);

        // A hit on a different block, or a miss, gives null, so adjust does nothing and returns
        // false.
        if (hit.method_17783() == class_239.class_240.field_1332 && ((class_3965) hit).method_17777().equals(pos)) {
            return hit.method_17784().method_1020(class_243.method_24954(pos));
        }

        return null;
    }

    @Override
    protected double toolDamageChance() {

        return CBConfig.itemHammerDamageChanceFromCollapsible;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {

        CollapsibleGeometry.Depths depths = depths(level, pos);

        if (depths == null) {
            return class_259.method_1077();
        }

        // The outline covers everything up to the highest corner.
        double height = Math.max(MIN_OUTLINE, depths.max());

        return isPositive(state)
                ? class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, height, 16.0D)
                : class_2248.method_9541(0.0D, 16.0D - height, 0.0D, 16.0D, 16.0D, 16.0D);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {

        CollapsibleGeometry.Depths depths = depths(level, pos);

        if (depths == null) {
            return class_259.method_1077();
        }

        // The loop joins one box per quadrant into this starting shape and skips quadrants whose
        // box is empty.
        class_265 shape = class_259.method_1073();

        for (int quad = 0; quad < 4; quad++) {

            Box box = CollapsibleGeometry.bounds(depths, quad, isPositive(state));

            if (!box.isEmpty()) {
                shape = class_259.method_1084(shape, box.shape());
            }
        }

        return shape.method_1097();
    }

    @Override
    protected class_265 method_25959(class_2680 state, class_1922 level, class_2338 pos) {

        CollapsibleGeometry.Depths depths = depths(level, pos);
        class_2680 cover = baseCover(level, pos);

        // With no depths, or with a base cover that fails the full-block check, the starting empty
        // shape is returned and no side gets a culling slab.
        if (depths == null || (cover != null && !cover.method_26216(class_2682.field_12294, class_2338.field_10980))) {
            return class_259.method_1073();
        }

        class_265 shape = class_259.method_1073();
        double t = SUPPORT_THICKNESS;

        for (class_2350 side : class_2350.values()) {

            if (!CollapsibleGeometry.isSideSolid(depths, isPositive(state), side)) {
                continue;
            }

            // Each side that CollapsibleGeometry reports as solid gets a slab SUPPORT_THICKNESS
            // pixels thick against that face of the cell, and the slabs are then merged.
            class_265 slab = switch (side) {
                case field_11033 -> class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, t, 16.0D);
                case field_11036 -> class_2248.method_9541(0.0D, 16.0D - t, 0.0D, 16.0D, 16.0D, 16.0D);
                case field_11043 -> class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, t);
                case field_11035 -> class_2248.method_9541(0.0D, 0.0D, 16.0D - t, 16.0D, 16.0D, 16.0D);
                case field_11039 -> class_2248.method_9541(0.0D, 0.0D, 0.0D, t, 16.0D, 16.0D);
                case field_11034 -> class_2248.method_9541(16.0D - t, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
            };

            shape = class_259.method_1084(shape, slab);
        }

        return shape.method_1097();
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {

        return class_259.method_1073();
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {

        // This is true only while the state holds no fluid, so a waterlogged block returns false.
        return state.method_26227().method_15769();
    }

    @Override
    protected boolean canCoverSide(CoverableBlockEntity be, int slot) {

        // Only the base slot accepts a cover.
        return slot == CoverData.BASE;
    }

}
