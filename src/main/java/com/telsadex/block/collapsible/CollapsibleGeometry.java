package com.telsadex.block.collapsible;

import com.telsadex.block.barrier.Box;

import net.minecraft.class_2350;

/**
 * Geometry of the collapsible block, in sixteenths of a block. Its surface is set by four corner
 * depths, one per quadrant: bit 1 of a quadrant number means +x and bit 0 means +z, so 0 = nn
 * (north-west), 1 = np (south-west), 2 = pn (north-east) and 3 = pp (south-east). The surface is
 * four triangles fanned from the centre, whose height is the average of the corners.
 */
public final class CollapsibleGeometry {
    private CollapsibleGeometry() {}

    /** Corner depths, each held to 0..16, where 16 is a full block. */
    public record Depths(int nn, int np, int pn, int pp) {

        public static final Depths FULL = new Depths(16, 16, 16, 16);

        /** Bits per corner in the block data; the four corners take the lowest 20 bits. */
        private static final int BITS = 5;
        private static final int CORNER_MASK = (1 << BITS) - 1;
        private static final int FIELD_MASK = (1 << (4 * BITS)) - 1;

        public Depths {
            nn = Math.clamp(nn, 0, 16);
            np = Math.clamp(np, 0, 16);
            pn = Math.clamp(pn, 0, 16);
            pp = Math.clamp(pp, 0, 16);
        }

        /**
         * Reads the depths from a block entity's data. Each corner is stored as 16 minus its depth, so
         * data 0 (a block that has none, e.g. one set by a command) reads as FULL.
         */
        public static Depths of(int blockData) {
            int[] depth = new int[4];
            for (int quad = 0; quad < 4; quad++) {
                depth[quad] = 16 - ((blockData >>> (quad * BITS)) & CORNER_MASK);
            }
            return new Depths(depth[0], depth[1], depth[2], depth[3]);
        }

        /** {@code blockData} with these depths written into their bits; any other bits are kept. */
        public int pack(int blockData) {
            int packed = 0;
            for (int quad = 0; quad < 4; quad++) {
                packed |= (16 - get(quad)) << (quad * BITS);
            }
            return (blockData & ~FIELD_MASK) | packed;
        }

        public int get(int quad) {
            return switch (quad) {
                case 0 -> nn;
                case 1 -> np;
                case 2 -> pn;
                case 3 -> pp;
                default -> throw new IllegalArgumentException("No quadrant " + quad);
            };
        }

        /** A copy with one corner changed; the depth is clamped to 0..16. */
        public Depths with(int quad, int depth) {
            return switch (quad) {
                case 0 -> new Depths(depth, np, pn, pp);
                case 1 -> new Depths(nn, depth, pn, pp);
                case 2 -> new Depths(nn, np, depth, pp);
                case 3 -> new Depths(nn, np, pn, depth);
                default -> throw new IllegalArgumentException("No quadrant " + quad);
            };
        }

        /** The highest corner. */
        public int max() {
            return Math.max(Math.max(nn, np), Math.max(pn, pp));
        }

        /** The height of the surface's centre: the average of the corners. */
        private double centre() {
            return (nn + np + pn + pp) / 4.0;
        }
    }

    /** The quadrant under a point given in block units (0..1). */
    public static int quad(double x, double z) {
        return (x >= 0.5 ? 2 : 0) | (z >= 0.5 ? 1 : 0);
    }

    /**
     * The two quadrants along a horizontal side, the one nearer -x or -z first: WEST {0, 1}, EAST {2, 3},
     * NORTH {0, 2}, SOUTH {1, 3}. A vertical side touches all four.
     */
    public static int[] cornersOn(class_2350 side) {
        return switch (side) {
            case field_11039 -> new int[] {0, 1};
            case field_11034 -> new int[] {2, 3};
            case field_11043 -> new int[] {0, 2};
            case field_11035 -> new int[] {1, 3};
            default -> new int[] {0, 1, 2, 3};
        };
    }

    /**
     * The collision box of one quadrant: as high as the surface reaches over it, which is the highest of
     * its corner, the midpoints of its two edges and the centre. Rising from the floor when
     * {@code positive}, else hanging from the ceiling; empty when the height is 0.
     */
    public static Box bounds(Depths depths, int quad, boolean positive) {
        double corner = depths.get(quad);
        // quad ^ 2 is the neighbouring corner along x, quad ^ 1 the one along z.
        double edges = Math.max(corner + depths.get(quad ^ 2), corner + depths.get(quad ^ 1)) / 2;
        double height = Math.max(Math.max(corner, edges), depths.centre());
        double x = (quad & 2) == 0 ? 0 : 8;
        double z = (quad & 1) == 0 ? 0 : 8;
        return positive
                ? new Box(x, 0, z, x + 8, height, z + 8)
                : new Box(x, 16 - height, z, x + 8, 16, z + 8);
    }

    /**
     * Whether a side is a full face: the base side always, the opposite side only for a full block,
     * and a horizontal side when both of its corners are full height.
     */
    public static boolean isSideSolid(Depths depths, boolean positive, class_2350 side) {
        if (side.method_10166() == class_2350.class_2351.field_11052) {
            return side == (positive ? class_2350.field_11033 : class_2350.field_11036) || depths.equals(Depths.FULL);
        }
        int[] corners = cornersOn(side);
        return depths.get(corners[0]) == 16 && depths.get(corners[1]) == 16;
    }

    /** The corner heights nn, np, pn, pp and then the centre's, in block units (0..1). */
    public static double[] heights(Depths depths) {
        return new double[] {
                depths.nn() / 16.0, depths.np() / 16.0, depths.pn() / 16.0, depths.pp() / 16.0, depths.centre() / 16.0
        };
    }
}
