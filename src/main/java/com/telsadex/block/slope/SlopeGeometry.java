package com.telsadex.block.slope;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2350;

/**
 * The solid of each {@link Slope}, in block units (x east, z south). An upward slope is the
 * height field {@code 0 <= y <= h(x, z)} over its footprint; a downward one is the same solid
 * mirrored top to bottom. With {@code u} and {@code v} the distances toward the named corner
 * along x and z:
 * <ul>
 * <li>wedge facing d: {@code h} rises from 0 on side d to 1 on the opposite side;</li>
 * <li>inner corner: {@code 1 - min(u, v)}; outer corner: {@code 1 - max(u, v)};</li>
 * <li>oblique inner: {@code min(1, 2 - u - v)}; oblique outer: {@code max(0, 1 - u - v)};</li>
 * <li>side wedge: full height over the half {@code u + v <= 1};</li>
 * <li>prisms: a pyramid, with a level ridge out to each joined side;</li>
 * <li>prism wedge facing d: a wedge low on side d, with a full-height ridge along its middle
 * that ends in a gable on side d.</li>
 * </ul>
 */
public final class SlopeGeometry {

    private SlopeGeometry() {}

    private static final double EPSILON = 1e-9;

    /**
     * Lines {a, b, c} (a·x + b·z + c = 0) along which any slope surface may bend: the two middle
     * lines, the two diagonals, and the eight lines from a corner to the middle of a far side
     * (where a prism wedge's ridge meets its ramp). Between them every surface is flat.
     */
    private static final double[][] CREASES = {
            {1, 0, -0.5}, {0, 1, -0.5}, {1, -1, 0}, {1, 1, -1},
            {2, -1, 0}, {2, 1, -2}, {2, 1, -1}, {2, -1, -1},
            {1, -2, 0}, {1, 2, -2}, {1, 2, -1}, {1, -2, 1}
    };

    private static final List<double[]> SQUARE = square(0, 0, 1, 1);

    /**
     * One flat face of the solid: its corners ({x, y, z}) counter-clockwise seen from outside,
     * and its outward unit normal.
     */
    public record Polygon(List<double[]> vertices, double[] normal) {

        /** Whether the face lies in a plane of constant x, y or z. */
        public boolean isAxisAligned() {
            for (double component : normal) {
                if (Math.abs(component) > 1 - EPSILON) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Boxes {minX, minY, minZ, maxX, maxY, maxZ} whose union approximates the slope in
     * {@code steps} steps across the block (prisms: {@code steps} rings, so twice as many columns).
     * Each column of the grid takes the highest point of the solid over it when {@code outline}
     * (the boxes enclose the solid) or the lowest when not (the boxes lie inside it); equal
     * neighbouring columns are merged.
     */
    public static List<double[]> boxes(Slope slope, int steps, boolean outline) {
        int n = slope.getPrimaryType() == Slope.Type.PRISM ? 2 * steps : steps;
        double[][] heights = new double[n][n];
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < n; k++) {
                heights[i][k] = columnHeight(slope, square((double) i / n, (double) k / n, (double) (i + 1) / n, (double) (k + 1) / n), outline);
            }
        }
        boolean down = slope.facings.contains(class_2350.field_11033);
        List<double[]> boxes = new ArrayList<>();
        boolean[][] used = new boolean[n][n];
        for (int k = 0; k < n; k++) {
            for (int i = 0; i < n; i++) {
                double h = heights[i][k];
                if (used[i][k] || h < EPSILON) {
                    continue;
                }
                // Grow along x, then along z while the whole run matches.
                int i2 = i + 1;
                while (i2 < n && !used[i2][k] && Math.abs(heights[i2][k] - h) < EPSILON) {
                    i2++;
                }
                int k2 = k + 1;
                while (k2 < n && rowMatches(heights, used, i, i2, k2, h)) {
                    k2++;
                }
                for (int a = i; a < i2; a++) {
                    for (int b = k; b < k2; b++) {
                        used[a][b] = true;
                    }
                }
                boxes.add(new double[] {(double) i / n, down ? 1 - h : 0, (double) k / n, (double) i2 / n, down ? 1 : h, (double) k2 / n});
            }
        }
        return boxes;
    }

    private static boolean rowMatches(double[][] heights, boolean[][] used, int from, int to, int k, double h) {
        for (int i = from; i < to; i++) {
            if (used[i][k] || Math.abs(heights[i][k] - h) >= EPSILON) {
                return false;
            }
        }
        return true;
    }

