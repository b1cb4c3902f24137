package com.telsadex.block.barrier;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2350;

/**
 * The boxes that make up barriers and gates, given in units of one block.
 */
public final class BarrierGeometry {

    private BarrierGeometry() {
    }

    /**
     * The four horizontal sides that can connect.
     */
    public static final List<class_2350> SIDES = List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    /**
     * What is around one post.
     *
     * @param connectedAbove  sides that connect on the barrier one block up
     * @param connectsUp      whether side pieces may run up to the top of the block
     * @param barrierBelow    a barrier directly beneath
     * @param barrierAbove    a barrier directly above
     * @param post            whether to draw the central post
     */
    public record Surroundings(Set<class_2350> connectedAbove, boolean connectsUp, boolean barrierBelow, boolean barrierAbove, boolean post) {

        public Surroundings {
            // The set is copied immutably. A null set or a null element throws.
            connectedAbove = Set.copyOf(connectedAbove);
        }

        /**
         * No neighbours in any direction; only the post is drawn.
         */
        public static final Surroundings ALONE = new Surroundings(Set.of(), false, false, false, true);
    }

    /**
     * Boxes for one style, given the sides that connect and what surrounds the
     * post.
     */
    public static List<Box> barrier(BarrierType type, Set<class_2350> connections, Surroundings around) {
        List<Box> boxes = new ArrayList<>();
        // The default branch handles the four fence variants.
        switch (type) {
            case PICKET -> picket(boxes, connections, around);
            case SHADOWBOX -> shadowbox(boxes, connections, around);
            case WALL -> wall(boxes, connections, around);
            default -> vanilla(boxes, type, connections, around);
        }
        return boxes;
    }

    /** The central post, when the surroundings ask for one. */
    private static void post(List<Box> boxes, Surroundings around, double radius) {
        if (around.post()) {
            // The post always spans the full height. A radius of 2/16 gives a post from 6/16 to
            // 10/16.
            boxes.add(Box.units(0.5 - radius, 0, 0.5 - radius, 0.5 + radius, 1, 0.5 + radius));
        }
    }

    /**
     * One rail of half-depth {@code radius} running from the centre to
     * {@code side}. Unless {@code always} is set, a top rail is left out where the
     * barrier continues above on that side, and a bottom rail where a barrier is
     * below.
     */
    private static void rail(List<Box> boxes, Surroundings around, class_2350 side, double radius, double from, double to, boolean always) {
        // A rail counts as "top" when its upper end sits farther above the middle than its lower
        // end sits below it. For 12/16–15/16 that is 7/16 against −4/16, so top. For 3/16–4/16 it
        // is −4/16 against 5/16, so bottom.
        boolean top = to - 0.5 > 0.5 - from;
        // A top rail is hidden only when a barrier is above and that barrier also connects on this
        // side.
        boolean show = always || (top
                ? !around.connectedAbove().contains(side) || !around.barrierAbove()
                : !around.barrierBelow());
        if (show) {
            // Built from the centre (z 8) to the south edge, then turned toward the side.
            boxes.add(Box.units(0.5 - radius, from, 0.5, 0.5 + radius, to, 1).facing(side));
        }
    }

    /** Fence rails: one tall rail for {@link BarrierType#VANILLA_X3}, otherwise two lowered by the rail drop. */
    private static void vanilla(List<Box> boxes, BarrierType type, Set<class_2350> connections, Surroundings around) {
        post(boxes, around, 2.0 / 16);
        // The drop lowers only the bottom of each rail while the tops stay fixed. For VANILLA_X2
        // the rails become 10/16–15/16 and 4/16–9/16.
        double drop = type.railDrop() / 16.0;
        for (class_2350 side : SIDES) {
            if (!connections.contains(side)) {
                continue;
            }
            if (type == BarrierType.VANILLA_X3) {
                // The single tall rail covers 3/16–15/16 and ignores the surroundings.
                rail(boxes, around, side, 1.0 / 16, 3.0 / 16, 15.0 / 16, true);
                continue;
            }
            rail(boxes, around, side, 1.0 / 16, 12.0 / 16 - drop, 15.0 / 16, true);
            rail(boxes, around, side, 1.0 / 16, 6.0 / 16 - drop, 9.0 / 16, true);
        }
    }

