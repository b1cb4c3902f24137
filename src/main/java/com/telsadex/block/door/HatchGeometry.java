/*
 * Builds a hatch's outline and model parts from its pattern, its top or bottom placement, its open
 * state and the facing of its support. side chooses the face that everything attaches to. parts
 * lays out boxes in one orientation near z = 16, passes each through attached for that face, adds
 * a pane for the glazed patterns, then adds the iron handles. Thickness is 2 for HIDDEN and 3
 * otherwise, and it feeds both shape and the handle insets.
 */
package com.telsadex.block.door;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2960;

/** Geometry for hatches: a square door lying on the top or bottom of a block when closed, and against its support when open. */
public final class HatchGeometry {

    private static final class_2960 GLASS = texture("hatch_glass");
    private static final class_2960 SCREEN = texture("hatch_screen");
    private static final class_2960 FRENCH_GLASS = texture("hatch_french_glass");

    private HatchGeometry() {
    }

    private static class_2960 texture(String name) {
        return TelsaDex.id("block/hatch/" + name);
    }

    /**
     * HIDDEN's board spans z 14 to 16 and the frame spans z 13 to 16, matching these values.
     */
    private static double thickness(HatchType type) {
        return type == HatchType.HIDDEN ? 2 : 3;
    }

    /** The face the hatch lies against: its support when open, otherwise the top or bottom. */
    public static class_2350 side(boolean top, boolean open, class_2350 normal) {
        return open ? normal : (top ? class_2350.field_11036 : class_2350.field_11033);
    }

    /** The hatch's outline shape. */
    public static Box shape(HatchType type, boolean top, boolean open, class_2350 normal) {
        double t = thickness(type);
        // When open, the hatch is a full square slab of depth t ending at z = 16 before
        // facing(normal) is applied, so a window hatch spans z 13 to 16.
        if (open) return new Box(0, 0, 16 - t, 16, 16, 16).facing(normal);
        // Closed slabs cover the whole 16 by 16 footprint, so they need no turning; a top window
        // hatch spans y 13 to 16.
        return top ? new Box(0, 16 - t, 0, 16, 16, 16) : new Box(0, 0, 0, 16, t, 16);
    }

    /** The frame, the glazing, and the handles. */
    public static DoorParts parts(HatchType type, boolean top, boolean open, class_2350 normal) {
        class_2350 side = side(top, open, normal);
        List<Box> wood = new ArrayList<>();
        class_2960 glass = null;
        switch (type) {
            // A single flat board
            case HIDDEN -> wood.add(new Box(0, 0, 14, 16, 16, 16));
            case WINDOW, SCREEN -> {
                addFrame(wood);
                glass = type == HatchType.SCREEN ? SCREEN : GLASS;
            }
            case FRENCH_WINDOW -> {
                // A cross of muntins dividing the glass into four lights
                wood.add(new Box(3, 7, 14, 13, 9, 15));
                wood.add(new Box(7, 3, 14, 9, 7, 15));
                wood.add(new Box(7, 9, 14, 9, 13, 15));
                addFrame(wood);
                glass = FRENCH_GLASS;
            }
            case PANEL -> {
                wood.add(Box.units(0.1875, 0.1875, 0.875, 0.8125, 0.8125, 0.9375));
                wood.add(new Box(5, 5, 13, 11, 11, 16));
                addFrame(wood);
            }
        }
        DoorParts parts = DoorParts.empty();
        // Routing every box through attached(side) lets one layout serve both open and closed
        // hatches.
        for (Box box : wood) parts.frame().add(box.attached(side));
        if (glass != null) parts.panes().add(DoorParts.pane(glass, side));
        // Interior handles are always added, but a HIDDEN hatch gets no exterior one.
        handle(parts.iron(), type, top, open, normal, side, true, type != HatchType.HIDDEN);
        return parts;
    }

    /** The four-sided border frame. */
    private static void addFrame(List<Box> wood) {
        wood.add(new Box(0, 0, 13, 3, 16, 16));
        wood.add(new Box(3, 13, 13, 13, 16, 16));
        wood.add(new Box(3, 0, 13, 13, 3, 16));
        wood.add(new Box(13, 0, 13, 16, 16, 16));
    }

    /** The three pieces of a handle, set back by the given depth. */
    private static List<Box> handlePieces(double lo, double hi, double insetZ) {
        // Two uprights at x 6 to 7 and x 9 to 10 are joined by a bar one pixel deeper; an insetZ
        // of 3 moves the uprights to z 12 to 13 and the bar to z 11 to 12.
        return List.of(
                new Box(6, lo, 15 - insetZ, 7, hi, 16 - insetZ),
                new Box(9, lo, 15 - insetZ, 10, hi, 16 - insetZ),
                new Box(6, lo, 14 - insetZ, 10, hi, 15 - insetZ));
    }

    private static void handle(List<Box> iron, HatchType type, boolean top, boolean open, class_2350 normal,
                                 class_2350 side, boolean interior, boolean exterior) {
        double t = thickness(type);
        double lo = top ? 1 : 14;
        double hi = top ? 2 : 15;
        class_2350 wall = top ? normal : normal.method_10153();
        if (interior) {
            // Open interior handles use inset 0, attached to side.method_10153() and then offset
            // by side; closed ones are inset by t and attached a second time, to wall.
            if (open) for (Box handle : handlePieces(lo, hi, 0)) iron.add(DoorParts.offset(handle.attached(side.method_10153()), side));
            else for (Box handle : handlePieces(lo, hi, t)) iron.add(handle.attached(side).attached(wall));
        }
        if (exterior) {
            // Exterior handles swap those insets: t when open, and 0 with the offset when closed.
            if (open) for (Box handle : handlePieces(lo, hi, t)) iron.add(handle.attached(normal));
            else for (Box handle : handlePieces(lo, hi, 0)) iron.add(DoorParts.offset(handle.attached(side.method_10153()).attached(wall), side));
        }
    }
}
