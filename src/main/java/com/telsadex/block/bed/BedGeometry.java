package com.telsadex.block.bed;

import com.telsadex.block.barrier.Box;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;

/**
 * Bed geometry as a pure function of the half, the two neighbour joins and whether the
 * bed is occupied.
 *
 * <p>Each end of a half has a post unless the neighbour on that side joins; then the
 * post is cut down, so a row of beds reads as one wide bed.</p>
 */
public final class BedGeometry {

    /** The fabric a box carries; the model keys the sprite and covering design off it. */
    public enum Fabric { MATTRESS, PILLOW, BLANKET_TOP, BLANKET_X_LOW, BLANKET_X_HIGH, BLANKET_END }

    /** A box and the fabric it carries. */
    public record FabricBox(Box box, Fabric fabric) {}

    /** Whether each side abuts a bed of the same part, so its posts are cut down. */
    public record Joins(boolean low, boolean high) {
        public static final Joins NONE = new Joins(false, false);
    }

    /** The outline of either half. */
    public static final Box OUTLINE = new Box(0, 0, 0, 16, 10, 16);

    /** The vertical band the mattress runs over. */
    public static final double MATTRESS_Y1 = 5, MATTRESS_Y2 = 9;

    /** The top face of a blanket. */
    public static final double BLANKET_TOP = 10;

    /** The top of a blanket while the bed is occupied. */
    public static final double BLANKET_TOP_OCCUPIED = 14;

    /** The blanket depth. */
    public static final double BLANKET_DEPTH = 5;

    private BedGeometry() {}

    /** The frame of one half; the low side is at {@code x == 0}. */
    public static List<Box> frame(boolean head, Joins joins) {
        List<Box> boxes = new ArrayList<>();
        if (head) {
            // A joined side cuts its post down to the headboard's height.
            boxes.add(joins.low() ? new Box(0, 3, 14, 2, 14, 16) : new Box(0, 0, 14, 2, 16, 16));
            boxes.add(joins.high() ? new Box(14, 3, 14, 16, 14, 16) : new Box(14, 0, 14, 16, 16, 16));
            boxes.add(new Box(2, 3, 14, 14, 14, 16));
            boxes.add(new Box(0, 3, 0, 16, 5, 14));
        } else {
            // An unjoined foot side gets a short post up to the rail at y 3. A joined side leaves
            // it out, and the rail from y 3 to 5 still spans the full width.
            if (!joins.low()) boxes.add(new Box(0, 0, 0, 2, 3, 2));
            if (!joins.high()) boxes.add(new Box(14, 0, 0, 16, 3, 2));
            boxes.add(new Box(0, 3, 0, 16, 5, 16));
        }
        return boxes;
    }

    /**
     * The fabric boxes of one half: the mattress, the pillow on the head, and the
     * blanket, which is raised while the bed is occupied.
     */
    public static List<FabricBox> fabric(boolean head, Joins joins, boolean occupied) {
        List<FabricBox> boxes = new ArrayList<>();
        // Unjoined sides inset the fabric by 1 to sit inside the posts; a joined side runs to the
        // block edge to meet the neighbour's fabric. Joined low only gives x 0 to 15.
        double x1 = joins.low() ? 0 : 1, x2 = joins.high() ? 16 : 15;

        // The head mattress stops at z 14 where the headboard begins; the foot's starts at z 1,
        // behind the blanket end.
        boxes.add(new FabricBox(head ? new Box(x1, MATTRESS_Y1, 0, x2, MATTRESS_Y2, 14)
                : new Box(x1, MATTRESS_Y1, 1, x2, MATTRESS_Y2, 16), Fabric.MATTRESS));

        // The sides hang BLANKET_DEPTH below the top: 10 gives y 5 to 10, and occupied 14 gives y
        // 9 to 14.
        double top = occupied ? BLANKET_TOP_OCCUPIED : BLANKET_TOP, low = top - BLANKET_DEPTH;
        if (head) {
            boxes.add(new FabricBox(new Box(2, 9, 7, 14, 11, 13), Fabric.PILLOW));
            // On the head the blanket stops short of the pillow.
            boxes.add(new FabricBox(new Box(1, top - 1, 0, 15, top, 8), Fabric.BLANKET_TOP));
            boxes.add(new FabricBox(new Box(0, low, 0, 1, top, 8), Fabric.BLANKET_X_LOW));
            boxes.add(new FabricBox(new Box(15, low, 0, 16, top, 8), Fabric.BLANKET_X_HIGH));
        } else {
            // Starts at z 1 because the end piece covers z 0 to 1.
            boxes.add(new FabricBox(new Box(1, top - 1, 1, 15, top, 16), Fabric.BLANKET_TOP));
            boxes.add(new FabricBox(new Box(0, low, 0, 1, top, 16), Fabric.BLANKET_X_LOW));
            boxes.add(new FabricBox(new Box(15, low, 0, 16, top, 16), Fabric.BLANKET_X_HIGH));
            boxes.add(new FabricBox(new Box(1, low, 0, 15, top, 1), Fabric.BLANKET_END));
        }
        return boxes;
    }

    /** The side the low join is read from, for a bed facing {@code facing}. */
    public static class_2350 lowSide(class_2350 facing) {
        return facing.method_10170();
    }

    /**
     * The template texture coordinates of a point on a fabric face.
     *
     * <p>The head and foot use different rows of the template; the blanket's side faces
     * are mapped by their height below the blanket top.</p>
     */
    public static double[] templateUv(Fabric fabric, boolean head, boolean occupied,
                                      double x, double y, double z, class_2350 face) {
        double top = occupied ? BLANKET_TOP_OCCUPIED : BLANKET_TOP;
        // Both axes run backwards: x 0 gives u 32 and x 16 gives u 16; z 0 gives v 32 on the head
        // rows and v 48 on the foot rows.
        double u = 16 + (16 - x);
        double v = (head ? 16 : 32) + (16 - z);
        switch (fabric) {
            // The pillow uses its own rows: z 7 to 13 gives v 11 down to 5.
            case PILLOW -> v = 18 - z;
            case BLANKET_X_LOW -> {
                // Except on faces along field_11052, u is measured down from the live top, so the
                // raised blanket keeps the same texels: y 5 under top 10 gives u 37, and so does y
                // 9 under 14.
                if (face.method_10166() != class_2350.class_2351.field_11052) u = 32 + (top - y);
            }
            case BLANKET_X_HIGH -> {
                if (face.method_10166() != class_2350.class_2351.field_11052) u = 16 - (top - y);
            }
            case BLANKET_END -> {
                if (face.method_10166() != class_2350.class_2351.field_11052) v = 48 + (top - y);
            }
            default -> {}
        }
        return new double[] { u, v };
    }
}
