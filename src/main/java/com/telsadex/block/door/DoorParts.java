package com.telsadex.block.door;

import com.telsadex.block.barrier.Box;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2960;

/**
 * The pieces of a door: frame boxes, iron handle boxes, and flat textured
 * panes.
 */
public record DoorParts(List<Box> frame, List<Box> iron, List<Pane> panes) {

    public static DoorParts empty() {
        // The lists are mutable because DoorGeometry appends to them.
        return new DoorParts(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    /**
     * A flat textured plane and the direction it faces.
     */
    public record Pane(class_2960 texture, Box plane, class_2350 normal) {
    }

    public static Pane pane(class_2960 texture, class_2350 side) {

        /* Middle of the door's depth. */
        double at = side.method_10171() == class_2350.class_2352.field_11056 ? 14.5D : 1.5D;

        // The plane has zero thickness along the side's axis.
        Box plane = switch (side.method_10166()) {
            case field_11048 -> new Box(at, 0, 0, at, 16, 16);
            case field_11052 -> new Box(0, at, 0, 16, at, 16);
            case field_11051 -> new Box(0, 0, at, 16, 16, at);
        };

        return new Pane(texture, plane, side);
    }

    /** Shift a box a whole block in the given direction. */
    public static Box offset(Box box, class_2350 dir) {
        // A block is 16 units, so a direction with x step 1 moves x1 and x2 by 16.
        double dx = dir.method_10148() * 16;
        double dy = dir.method_10164() * 16;
        double dz = dir.method_10165() * 16;
        return new Box(box.x1() + dx, box.y1() + dy, box.z1() + dz,
                box.x2() + dx, box.y2() + dy, box.z2() + dz);
    }
}
