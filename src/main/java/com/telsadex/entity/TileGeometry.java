package com.telsadex.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * The bounding box of a tile and the edge lookup for hits on it.
 */
public final class TileGeometry {

    /** Tile thickness, one sixteenth of a block. */
    public static final double DEPTH = 0.0625D;
    /** Maximum distance of a hit from an edge for it to count as on that edge. */
    public static final double EDGE = 0.2D;

    private TileGeometry() {}

    /** The tile's box within the block space at {@code anchor}, {@link #DEPTH} thick, placed by {@code facing}. */
    public static class_238 box(class_2338 anchor, class_2350 facing) {
        // Each case moves one bound to within DEPTH of the opposite bound, giving a 1 x 1 x 0.0625
        // slab flush with one face of the block space.
        class_238 full = new class_238(anchor);
        return switch (facing) {
            case field_11033 -> full.method_35575(full.field_1325 - DEPTH);
            case field_11036 -> full.method_35578(full.field_1322 + DEPTH);
            case field_11043 -> full.method_35576(full.field_1324 - DEPTH);
            case field_11035 -> full.method_35579(full.field_1321 + DEPTH);
            case field_11039 -> full.method_35574(full.field_1320 - DEPTH);
            case field_11034 -> full.method_35577(full.field_1323 + DEPTH);
        };
    }

    /** The edge of the block space a hit on this face lies nearest, if within reach. */
    @Nullable
    public static class_2350 edge(class_2350 facing, class_243 hit) {
        // The hit must be relative to the block, with each coordinate in 0 to 1.
        class_2350 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (class_2350 side : class_2350.values()) {
            if (side.method_10166() == facing.method_10166()) {
                continue;
            }
            double along = side.method_10166().method_10172(hit.field_1352, hit.field_1351, hit.field_1350);
            // A hit at 0.9 on an axis is 0.1 from the positive side and 0.9 from the negative
            // side.
            double distance = side.method_10171() == class_2350.class_2352.field_11056 ? 1.0D - along : along;
            // The comparison is strict, so on a tie the first side in values() order wins.
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = side;
            }
        }
        // A hit at the center, 0.5 from every edge, gives null.
        return nearestDistance <= EDGE ? nearest : null;
    }
}
