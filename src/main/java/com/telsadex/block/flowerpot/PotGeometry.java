package com.telsadex.block.flowerpot;

import com.telsadex.block.barrier.Box;

import java.util.List;

import net.minecraft.class_3532;

/**
 * Flower pot geometry.
 * <p>
 * All boxes are in pixel coordinates, 16 = one block.
 */
public final class PotGeometry {

    private PotGeometry() {}

    /**
     * The soil inside the walls.
     */
    public static final Box SOIL = new Box(6, 1, 6, 10, 4, 10);
    /**
     * Plants on top of soil start here.
     */
    public static final double PLANT_BASE = 4;
    /**
     * Boxes stacked above the soil.
     */
    public static final List<Box> STACKED = List.of(
        new Box(6, 4, 6, 10, 8, 10),
        new Box(6, 8, 6, 10, 12, 10),
        new Box(6, 12, 6, 10, 16, 10));

    // ---------------------------------------------------------------- shapes

    /** Empty pot - the bottom and the four walls. */
    public static final List<Box> POT = List.of(
        new Box(6, 0, 6, 10, 1, 10),
        new Box(6, 0, 5, 10, 6, 6),
        new Box(6, 0, 10, 10, 6, 11),
        new Box(5, 0, 5, 6, 6, 11),
        new Box(10, 0, 5, 11, 6, 11));

    /** Outline of the pot without a plant. */
    public static final Box EMPTY_OUTLINE = new Box(5, 0, 5, 11, 6, 11);

    /** Outline with a plant in the pot. */
    public static final Box PLANT_OUTLINE = new Box(5, 0, 5, 11, 12, 11);

    /** Outline and collision with a stacked plant. */
    public static final Box SOLID_OUTLINE = new Box(5, 0, 5, 11, 15.84, 11);

    // ------------------------------------------------------- interaction area

    /**
     * Height of the pot rim in block units.
     */
    public static final double PLANT_CLICK_HEIGHT = 0.375;

    /**
     * Whether {@code (x, z)} - block-relative clicked coordinates - rests on the soil patch.
     */
    public static boolean onSoil(double x, double z) {
        // The bounds are 6/16 and 10/16, matching the soil box's x and z span. Edges are excluded.
        return x > 0.375 && x < 0.625 && z > 0.375 && z < 0.625;
    }

    // ------------------------------------------------------------- plant yaw

    /**
     * Converts a placement-time player yaw to the quantized 16-step angle the pot remembers.
     */
    public static int angle(float yaw) {
        // Shifting yaw by 180 maps the range 0..360 onto 0..16, and adding 0.5 rounds to the
        // nearest step. Examples: yaw 0 gives 8; yaw 170 gives 16, which wraps to 0.
        return class_3532.method_15357((yaw + 180) * 16 / 360 + 0.5) & 0xF;
    }

    /**
     * Converts a 16-step angle to radians (22.5° steps).
     */
    public static float radians(int angle) {
        // 16 steps of π/8 make a full turn; angle 4 gives π/2.
        return (float) (angle * Math.PI / 8);
    }
}
