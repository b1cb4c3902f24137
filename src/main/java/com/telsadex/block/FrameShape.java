package com.telsadex.block;

import java.util.Locale;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_3542;

import org.jetbrains.annotations.Nullable;

/**
 * The shape of a {@link CarpentersBlockBlock}: a full cube, or a half-block slab lying against one
 * side. After FULL the constants follow the class_2350 id order, which slabAgainst relies on.
 */
public enum FrameShape implements class_3542 {

    FULL(null, 0, 0, 0, 16, 16, 16),
    DOWN(class_2350.field_11033, 0, 0, 0, 16, 8, 16),
    UP(class_2350.field_11036, 0, 8, 0, 16, 16, 16),
    NORTH(class_2350.field_11043, 0, 0, 0, 16, 16, 8),
    SOUTH(class_2350.field_11035, 0, 0, 8, 16, 16, 16),
    WEST(class_2350.field_11039, 0, 0, 0, 8, 16, 16),
    EAST(class_2350.field_11034, 8, 0, 0, 16, 16, 16);

    /** The side a slab lies against; null for the full cube. */
    @Nullable
    private final class_2350 side;
    private final class_265 shape;

    FrameShape(@Nullable class_2350 side, double x1, double y1, double z1, double x2, double y2, double z2) {
        this.side = side;
        // Boxes are in sixteenths of a block.
        this.shape = side == null ? class_259.method_1077() : class_2248.method_9541(x1, y1, z1, x2, y2, z2);
    }

    /** The slab lying against {@code side}, e.g. DOWN for the bottom. */
    public static FrameShape slabAgainst(class_2350 side) {
        return values()[side.method_10146() + 1];
    }

    public class_265 shape() {
        return shape;
    }

    /** Whether the shape fills this whole face of the block: all six for FULL, only its own side for a slab. */
    public boolean coversFace(class_2350 face) {
        return side == null || side == face;
    }

    @Override
    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}