    /** The highest (or lowest) point of the solid over a column; 0 where it is not wholly solid underneath. */
    private static double columnHeight(Slope slope, List<double[]> column, boolean highest) {
        List<double[]> inside = inFootprint(slope, column);
        double area = area(inside);
        if (area < EPSILON || !highest && area < area(column) - EPSILON) {
            return 0;
        }
        // The surface is flat between creases, so its extremes lie on the corners of the pieces.
        double best = highest ? 0 : 1;
        for (List<double[]> piece : pieces(inside)) {
            for (double[] p : piece) {
                double h = height(slope, p[0], p[1]);
                best = highest ? Math.max(best, h) : Math.min(best, h);
            }
        }
        return best;
    }

    /** Every face of the solid, axis-aligned and sloped, each a convex polygon. */
    public static List<Polygon> polygons(Slope slope) {
        List<Polygon> faces = new ArrayList<>();
        for (List<double[]> cell : pieces(inFootprint(slope, SQUARE))) {
            double[] centre = centroid(cell);
            List<double[]> top = new ArrayList<>(), bottom = new ArrayList<>();
            boolean solid = false;
            for (double[] p : cell) {
                double h = height(slope, p[0], p[1]);
                solid |= h > EPSILON;
                top.add(new double[] {p[0], h, p[1]});
                bottom.add(new double[] {p[0], 0, p[1]});
            }
            if (!solid) {
                continue;
            }
            addFace(faces, top, new double[] {0, 1, 0});
            addFace(faces, bottom, new double[] {0, -1, 0});
            // Walls stand on cell edges that lie on the block's sides or on a side wedge's cut.
            for (int i = 0; i < cell.size(); i++) {
                double[] p = cell.get(i), q = cell.get((i + 1) % cell.size());
                if (onBoundary(slope, p, q)) {
                    List<double[]> wall = List.of(
                            new double[] {p[0], 0, p[1]}, new double[] {q[0], 0, q[1]},
                            new double[] {q[0], height(slope, q[0], q[1]), q[1]},
                            new double[] {p[0], height(slope, p[0], p[1]), p[1]});
                    addFace(faces, wall, new double[] {(p[0] + q[0]) / 2 - centre[0], 0, (p[1] + q[1]) / 2 - centre[1]});
                }
            }
        }
        List<Polygon> polygons = merge(faces);
        if (!slope.facings.contains(class_2350.field_11033)) {
            return polygons;
        }
        // Downward slopes: mirror top to bottom, which reverses each winding.
        List<Polygon> mirrored = new ArrayList<>();
        for (Polygon polygon : polygons) {
            List<double[]> vertices = new ArrayList<>();
            for (double[] v : polygon.vertices()) {
                vertices.add(0, new double[] {v[0], 1 - v[1], v[2]});
            }
            double[] n = polygon.normal();
            mirrored.add(new Polygon(List.copyOf(vertices), new double[] {n[0], -n[1], n[2]}));
        }
        return mirrored;
    }

    /**
     * The height of the upward solid at (x, z). {@code along} and {@code across} belong to the one
     * horizontal facing of wedges and prism wedges; {@code u} and {@code v} to a corner's two.
     */
    private static double height(Slope slope, double x, double z) {
        double u = 0, v = 0, along = 0, across = 0;
        double arms = Double.MAX_VALUE;
        for (class_2350 side : slope.facings) {
            if (side.method_10166() == class_2350.class_2351.field_11052) {
                continue;
            }
            double toward = toward(side, x, z);
            boolean alongX = side.method_10166() == class_2350.class_2351.field_11048;
            if (alongX) {
                u = toward;
            } else {
                v = toward;
            }
            along = toward;
            across = alongX ? z : x;
            // A prism arm: the distance from the ridge running from the centre out to this side.
            arms = Math.min(arms, Math.max(Math.abs(across - 0.5), Math.max(0, 0.5 - toward)));
        }
        return switch (slope.type) {
            case WEDGE_SIDE -> 1;
            case WEDGE -> 1 - along;
            case WEDGE_INT -> 1 - Math.min(u, v);
            case WEDGE_EXT -> 1 - Math.max(u, v);
            case OBLIQUE_INT -> Math.min(1, 2 - u - v);
            case OBLIQUE_EXT -> Math.max(0, 1 - u - v);
            case PRISM_WEDGE -> Math.max(1 - along, 1 - 2 * Math.abs(across - 0.5));
            default -> 1 - 2 * Math.min(arms, Math.max(Math.abs(x - 0.5), Math.abs(z - 0.5)));
        };
    }

