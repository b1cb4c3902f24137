package com.telsadex.block.ladder;

import com.telsadex.block.barrier.Box;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;

/**
 * Box geometry of the ladder types, in pixel units.
 */
public final class LadderGeometry {
    private LadderGeometry() {}

    /** Whether each side of a ladder leads on to the neighbouring run. */
    public record Joins(boolean low, boolean high) {
        public static final Joins NONE = new Joins(false, false);
    }

    /** A ladder's boxes, split into frame parts and iron parts. */
    public record Parts(List<Box> frame, List<Box> iron) {}

    /**
     * Whether the ladder stands free, i.e. faces up or down instead of
     * against a wall.
     */
    public static boolean freestanding(class_2350 facing) {
        return facing.method_10166() == class_2350.class_2351.field_11052;
    }

    /**
     * The horizontal axis across the ladder's width, along which neighbouring
     * ladders join.
     */
    public static class_2350.class_2351 along(class_2350 facing) {
        return switch (facing) {
            // Down shares the X width axis with north and south, and up shares Z with east and
            // west, matching the outlines below.
            case field_11043, field_11035, field_11033 -> class_2350.class_2351.field_11048;
            default -> class_2350.class_2351.field_11051;
        };
    }

    /** The outline shape of a ladder with the given facing. */
    public static Box outline(class_2350 facing) {
        return switch (facing) {
            // Four pixels thick at the block's centre, wide along X for down and along Z for up.
            case field_11033 -> new Box(0, 0, 6, 16, 16, 10);
            case field_11036 -> new Box(6, 0, 0, 10, 16, 16);
            default -> new Box(0, 0, 0, 16, 16, 3).attached(facing);
        };
    }

    /** The boxes of a ladder of the given type, facing and joins. */
    public static Parts parts(LadderType type, class_2350 facing, Joins joins) {
        return switch (type) {
            // Only the default type uses the joins. The default and pole types have no iron parts.
            case DEFAULT -> new Parts(classic(facing, joins), List.of());
            case RAIL -> rail(facing);
            case POLE -> new Parts(pole(facing), List.of());
        };
    }

    /** Heights of the rungs, in pixels. */
    private static final int[] RUNGS = { 2, 6, 10, 14 };

    private static List<Box> classic(class_2350 facing, Joins joins) {
        boolean free = freestanding(facing);
        /*
         * A free-standing ladder is centred in the block; a wall ladder sits
         * against the block's edge.
         */
        double stileIn = free ? 6 : 0;
        double stileOut = free ? 10 : 3;
        double rungIn = free ? 7 : 0;
        double rungOut = free ? 9 : 3;

        List<Box> local = new ArrayList<>();
        // A stile is left out on each joined side so the neighbour's rungs run straight on.
        if (!joins.low()) local.add(new Box(0, 0, stileIn, 2, 16, stileOut));
        if (!joins.high()) local.add(new Box(14, 0, stileIn, 16, 16, stileOut));
        // A joined side stretches the rungs to the block edge instead of stopping at the stile.
        // With only low joined, rungs span 0 to 14.
        double from = joins.low() ? 0 : 2;
        double to = joins.high() ? 16 : 14;
        // Each rung is one pixel tall, for example 2 to 3 for the lowest.
        for (int y : RUNGS) local.add(new Box(from, y, rungIn, to, y + 1, rungOut));
        var boxes = new ArrayList<Box>(local.size());
        for (var b : local) boxes.add(place(b, facing));
        return boxes;
    }

    /** Moves a box given for the south-facing base onto {@code facing}. */
    static Box place(Box b, class_2350 facing) {
        return switch (facing) {
            // North mirrors the depth, so z 0 to 3 becomes 13 to 16.
            case field_11043 -> new Box(b.x1(), b.y1(), 16 - b.z2(), b.x2(), b.y2(), 16 - b.z1());
            // Down keeps the south layout, which is why its width runs along X.
            case field_11035, field_11033 -> b;
            // East and up swap X and Z without mirroring. West swaps and mirrors, so z 0 to 3
            // lands on x 13 to 16.
            case field_11036, field_11034 -> new Box(b.z1(), b.y1(), b.x1(), b.z2(), b.y2(), b.x2());
            case field_11039 -> new Box(16 - b.z2(), b.y1(), b.x1(), 16 - b.z1(), b.y2(), b.x2());
        };
    }

    /** The horizontal direction a free-standing ladder's parts are turned to. */
    private static class_2350 freeTurn(class_2350 facing) {
        // Up turns to south and down turns to west.
        return facing == class_2350.field_11036 ? class_2350.field_11035 : class_2350.field_11039;
    }

    private static Parts rail(class_2350 facing) {
        List<Box> frame = new ArrayList<>();
        List<Box> iron = new ArrayList<>();

        if (freestanding(facing)) {
            class_2350 turn = freeTurn(facing);
            // Iron rails on both sides
            for (class_2350 side : new class_2350[] { turn, turn.method_10153() }) {
                // Each rail is two boxes, and the set is repeated on both sides of the turn.
                iron.add(new Box(5, 0, 3, 6, 16, 4).facing(side));
                iron.add(new Box(6, 0, 2, 7, 16, 4).facing(side));
                iron.add(new Box(10, 0, 3, 11, 16, 4).facing(side));
                iron.add(new Box(9, 0, 2, 10, 16, 4).facing(side));
            }

            for (int y : RUNGS) frame.add(new Box(7, y, 0, 9, y + 1, 16).facing(turn));
        } else {
            // Two iron rails
            iron.add(new Box(2, 0, 1, 4, 16, 2).facing(facing));
            iron.add(new Box(3, 0, 2, 4, 16, 3).facing(facing));
            iron.add(new Box(12, 0, 1, 14, 16, 2).facing(facing));
            iron.add(new Box(12, 0, 2, 13, 16, 3).facing(facing));
            // Rungs across the full width
            for (int y : RUNGS) frame.add(new Box(0, y - 1, 0, 16, y + 1, 1).facing(facing));
        }
        return new Parts(frame, iron);
    }

    private static List<Box> pole(class_2350 facing) {
        List<Box> boxes = new ArrayList<>();

        if (freestanding(facing)) {
            class_2350 turn = freeTurn(facing);
            // Central pole
            boxes.add(new Box(6, 0, 6, 10, 16, 10));

            // Pegs on either side of the pole
            boxes.add(new Box(7, 2, 10, 9, 3, 15).facing(turn));
            boxes.add(new Box(7, 3, 14, 9, 4, 15).facing(turn));
            boxes.add(new Box(7, 12, 1, 9, 13, 6).facing(turn));
            boxes.add(new Box(7, 13, 1, 9, 14, 2).facing(turn));
        } else {
            // A rung with two mounts at each height
            for (int y : RUNGS) {
                boxes.add(new Box(2, y, 0, 3, y + 1, 2).facing(facing));
                boxes.add(new Box(13, y, 0, 14, y + 1, 2).facing(facing));
                boxes.add(new Box(2, y, 2, 14, y + 1, 3).facing(facing));
            }
        }
        return boxes;
    }
}
