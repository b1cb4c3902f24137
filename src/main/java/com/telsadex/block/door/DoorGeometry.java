/*
 * Builds door models for one half of the block: frame boxes, an optional textured pane and iron
 * handle boxes. Everything is laid out with the panel at z 13 to 16 in pixel units, then
 * reoriented with Box.facing onto the side from side(). Callers get that side from facing, open
 * state and hinge, then pass it to parts or shape. The DoorType picks the rails and pane texture,
 * while open state, hinge and whether the type is HIDDEN pick where the handle goes and which of
 * its box pairs are added.
 */
package com.telsadex.block.door;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2960;

/**
 * Door boxes and textures, built for one side of the block at a time.
 */
public final class DoorGeometry {

    /** A full door panel, three pixels thick. */
    private static final Box SLAB = new Box(0, 0, 13, 16, 16, 16);

    private static final class_2960 GLASS_TOP = texture("door_glass_top");
    private static final class_2960 GLASS_TALL_TOP = texture("door_glass_tall_top");
    private static final class_2960 GLASS_TALL_BOTTOM = texture("door_glass_tall_bottom");
    private static final class_2960 SCREEN_TALL = texture("door_screen_tall");
    private static final class_2960 FRENCH_TOP = texture("door_french_glass_top");
    private static final class_2960 FRENCH_BOTTOM = texture("door_french_glass_bottom");

    private DoorGeometry() {
    }

    /**
     * Resolves a name under block/door/ in the mod's own namespace.
     */
    private static class_2960 texture(String name) {
        return TelsaDex.id("block/door/" + name);
    }

    /**
     * Which horizontal face of the block the door panel lies on, given its
     * facing, whether it is open and which side the hinge is on.
     */
    public static class_2350 side(class_2350 facing, boolean open, boolean hingeLeft) {

        // Closed, the panel lies on the face opposite FACING; open, it turns a quarter turn about
        // the hinge, counter-clockwise for a left hinge and clockwise otherwise. For example,
        // facing north gives south when closed and west when open with a left hinge.
        if (!open) {
            return facing.method_10153();
        }

        return hingeLeft ? facing.method_10160() : facing.method_10170();
    }

    public static Box shape(class_2350 side) {
        return SLAB.facing(side);
    }

