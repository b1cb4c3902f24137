/*
 * Chooses corner shapes for stair blocks from the shapes of their neighbors. transform works out a
 * new shape for one block, and transformAdjacent works out replacement shapes for the blocks
 * around a placed shape. Both read the neighbors through a lookup function that returns null where
 * there is no stairs shape. Both use pick to choose the positive or negative variant of each
 * corner.
 */
package com.telsadex.block.stairs;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no state: every member is static, and the private constructor stops instances from being
 * made.
 */
public final class StairsTransform
{
    private StairsTransform() {}

    /**
     * Tries its rules in a fixed order and returns the first match, so a rule earlier in the
     * method wins over any later rule that would also apply. The order is: a SIDE neighbor above
     * or below, then west and east neighbors paired with north and south ones, then each single
     * neighbor. If nothing matches, s comes back unchanged. The neighbors function has to accept
     * all six directions.
     */
    public static StairsShape transform(StairsShape s, Function<class_2350, @Nullable StairsShape> neighbors)
    {
        // All six neighbors are read before any rule runs, even when the first check returns
        // straight away.
        StairsShape xn = neighbors.apply(class_2350.field_11039);
        StairsShape xp = neighbors.apply(class_2350.field_11034);
        StairsShape yn = neighbors.apply(class_2350.field_11033);
        StairsShape yp = neighbors.apply(class_2350.field_11036);
        StairsShape zn = neighbors.apply(class_2350.field_11043);
        StairsShape zp = neighbors.apply(class_2350.field_11035);

        // A SIDE-type neighbor below or above is copied as it is, ahead of every horizontal rule.
        // The one below is checked first, so it wins when both are SIDE.
        if (yn != null && yn.type() == StairsShape.Type.SIDE) return yn;
        if (yp != null && yp.type() == StairsShape.Type.SIDE) return yp;

        // North (-Z) neighbor paired with a west or east neighbor
        if (zn != null) {
            // The paired rules ignore s entirely. Both neighbors must face into the same corner.
            // The positive variant needs both neighbors to be positive: with xn positive and zn
            // negative, the result is INT_NEG_NW.
            if (xn != null) {
                if (zn.faces(class_2350.field_11039) && xn.faces(class_2350.field_11043))
                    return pick(xn.isPositive() && zn.isPositive(), StairsShape.INT_POS_NW, StairsShape.INT_NEG_NW);
                // The mirrored pairing, with zn facing field_11034 and xn facing field_11035,
                // gives the exterior corner on the opposite diagonal, SE.
                if (zn.faces(class_2350.field_11034) && xn.faces(class_2350.field_11035))
                    return pick(xn.isPositive() && zn.isPositive(), StairsShape.EXT_POS_SE, StairsShape.EXT_NEG_SE);
            }
            if (xp != null) {
                if (zn.faces(class_2350.field_11034) && xp.faces(class_2350.field_11043))
                    return pick(xp.isPositive() && zn.isPositive(), StairsShape.INT_POS_NE, StairsShape.INT_NEG_NE);
                if (zn.faces(class_2350.field_11039) && xp.faces(class_2350.field_11035))
                    return pick(xp.isPositive() && zn.isPositive(), StairsShape.EXT_POS_SW, StairsShape.EXT_NEG_SW);
            }
        }
        // South (+Z) neighbor paired with a west or east neighbor
        if (zp != null) {
            if (xn != null) {
                if (zp.faces(class_2350.field_11039) && xn.faces(class_2350.field_11035))
                    return pick(xn.isPositive() && zp.isPositive(), StairsShape.INT_POS_SW, StairsShape.INT_NEG_SW);
                if (zp.faces(class_2350.field_11034) && xn.faces(class_2350.field_11043))
                    return pick(xn.isPositive() && zp.isPositive(), StairsShape.EXT_POS_NE, StairsShape.EXT_NEG_NE);
            }
            if (xp != null) {
                if (zp.faces(class_2350.field_11034) && xp.faces(class_2350.field_11035))
                    return pick(xp.isPositive() && zp.isPositive(), StairsShape.INT_POS_SE, StairsShape.INT_NEG_SE);
                if (zp.faces(class_2350.field_11039) && xp.faces(class_2350.field_11043))
                    return pick(xp.isPositive() && zp.isPositive(), StairsShape.EXT_POS_NW, StairsShape.EXT_NEG_NW);
            }
        }
        // West (-X) neighbor alone
        if (xn != null) {
            // From here on the rules depend on which way s itself faces, and only the single
            // neighbor's sign chooses the variant. Each check also skips a neighbor that faces
            // back along the shared axis.
            if (s.faces(class_2350.field_11039)) {
                // field_11035 is tested before field_11043, so a neighbor that faces both gets the
                // SW corner.
                if (xn.faces(class_2350.field_11035) && !xn.faces(class_2350.field_11034))
                    return pick(xn.isPositive(), StairsShape.INT_POS_SW, StairsShape.INT_NEG_SW);
                if (xn.faces(class_2350.field_11043) && !xn.faces(class_2350.field_11034))
                    return pick(xn.isPositive(), StairsShape.INT_POS_NW, StairsShape.INT_NEG_NW);
            }
            // The same west neighbor gives an exterior corner when s faces the other way along the
            // axis.
            if (s.faces(class_2350.field_11034)) {
                if (xn.faces(class_2350.field_11035) && !xn.faces(class_2350.field_11034))
                    return pick(xn.isPositive(), StairsShape.EXT_POS_SE, StairsShape.EXT_NEG_SE);
                if (xn.faces(class_2350.field_11043) && !xn.faces(class_2350.field_11034))
                    return pick(xn.isPositive(), StairsShape.EXT_POS_NE, StairsShape.EXT_NEG_NE);
            }
        }
        // East (+X) neighbor alone
        if (xp != null) {
            if (s.faces(class_2350.field_11039)) {
                if (xp.faces(class_2350.field_11035) && !xp.faces(class_2350.field_11039))
                    return pick(xp.isPositive(), StairsShape.EXT_POS_SW, StairsShape.EXT_NEG_SW);
                if (xp.faces(class_2350.field_11043) && !xp.faces(class_2350.field_11039))
                    return pick(xp.isPositive(), StairsShape.EXT_POS_NW, StairsShape.EXT_NEG_NW);
            }
            if (s.faces(class_2350.field_11034)) {
                if (xp.faces(class_2350.field_11035) && !xp.faces(class_2350.field_11039))
                    return pick(xp.isPositive(), StairsShape.INT_POS_SE, StairsShape.INT_NEG_SE);
                if (xp.faces(class_2350.field_11043) && !xp.faces(class_2350.field_11039))
                    return pick(xp.isPositive(), StairsShape.INT_POS_NE, StairsShape.INT_NEG_NE);
            }
        }
        // North (-Z) neighbor alone
        if (zn != null) {
            if (s.faces(class_2350.field_11043)) {
                if (zn.faces(class_2350.field_11034) && !zn.faces(class_2350.field_11035))
                    return pick(zn.isPositive(), StairsShape.INT_POS_NE, StairsShape.INT_NEG_NE);
                if (zn.faces(class_2350.field_11039) && !zn.faces(class_2350.field_11035))
                    return pick(zn.isPositive(), StairsShape.INT_POS_NW, StairsShape.INT_NEG_NW);
            }
            if (s.faces(class_2350.field_11035)) {
                if (zn.faces(class_2350.field_11034) && !zn.faces(class_2350.field_11035))
                    return pick(zn.isPositive(), StairsShape.EXT_POS_SE, StairsShape.EXT_NEG_SE);
                if (zn.faces(class_2350.field_11039) && !zn.faces(class_2350.field_11035))
                    return pick(zn.isPositive(), StairsShape.EXT_POS_SW, StairsShape.EXT_NEG_SW);
            }
        }
        // South (+Z) neighbor alone
        if (zp != null) {
            if (s.faces(class_2350.field_11043)) {
                if (zp.faces(class_2350.field_11034) && !zp.faces(class_2350.field_11043))
                    return pick(zp.isPositive(), StairsShape.EXT_POS_NE, StairsShape.EXT_NEG_NE);
                if (zp.faces(class_2350.field_11039) && !zp.faces(class_2350.field_11043))
                    return pick(zp.isPositive(), StairsShape.EXT_POS_NW, StairsShape.EXT_NEG_NW);
            }
            if (s.faces(class_2350.field_11035)) {
                if (zp.faces(class_2350.field_11034) && !zp.faces(class_2350.field_11043))
                    return pick(zp.isPositive(), StairsShape.INT_POS_SE, StairsShape.INT_NEG_SE);
                if (zp.faces(class_2350.field_11039) && !zp.faces(class_2350.field_11043))
                    return pick(zp.isPositive(), StairsShape.INT_POS_SW, StairsShape.INT_NEG_SW);
            }
        }
        // Reached when no rule matched. This includes every case where all six neighbors are null.
        return s;
    }

