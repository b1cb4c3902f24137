package com.telsadex.block.door;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2960;

/** Geometry for garage door pieces, built facing one way and turned to the given facing. An open piece keeps only its upper half. */
public final class GarageDoorGeometry {

    private static final class_2960 GLASS_TOP = TelsaDex.id("block/garage_door/glass_top");
    private static final class_2960 GLASS = TelsaDex.id("block/garage_door/glass");

    private GarageDoorGeometry() {
    }

    /** The piece's outline shape, reduced to the upper half when open. */
    public static Box shape(GarageDoorType type, boolean open, class_2350 normal) {
        // An open piece keeps only its upper half, so the box starts at y 8 instead of 0 and still
        // ends at 16.
        double y = open ? 8 : 0;
        // HIDDEN sits flush at z 0–2 and the other types sit at z 2–4. This must match the boxes
        // in parts() so the outline covers the model.
        Box box = type == GarageDoorType.HIDDEN ? new Box(0, y, 0, 16, 16, 2) : new Box(0, y, 2, 16, 16, 4);
        return box.facing(normal);
    }

    /** The piece's frame boxes, iron boxes and glass pane.
     * @param host whether a glass-top piece shows its glass
     * @param bottommost whether a glass piece is the lowest one, which gets the glass-top pattern */
    public static DoorParts parts(GarageDoorType type, boolean open, boolean host, boolean bottommost, class_2350 normal) {
        List<Box> wood = new ArrayList<>();
        List<Box> iron = new ArrayList<>();
        // This stays null for types without glazing, and a pane is added only when it is set.
        class_2960 glass = null;
        switch (type) {
            case DEFAULT -> {
                if (open) {
                    wood.add(new Box(0, 8, 2, 16, 16, 4));
                } else {
                    wood.add(new Box(0, 0, 2, 5, 16, 4));
                    wood.add(new Box(5, 12, 2, 11, 16, 4));
                    wood.add(new Box(5, 0, 2, 11, 10, 4));
                    wood.add(new Box(11, 0, 2, 16, 16, 4));
                }
            }
            case GLASS_TOP -> {
                // An open glass-top piece uses the same panel as an open glass piece, with no
                // glass.
                if (open) panelsOpen(wood);
                else if (host) glass = panelsGlassTop(wood);
                else panels(wood);
            }
            case GLASS -> {
                // Only the lowest glass piece gets the glass-top pattern. Every piece above it is
                // a 2-unit border around one opening that is all glass.
                if (open) panelsOpen(wood);
                else if (bottommost) glass = panelsGlassTop(wood);
                else {
                    wood.add(new Box(0, 0, 2, 2, 16, 4));
                    wood.add(new Box(2, 14, 2, 14, 16, 4));
                    wood.add(new Box(2, 0, 2, 14, 2, 4));
                    wood.add(new Box(14, 0, 2, 16, 16, 4));
                    glass = GLASS;
                }
            }
            case SIDING -> {
                if (open) {
                    // The open siding keeps the iron back at z 3–4 and only the upper board.
                    iron.add(new Box(0, 8, 3, 16, 16, 4));
                    wood.add(new Box(0, 8, 2, 16, 15, 3));
                }
                else {
                    // Closed siding has two boards, at 0–7 and 8–15, over a full iron back. The
                    // gaps at 7–8 and 15–16 show the iron.
                    iron.add(new Box(0, 0, 3, 16, 16, 4));
                    wood.add(new Box(0, 0, 2, 16, 7, 3));
                    wood.add(new Box(0, 8, 2, 16, 15, 3));
                }
            }
            case HIDDEN -> wood.add(new Box(0, open ? 8 : 0, 0, 16, 16, 2));
        }

        DoorParts parts = DoorParts.empty();
        // Every box is laid out facing one way and turned only here, so the layouts above must
        // stay in that frame.
        for (Box box : wood) parts.frame().add(box.facing(normal));
        for (Box box : iron) parts.iron().add(box.facing(normal));
        // The pane is a flat box at depth 3, halfway through the 2–4 frame depth. It spans the
        // whole face and shows through the frame's openings.
        if (glass != null) parts.panes().add(new DoorParts.Pane(glass, new Box(0, 0, 3, 16, 16, 3).facing(normal), normal));
        return parts;
    }

    /** The open panel: a back plate in the upper half with a frame in front of it. */
    private static void panelsOpen(List<Box> wood) {
        wood.add(new Box(0, 8, 3, 16, 16, 4));
        wood.add(new Box(0, 8, 2, 2, 16, 3));
        wood.add(new Box(2, 15, 2, 14, 16, 3));
        wood.add(new Box(2, 8, 2, 14, 10, 3));
        wood.add(new Box(14, 8, 2, 16, 16, 3));
    }

    /** A frame with a middle rail and a filled lower opening, leaving the upper opening for glass; returns the glass texture. */
    private static class_2960 panelsGlassTop(List<Box> wood) {
        wood.add(new Box(0, 0, 2, 2, 16, 4));
        wood.add(new Box(2, 14, 2, 14, 16, 4));
        wood.add(new Box(2, 7, 2, 14, 9, 4));
        wood.add(new Box(2, 0, 2, 14, 2, 4));
        // An inset board at z 3–4 fills the lower opening (y 2–7). The upper opening (y 9–14)
        // stays open for the glass.
        wood.add(new Box(2, 2, 3, 14, 7, 4));
        wood.add(new Box(14, 0, 2, 16, 16, 4));
        return GLASS_TOP;
    }

    /** The plain panel: a frame with a middle rail over a full back plate. */
    private static void panels(List<Box> wood) {
        wood.add(new Box(0, 0, 2, 2, 16, 4));
        wood.add(new Box(2, 14, 2, 14, 16, 4));
        wood.add(new Box(2, 7, 2, 14, 9, 4));
        wood.add(new Box(2, 0, 2, 14, 2, 4));
        // A full back plate at z 3–4 closes both openings behind the frame and rail.
        wood.add(new Box(0, 0, 3, 16, 16, 4));
        wood.add(new Box(14, 0, 2, 16, 16, 4));
    }
}