    /** How far (x, z) lies toward {@code side}: 0 on the opposite side of the block, 1 on it. */
    private static double toward(class_2350 side, double x, double z) {
        return switch (side) {
            case field_11043 -> 1 - z;
            case field_11035 -> z;
            case field_11039 -> 1 - x;
            default -> x;
        };
    }

    /** The part of {@code area} a side wedge stands on (u + v <= 1); all of it for other slopes. */
    private static List<double[]> inFootprint(Slope slope, List<double[]> area) {
        double[] cut = cut(slope);
        return cut == null ? area : clip(area, cut, true);
    }

    /** The line {a, b, c} a side wedge is cut along, positive on its solid side; null for other slopes. */
    private static double[] cut(Slope slope) {
        if (slope.type != Slope.Type.WEDGE_SIDE) {
            return null;
        }
        // 1 - u - v, with u and v each x, 1 - x, z or 1 - z.
        double[] line = {0, 0, 1};
        for (class_2350 side : slope.facings) {
            switch (side) {
                case field_11043 -> { line[1] += 1; line[2] -= 1; }
                case field_11035 -> line[1] -= 1;
                case field_11039 -> { line[0] += 1; line[2] -= 1; }
                default -> line[0] -= 1;
            }
        }
        return line;
    }

    private static boolean onBoundary(Slope slope, double[] p, double[] q) {
        for (int axis = 0; axis < 2; axis++) {
            for (int side = 0; side <= 1; side++) {
                if (Math.abs(p[axis] - side) < EPSILON && Math.abs(q[axis] - side) < EPSILON) {
                    return true;
                }
            }
        }
        double[] cut = cut(slope);
        return cut != null && Math.abs(value(cut, p)) < EPSILON && Math.abs(value(cut, q)) < EPSILON;
    }

    /** {@code area} cut along every crease into pieces over which each surface is flat. */
    private static List<List<double[]>> pieces(List<double[]> area) {
        List<List<double[]>> pieces = new ArrayList<>();
        pieces.add(area);
        for (double[] line : CREASES) {
            List<List<double[]>> split = new ArrayList<>();
            for (List<double[]> piece : pieces) {
                for (boolean side : new boolean[] {true, false}) {
                    List<double[]> part = clip(piece, line, side);
                    if (area(part) > EPSILON) {
                        split.add(part);
                    }
                }
            }
            pieces = split;
        }
        return pieces;
    }

    /** The part of a convex polygon ({x, z} corners) on one side of a line (Sutherland-Hodgman). */
    private static List<double[]> clip(List<double[]> polygon, double[] line, boolean positive) {
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < polygon.size(); i++) {
            double[] p = polygon.get(i), q = polygon.get((i + 1) % polygon.size());
            double vp = signed(line, p, positive), vq = signed(line, q, positive);
            if (vp >= 0) {
                out.add(p);
            }
            if (vp > 0 && vq < 0 || vp < 0 && vq > 0) {
                double t = vp / (vp - vq);
                out.add(new double[] {p[0] + (q[0] - p[0]) * t, p[1] + (q[1] - p[1]) * t});
            }
        }
        return out;
    }

    /** The line's value at p, negated for the negative side; points on the line give exactly 0. */
    private static double signed(double[] line, double[] p, boolean positive) {
        double value = value(line, p);
        return Math.abs(value) < EPSILON ? 0 : positive ? value : -value;
    }

    private static double value(double[] line, double[] p) {
        return line[0] * p[0] + line[1] * p[1] + line[2];
    }

    private static List<double[]> square(double x1, double z1, double x2, double z2) {
        return List.of(new double[] {x1, z1}, new double[] {x2, z1}, new double[] {x2, z2}, new double[] {x1, z2});
    }

    private static double area(List<double[]> polygon) {
        double twice = 0;
        for (int i = 0; i < polygon.size(); i++) {
            double[] p = polygon.get(i), q = polygon.get((i + 1) % polygon.size());
            twice += p[0] * q[1] - q[0] * p[1];
        }
        return Math.abs(twice) / 2;
    }

    private static double[] centroid(List<double[]> polygon) {
        double x = 0, z = 0;
        for (double[] p : polygon) {
            x += p[0];
            z += p[1];
        }
        return new double[] {x / polygon.size(), z / polygon.size()};
    }

    /** Adds a face, wound so its normal points along {@code outward}; faces of no area are skipped. */
    private static void addFace(List<Polygon> faces, List<double[]> vertices, double[] outward) {
        double[] n = newell(vertices);
        double length = Math.sqrt(dot(n, n));
        if (length < EPSILON) {
            return;
        }
        boolean inward = dot(n, outward) < 0;
        double scale = (inward ? -1 : 1) / length;
        faces.add(new Polygon(inward ? vertices.reversed() : vertices, new double[] {n[0] * scale, n[1] * scale, n[2] * scale}));
    }