    /** New shapes for neighboring stairs, keyed by the side of the neighbor to replace. */
    public static Map<class_2350, StairsShape> transformAdjacent(StairsShape s, Function<class_2350, @Nullable StairsShape> neighbors)
    {
        // Only neighbors that need to change are added. An empty map means nothing around the
        // block changes.
        Map<class_2350, StairsShape> changes = new EnumMap<>(class_2350.class);
        // adjust ignores any neighbor whose sign differs from this value.
        boolean positive = s.isPositive();
        if (s.faces(class_2350.field_11039)) {
            adjust(changes, neighbors, class_2350.field_11043, positive, class_2350.field_11043, StairsShape.EXT_POS_NW, StairsShape.EXT_NEG_NW, class_2350.field_11035, StairsShape.INT_POS_SW, StairsShape.INT_NEG_SW);
            adjust(changes, neighbors, class_2350.field_11035, positive, class_2350.field_11035, StairsShape.EXT_POS_SW, StairsShape.EXT_NEG_SW, class_2350.field_11043, StairsShape.INT_POS_NW, StairsShape.INT_NEG_NW);
        }
        if (s.faces(class_2350.field_11034)) {
            adjust(changes, neighbors, class_2350.field_11043, positive, class_2350.field_11043, StairsShape.EXT_POS_NE, StairsShape.EXT_NEG_NE, class_2350.field_11035, StairsShape.INT_POS_SE, StairsShape.INT_NEG_SE);
            adjust(changes, neighbors, class_2350.field_11035, positive, class_2350.field_11035, StairsShape.EXT_POS_SE, StairsShape.EXT_NEG_SE, class_2350.field_11043, StairsShape.INT_POS_NE, StairsShape.INT_NEG_NE);
        }
        if (s.faces(class_2350.field_11043)) {
            adjust(changes, neighbors, class_2350.field_11039, positive, class_2350.field_11039, StairsShape.EXT_POS_NW, StairsShape.EXT_NEG_NW, class_2350.field_11034, StairsShape.INT_POS_NE, StairsShape.INT_NEG_NE);
            adjust(changes, neighbors, class_2350.field_11034, positive, class_2350.field_11034, StairsShape.EXT_POS_NE, StairsShape.EXT_NEG_NE, class_2350.field_11039, StairsShape.INT_POS_NW, StairsShape.INT_NEG_NW);
        }
        if (s.faces(class_2350.field_11035)) {
            adjust(changes, neighbors, class_2350.field_11039, positive, class_2350.field_11039, StairsShape.EXT_POS_SW, StairsShape.EXT_NEG_SW, class_2350.field_11034, StairsShape.INT_POS_SE, StairsShape.INT_NEG_SE);
            adjust(changes, neighbors, class_2350.field_11034, positive, class_2350.field_11034, StairsShape.EXT_POS_SE, StairsShape.EXT_NEG_SE, class_2350.field_11039, StairsShape.INT_POS_SW, StairsShape.INT_NEG_SW);
        }
        return changes;
    }

    /**
     * Puts an exterior corner under the neighbor's side when that neighbor faces outward, and an
     * interior corner when it faces inward. Inward is written second, so it wins if both apply.
     * For example, with s facing field_11039, a positive neighbor on side field_11043 that also
     * faces field_11043 gets EXT_POS_NW.
     */
    private static void adjust(Map<class_2350, StairsShape> changes,
                               Function<class_2350, @Nullable StairsShape> neighbors,
                               class_2350 side, boolean positive, class_2350 outward,
                               StairsShape extPos, StairsShape extNeg, class_2350 inward,
                               StairsShape intPos, StairsShape intNeg)
    {
        StairsShape neighbor = neighbors.apply(side);
        // A missing neighbor, or one of the opposite sign, leaves the map untouched.
        if (neighbor == null || neighbor.isPositive() != positive) return;
        if (neighbor.faces(outward)) {
            changes.put(side, pick(positive, extPos, extNeg));
        }
        if (neighbor.faces(inward)) {
            changes.put(side, pick(positive, intPos, intNeg));
        }
    }

    private static StairsShape pick(boolean positive, StairsShape ifPositive, StairsShape ifNegative) { return positive ? ifPositive : ifNegative; }
}