    /**
     * Pickets and two rails on each connected side, a single picket on each
     * unconnected side. Pickets run to the top where the barrier continues above.
     */
    private static void picket(List<Box> boxes, Set<class_2350> connections, Surroundings around) {
        post(boxes, around, 1.0 / 16);
        // Pickets reach the floor when a barrier is below, so stacked pieces meet.
        double yMin = around.barrierBelow() ? 0 : 1.0 / 16;
        for (class_2350 side : SIDES) {
            if (connections.contains(side)) {
                // Running to the top needs both a connection above on this side and connectsUp.
                boolean continues = around.connectedAbove().contains(side) && around.connectsUp();
                double yMax = continues ? 1 : 14.0 / 16;
                // Two pickets at x 6–7 and 9–10 sit at z 11–13. The pair at the edge (z 15–16)
                // stops a sixteenth lower.
                boxes.add(Box.units(9.0 / 16, yMin, 11.0 / 16, 10.0 / 16, yMax, 13.0 / 16).facing(side));
                boxes.add(Box.units(6.0 / 16, yMin, 11.0 / 16, 7.0 / 16, yMax, 13.0 / 16).facing(side));
                yMax = continues ? 1 : 13.0 / 16;
                boxes.add(Box.units(9.0 / 16, yMin, 15.0 / 16, 10.0 / 16, yMax, 1).facing(side));
                boxes.add(Box.units(6.0 / 16, yMin, 15.0 / 16, 7.0 / 16, yMax, 1).facing(side));
                rail(boxes, around, side, 1.0 / 16, 10.0 / 16, 11.0 / 16, false);
                rail(boxes, around, side, 1.0 / 16, 3.0 / 16, 4.0 / 16, false);
            } else {
                // An unconnected side still gets one full-height picket, 7/16–9/16 wide.
                boxes.add(Box.units(7.0 / 16, yMin, 9.0 / 16, 9.0 / 16, 1, 10.0 / 16).facing(side));
            }
        }
    }

    /** A wall: a thick section on each connected side, full height where it continues above. */
    private static void wall(List<Box> boxes, Set<class_2350> connections, Surroundings around) {
        post(boxes, around, 4.0 / 16);
        for (class_2350 side : SIDES) {
            if (connections.contains(side)) {
                // A wall section stops at 13/16 unless it continues above.
                double yMax = around.connectedAbove().contains(side) && around.connectsUp() ? 1 : 13.0 / 16;
                boxes.add(Box.units(5.0 / 16, 0, 8.0 / 16, 11.0 / 16, yMax, 1).facing(side));
            }
        }
    }

    /** A shadow box: two rails and two staggered boards on each connected side. */
    private static void shadowbox(List<Box> boxes, Set<class_2350> connections, Surroundings around) {
        post(boxes, around, 1.0 / 16);
        for (class_2350 side : SIDES) {
            if (connections.contains(side)) {
                rail(boxes, around, side, 1.0 / 16, 12.0 / 16, 14.0 / 16, false);
                rail(boxes, around, side, 1.0 / 16, 2.0 / 16, 4.0 / 16, false);
                // The boards alternate sides of the centre: x 9–10 from the centre to 12/16, then
                // x 6–7 from 12/16 to the edge.
                boxes.add(Box.units(9.0 / 16, 0, 8.0 / 16, 10.0 / 16, 1, 12.0 / 16).facing(side));
                boxes.add(Box.units(6.0 / 16, 0, 12.0 / 16, 7.0 / 16, 1, 1).facing(side));
            }
        }
    }

    /**
     * Where a gate stands in a stack.
     */
    public record GateSurroundings(boolean gateBelow, boolean gateAbove) {

        public static final GateSurroundings ALONE = new GateSurroundings(false, false);
    }

    /**
     * Boxes for a gate facing {@code swing}. Every model is defined facing
     * {@link class_2350#field_11035 south} and turned with {@link Box#facing}.
     */
    public static List<Box> gate(BarrierType type, class_2350 swing, boolean open, GateSurroundings around) {
        List<Box> boxes = new ArrayList<>();
        switch (type) {
            case PICKET -> gatePicket(boxes, open, around);
            case SHADOWBOX -> gateShadowbox(boxes, open, around);
            case WALL -> gateWall(boxes, open, around);
            default -> gateVanilla(boxes, type, open, around);
        }
        // Every builder works facing south. Turning happens only here, once per box.
        boxes.replaceAll(box -> box.facing(swing));
        return boxes;
    }