    /**
     * Joins faces that lie in the same plane, face the same way and share an edge into one convex
     * polygon (for every slope such a union is convex).
     */
    private static List<Polygon> merge(List<Polygon> faces) {
        int[] group = new int[faces.size()];
        for (int i = 0; i < group.length; i++) {
            group[i] = i;
        }
        for (int i = 0; i < faces.size(); i++) {
            for (int j = i + 1; j < faces.size(); j++) {
                if (coplanar(faces.get(i), faces.get(j)) && sharedCorners(faces.get(i), faces.get(j)) >= 2) {
                    int from = root(group, j), to = root(group, i);
                    group[from] = to;
                }
            }
        }
        List<Polygon> polygons = new ArrayList<>();
        for (int r = 0; r < faces.size(); r++) {
            if (root(group, r) != r) {
                continue;
            }
            List<double[]> corners = new ArrayList<>();
            for (int i = 0; i < faces.size(); i++) {
                if (root(group, i) == r) {
                    corners.addAll(faces.get(i).vertices());
                }
            }
            double[] normal = faces.get(r).normal();
            polygons.add(new Polygon(List.copyOf(hull(corners, normal)), normal));
        }
        return polygons;
    }

    private static int root(int[] group, int i) {
        while (group[i] != i) {
            i = group[i];
        }
        return i;
    }

    private static boolean coplanar(Polygon a, Polygon b) {
        for (int i = 0; i < 3; i++) {
            if (Math.abs(a.normal()[i] - b.normal()[i]) > EPSILON) {
                return false;
            }
        }
        return Math.abs(dot(a.normal(), a.vertices().get(0)) - dot(a.normal(), b.vertices().get(0))) < EPSILON;
    }

    private static int sharedCorners(Polygon a, Polygon b) {
        int shared = 0;
        for (double[] p : a.vertices()) {
            for (double[] q : b.vertices()) {
                if (Math.abs(p[0] - q[0]) < EPSILON && Math.abs(p[1] - q[1]) < EPSILON && Math.abs(p[2] - q[2]) < EPSILON) {
                    shared++;
                    break;
                }
            }
        }
        return shared;
    }

    /** The convex hull of coplanar points, wound counter-clockwise around {@code normal}. */
    private static List<double[]> hull(List<double[]> points, double[] normal) {
        int drop = axis(normal);
        int a = drop == 0 ? 1 : 0, b = drop == 2 ? 1 : 2;
        List<double[]> sorted = new ArrayList<>(points);
        sorted.sort(Comparator.<double[]>comparingDouble(p -> p[a]).thenComparingDouble(p -> p[b]));
        // Andrew's monotone chain over the two kept coordinates; collinear and repeated corners go.
        List<double[]> hull = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            int start = hull.size();
            for (double[] p : sorted) {
                while (hull.size() >= start + 2 && cross(hull.get(hull.size() - 2), hull.get(hull.size() - 1), p, a, b) <= EPSILON) {
                    hull.remove(hull.size() - 1);
                }
                hull.add(p);
            }
            hull.remove(hull.size() - 1);
            sorted = sorted.reversed();
        }
        if (dot(newell(hull), normal) < 0) {
            hull = hull.reversed();
        }
        return hull;
    }

    private static double cross(double[] o, double[] p, double[] q, int a, int b) {
        return (p[a] - o[a]) * (q[b] - o[b]) - (p[b] - o[b]) * (q[a] - o[a]);
    }

    /** The axis the normal leans along most, which a face is projected away from. */
    private static int axis(double[] normal) {
        int axis = 0;
        for (int i = 1; i < 3; i++) {
            if (Math.abs(normal[i]) > Math.abs(normal[axis]) + EPSILON) {
                axis = i;
            }
        }
        return axis;
    }

    /** Newell's normal: twice the area times the unit normal of a planar polygon. */
    private static double[] newell(List<double[]> vertices) {
        double[] n = new double[3];
        for (int i = 0; i < vertices.size(); i++) {
            double[] p = vertices.get(i), q = vertices.get((i + 1) % vertices.size());
            n[0] += (p[1] - q[1]) * (p[2] + q[2]);
            n[1] += (p[2] - q[2]) * (p[0] + q[0]);
            n[2] += (p[0] - q[0]) * (p[1] + q[1]);
        }
        return n;
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
