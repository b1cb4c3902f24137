package com.telsadex.block.sided;

import net.minecraft.class_2350;

import org.joml.Vector3f;

/**
 * Stateless vector helpers and face-index constants.
 */
public final class LegacyVectors {

    private LegacyVectors() {}

    /** Vertex index quads for the six faces of a {@link #stick}, face order D,U,N,E,S,W. */
    public static final int[][] CUBOID_FACES = {
        {0, 1, 2, 3}, {7, 6, 5, 4}, {1, 0, 4, 5},
        {2, 1, 5, 6}, {3, 2, 6, 7}, {0, 3, 7, 4}
    };

    /** The eight corners of a square stick of half-width {@code half} from {@code y1} to {@code y2} ({@link #CUBOID_FACES}). */
    public static Vector3f[] stick(float half, float y1, float y2) {
        // Indices 0-3 are the ring at y1 and 4-7 the ring at y2, both wound the same way;
        // CUBOID_FACES depends on this order.
        return new Vector3f[] {
            new Vector3f(-half, y1, -half), new Vector3f(half, y1, -half),
            new Vector3f(half, y1, half), new Vector3f(-half, y1, half),
            new Vector3f(-half, y2, -half), new Vector3f(half, y2, -half),
            new Vector3f(half, y2, half), new Vector3f(-half, y2, half)
        };
    }

    public static void rotateX(Vector3f v, float angle) {
        float cosA = (float) Math.cos(angle);
        float sinA = (float) Math.sin(angle);
        // Both new components are read from the unchanged vector before set, so v is rotated in
        // place without one axis feeding into the other. For example, with angle PI/2, (0, 1, 0)
        // becomes (0, 0, -1).
        float y = v.y * cosA + v.z * sinA;
        float z = v.z * cosA - v.y * sinA;
        v.set(v.x, y, z);
    }

    public static void rotateY(Vector3f v, float angle) {
        float cosA = (float) Math.cos(angle);
        float sinA = (float) Math.sin(angle);
        float x = v.x * cosA + v.z * sinA;
        float z = v.z * cosA - v.x * sinA;
        v.set(x, v.y, z);
    }

    public static void rotateZ(Vector3f v, float angle) {
        float cosA = (float) Math.cos(angle);
        float sinA = (float) Math.sin(angle);
        float x = v.x * cosA + v.y * sinA;
        float y = v.y * cosA - v.x * sinA;
        v.set(x, y, v.z);
    }

    /** Yaw that turns a wall toward the given horizontal side. */
    public static float wallTurn(class_2350 side) {
        // The angle is in radians. Vertical sides and any side not listed give 0.
        return switch (side) {
            case field_11035 -> (float) Math.PI;
            case field_11039 -> (float) Math.PI / 2F;
            case field_11034 -> (float) -Math.PI / 2F;
            default -> 0F; // NORTH remains in its original plane
        };
    }
}