    /** Fence gate boxes; a gate above or below stretches the frame to meet it. */
    private static void gateVanilla(List<Box> boxes, BarrierType type, boolean open, GateSurroundings around) {
        double drop = type.railDrop() / 16.0;
        boolean single = type == BarrierType.VANILLA_X3;
        // The uprights reach the floor only when a gate is below; otherwise they start at 5/16
        // minus the drop.
        double yMin = around.gateBelow() ? 0 : 5.0 / 16 - drop;
        double yMax = around.gateAbove() ? 1 : 15.0 / 16;
        // Both uprights, at z 0–2 and z 14–16, always run to the full height.
        boxes.add(Box.units(7.0 / 16, yMin, 0, 9.0 / 16, 1, 2.0 / 16));
        boxes.add(Box.units(7.0 / 16, yMin, 14.0 / 16, 9.0 / 16, 1, 1));
        if (open) {
            if (!single) {
                yMin = around.gateBelow() ? 0 : 6.0 / 16 - drop;
                boxes.add(Box.units(13.0 / 16, yMin, 0, 15.0 / 16, yMax, 2.0 / 16));
                boxes.add(Box.units(13.0 / 16, yMin, 14.0 / 16, 15.0 / 16, yMax, 1));
                // The cross rails never extend to the floor, whatever is below.
                yMin = 6.0 / 16 - drop;
                boxes.add(Box.units(9.0 / 16, yMin, 0, 13.0 / 16, 9.0 / 16, 2.0 / 16));
                boxes.add(Box.units(9.0 / 16, yMin, 14.0 / 16, 13.0 / 16, 9.0 / 16, 1));
                yMin = 12.0 / 16 - drop;
                boxes.add(Box.units(9.0 / 16, yMin, 0, 13.0 / 16, 15.0 / 16, 2.0 / 16));
                boxes.add(Box.units(9.0 / 16, yMin, 14.0 / 16, 13.0 / 16, 15.0 / 16, 1));
            } else {
                // The single-rail type uses a fixed 3/16 base instead of the drop.
                yMin = around.gateBelow() ? 0 : 3.0 / 16;
                boxes.add(Box.units(9.0 / 16, yMin, 0, 15.0 / 16, yMax, 2.0 / 16));
                boxes.add(Box.units(9.0 / 16, yMin, 14.0 / 16, 15.0 / 16, yMax, 1));
            }
        } else {
            yMin = around.gateBelow() ? 0 : 6.0 / 16 - drop;
            if (!single) {
                boxes.add(Box.units(7.0 / 16, yMin, 6.0 / 16, 9.0 / 16, yMax, 8.0 / 16));
                boxes.add(Box.units(7.0 / 16, yMin, 8.0 / 16, 9.0 / 16, yMax, 10.0 / 16));
                yMin = 6.0 / 16 - drop;
                boxes.add(Box.units(7.0 / 16, yMin, 10.0 / 16, 9.0 / 16, 9.0 / 16, 14.0 / 16));
                boxes.add(Box.units(7.0 / 16, yMin, 2.0 / 16, 9.0 / 16, 9.0 / 16, 6.0 / 16));
                yMin = 12.0 / 16 - drop;
                boxes.add(Box.units(7.0 / 16, yMin, 10.0 / 16, 9.0 / 16, 15.0 / 16, 14.0 / 16));
                boxes.add(Box.units(7.0 / 16, yMin, 2.0 / 16, 9.0 / 16, 15.0 / 16, 6.0 / 16));
            } else {
                boxes.add(Box.units(7.0 / 16, yMin, 2.0 / 16, 9.0 / 16, yMax, 14.0 / 16));
            }
        }
    }