    public static DoorParts parts(DoorType type, boolean bottom, boolean open,
            boolean hingeLeft, class_2350 side) {

        List<Box> frame = new ArrayList<>();
        class_2960 pane = null;

        // Every type but HIDDEN gets the two 3-pixel stiles at x 0 to 3 and 13 to 16, and the
        // cases below add rails and centre pieces between them.
        if (type != DoorType.HIDDEN) {
            /* Stiles along both edges. */
            frame.add(new Box(0, 0, 13, 3, 16, 16));
            frame.add(new Box(13, 0, 13, 16, 16, 16));
        }

        switch (type) {

            case PANELS -> {
                if (bottom) {
                    frame.add(new Box(3, 3, 14, 13, 16, 15));
                    frame.add(new Box(3, 0, 13, 13, 3, 16));
                    frame.add(new Box(5, 5, 13, 11, 15, 16));
                } else {
                    frame.add(new Box(3, 0, 14, 13, 13, 15));
                    frame.add(new Box(3, 13, 13, 13, 16, 16));
                    frame.add(new Box(3, 1, 13, 13, 4, 16));
                    frame.add(new Box(5, 6, 13, 11, 11, 16));
                }
            }

            case GLASS_TOP -> {
                // The bottom half matches PANELS except that the centre piece stops at 14; only
                // the top half gets the glass pane.
                if (bottom) {
                    frame.add(new Box(3, 3, 14, 13, 16, 15));
                    frame.add(new Box(3, 0, 13, 13, 3, 16));
                    frame.add(new Box(5, 5, 13, 11, 14, 16));
                } else {
                    frame.add(new Box(3, 13, 13, 13, 16, 16));
                    frame.add(new Box(3, 0, 13, 13, 3, 16));
                    pane = GLASS_TOP;
                }
            }

            case GLASS_TALL, SCREEN_TALL -> {
                /* Two halves of one tall pane. */
                boolean screen = type == DoorType.SCREEN_TALL;
                if (bottom) {
                    frame.add(new Box(3, 0, 13, 13, 3, 16));
                    // A screen door uses one texture on both halves, while tall glass uses
                    // separate top and bottom textures.
                    pane = screen ? SCREEN_TALL : GLASS_TALL_BOTTOM;
                } else {
                    frame.add(new Box(3, 13, 13, 13, 16, 16));
                    pane = screen ? SCREEN_TALL : GLASS_TALL_TOP;
                }
            }

            case FRENCH_GLASS -> {
                if (bottom) {
                    // Each half is split by a 2-pixel bar at x 7 to 9 and cross rails, with the
                    // pane texture filling the space between.
                    frame.add(new Box(7, 3, 14, 9, 8, 15));
                    frame.add(new Box(7, 10, 14, 9, 15, 15));
                    frame.add(new Box(3, 0, 13, 13, 3, 16));
                    frame.add(new Box(3, 8, 14, 13, 10, 15));
                    frame.add(new Box(3, 15, 14, 13, 16, 15));
                    pane = FRENCH_BOTTOM;
                } else {
                    frame.add(new Box(7, 1, 14, 9, 6, 15));
                    frame.add(new Box(7, 8, 14, 9, 13, 15));
                    frame.add(new Box(3, 13, 13, 13, 16, 16));
                    frame.add(new Box(3, 0, 14, 13, 1, 15));
                    frame.add(new Box(3, 6, 14, 13, 8, 15));
                    pane = FRENCH_TOP;
                }
            }

            // HIDDEN is a plain full-depth slab with no stiles, rails or pane.
            case HIDDEN -> frame.add(SLAB);
        }

        DoorParts parts = DoorParts.empty();
        // Every box is turned onto side only here, so all the cases above are written in one
        // orientation.
        for (Box box : frame) {
            parts.frame().add(box.facing(side));
        }

        if (pane != null) {
            parts.panes().add(DoorParts.pane(pane, side));
        }

        // knobSide is always true here and backSide is false only for HIDDEN; handle uses these
        // two flags to choose which box pairs to add.
        handle(parts.iron(), bottom, open, hingeLeft, side, true, type != DoorType.HIDDEN);

        return parts;
    }

    /**
     * Adds the iron handle boxes: one pair on the panel itself, and one pair
     * shifted a block towards the given side.
     */
    private static void handle(List<Box> iron, boolean bottom, boolean open,
            boolean hingeLeft, class_2350 side, boolean knobSide, boolean backSide) {

        /* The knob sits opposite the hinge, so the door can be opened from it. */
        double x = open ? (hingeLeft ? 1 : 14) : (hingeLeft ? 14 : 1);

        // The bottom half puts the knob near its top (y 14 to 15) with the second box reaching 14
        // to 16, and the top half uses 1 to 2 and 0 to 2, so the two halves' handles meet at the
        // seam. x is 14 for a closed door with a left hinge and 1 when it is open; a right hinge
        // swaps these.
        double y1 = bottom ? 14 : 1;
        double y2 = bottom ? 15 : 2;
        double offsetY1 = bottom ? 14 : 0;
        double offsetY2 = bottom ? 16 : 2;

        // With knobSide true, as parts passes it, a HIDDEN door (backSide false) gets the on-panel
        // pair only when closed and the shifted pair only when open, while every other type gets
        // both pairs.
        boolean source = knobSide && !open || backSide && open;
        boolean offset = backSide && !open || knobSide && open;

        if (source) {
            // The on-panel pair sits just in front of the panel, at z 11 to 13.
            iron.add(new Box(x, y1, 12, x + 1, y2, 13).facing(side));
            iron.add(new Box(x, offsetY1, 11, x + 1, offsetY2, 12).facing(side));
        }

        if (offset) {
            // The shifted pair is built at z 0 to 2 and then moved a whole block towards side by
            // DoorParts.offset, so it lies outside this block's space.
            iron.add(DoorParts.offset(new Box(x, y1, 0, x + 1, y2, 1).facing(side), side));
            iron.add(DoorParts.offset(new Box(x, offsetY1, 1, x + 1, offsetY2, 2).facing(side), side));
        }
    }
}