    private static void gatePicket(List<Box> boxes, boolean open, GateSurroundings around) {
        double yMin = around.gateBelow() ? 0 : 1.0 / 16;
        double yShort = around.gateAbove() ? 1 : 13.0 / 16;
        double yTall = around.gateAbove() ? 1 : 14.0 / 16;
        if (open) {
            // A rail is left out where another gate continues in that direction.
            if (!around.gateAbove()) {
                boxes.add(Box.units(8.0 / 16, 10.0 / 16, 1.0 / 16, 16.0 / 16, 11.0 / 16, 3.0 / 16));
                boxes.add(Box.units(8.0 / 16, 10.0 / 16, 13.0 / 16, 16.0 / 16, 11.0 / 16, 15.0 / 16));
            }
            if (!around.gateBelow()) {
                boxes.add(Box.units(8.0 / 16, 3.0 / 16, 1.0 / 16, 16.0 / 16, 4.0 / 16, 3.0 / 16));
                boxes.add(Box.units(8.0 / 16, 3.0 / 16, 13.0 / 16, 16.0 / 16, 4.0 / 16, 15.0 / 16));
            }
            for (double z : new double[]{0, 3.0 / 16, 12.0 / 16, 15.0 / 16}) {
                boxes.add(Box.units(8.0 / 16, yMin, z, 9.0 / 16, yShort, z + 1.0 / 16));
            }
            for (double x : new double[]{11.0 / 16, 15.0 / 16}) {
                // The picket at 11/16 is two sixteenths wide. The one at 15/16 is one wide, so it
                // ends flush at the edge.
                double width = x == 11.0 / 16 ? 2.0 / 16 : 1.0 / 16;
                for (double z : new double[]{0, 3.0 / 16, 12.0 / 16, 15.0 / 16}) {
                    boxes.add(Box.units(x, yMin, z, x + width, yTall, z + 1.0 / 16));
                }
            }
        } else {
            if (!around.gateAbove()) {
                boxes.add(Box.units(7.0 / 16, 10.0 / 16, 0, 9.0 / 16, 11.0 / 16, 1));
            }
            if (!around.gateBelow()) {
                boxes.add(Box.units(7.0 / 16, 3.0 / 16, 0, 9.0 / 16, 4.0 / 16, 1));
            }
            // Closed: the end pickets are one wide and short, and the three middle ones are two
            // wide and tall.
            for (double z : new double[]{0, 15.0 / 16}) {
                boxes.add(Box.units(9.0 / 16, yMin, z, 10.0 / 16, yShort, z + 1.0 / 16));
                boxes.add(Box.units(6.0 / 16, yMin, z, 7.0 / 16, yShort, z + 1.0 / 16));
            }
            for (double z : new double[]{3.0 / 16, 7.0 / 16, 11.0 / 16}) {
                boxes.add(Box.units(9.0 / 16, yMin, z, 10.0 / 16, yTall, z + 2.0 / 16));
                boxes.add(Box.units(6.0 / 16, yMin, z, 7.0 / 16, yTall, z + 2.0 / 16));
            }
        }
    }

    private static void gateShadowbox(List<Box> boxes, boolean open, GateSurroundings around) {
        if (open) {
            if (!around.gateAbove()) {
                boxes.add(Box.units(8.0 / 16, 12.0 / 16, 1.0 / 16, 16.0 / 16, 14.0 / 16, 3.0 / 16));
                boxes.add(Box.units(8.0 / 16, 12.0 / 16, 13.0 / 16, 16.0 / 16, 14.0 / 16, 15.0 / 16));
            }
            if (!around.gateBelow()) {
                boxes.add(Box.units(8.0 / 16, 2.0 / 16, 1.0 / 16, 16.0 / 16, 4.0 / 16, 3.0 / 16));
                boxes.add(Box.units(8.0 / 16, 2.0 / 16, 13.0 / 16, 16.0 / 16, 4.0 / 16, 15.0 / 16));
            }
            boxes.add(Box.units(8.0 / 16, 0, 0, 12.0 / 16, 1, 1.0 / 16));
            boxes.add(Box.units(12.0 / 16, 0, 3.0 / 16, 16.0 / 16, 1, 4.0 / 16));
            boxes.add(Box.units(8.0 / 16, 0, 12.0 / 16, 12.0 / 16, 1, 13.0 / 16));
            // The last board is flush with the block edge.
            boxes.add(Box.units(12.0 / 16, 0, 15.0 / 16, 1, 1, 1));
        } else {
            if (!around.gateAbove()) {
                boxes.add(Box.units(7.0 / 16, 12.0 / 16, 0, 9.0 / 16, 14.0 / 16, 1));
            }
            if (!around.gateBelow()) {
                boxes.add(Box.units(7.0 / 16, 2.0 / 16, 0, 9.0 / 16, 4.0 / 16, 1));
            }
            boxes.add(Box.units(9.0 / 16, 0, 0, 10.0 / 16, 1, 4.0 / 16));
            boxes.add(Box.units(6.0 / 16, 0, 4.0 / 16, 7.0 / 16, 1, 8.0 / 16));
            boxes.add(Box.units(9.0 / 16, 0, 8.0 / 16, 10.0 / 16, 1, 12.0 / 16));
            boxes.add(Box.units(6.0 / 16, 0, 12.0 / 16, 7.0 / 16, 1, 1));
        }
    }

    /** Solid wall gate leaves, full height when a gate is above. */
    private static void gateWall(List<Box> boxes, boolean open, GateSurroundings around) {
        // The leaves stop at 13/16 unless a gate is above.
        double yMax = around.gateAbove() ? 1 : 13.0 / 16;
        if (open) {
            boxes.add(Box.units(8.0 / 16, 0, 0, 16.0 / 16, yMax, 2.0 / 16));
            boxes.add(Box.units(8.0 / 16, 0, 14.0 / 16, 16.0 / 16, yMax, 1));
        } else {
            boxes.add(Box.units(7.0 / 16, 0, 0, 9.0 / 16, yMax, 1));
        }
    }
}
