// Stand-in for Minecraft's VoxelShape (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** A shape in block-local coordinates, held as a union of boxes. */
public final class class_265 {

    /**
     * Unlike vanilla's voxel-set shapes, this stub keeps boxes exactly as given, so an
     * unsimplified shape reports its original boxes rather than boxes rebuilt from voxels.
     */
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> method_1090() {
        return boxes;
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    /** The same space as a few maximal boxes. */
    public class_265 method_1097() {
        return boxes.size() < 2 ? this : new class_265(merge(this));
    }

    public class_238 method_1107() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return new class_238(getMin(class_2350.class_2351.field_11048), getMin(class_2350.class_2351.field_11052),
                getMin(class_2350.class_2351.field_11051), method_1105(class_2350.class_2351.field_11048),
                method_1105(class_2350.class_2351.field_11052), method_1105(class_2350.class_2351.field_11051));
    }

    public double method_1105(class_2350.class_2351 axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (class_238 box : boxes) {
            max = Math.max(max, box.max(axis));
        }
        return max;
    }

    double getMin(class_2350.class_2351 axis) {
        double min = Double.POSITIVE_INFINITY;
        for (class_238 box : boxes) {
            min = Math.min(min, box.min(axis));
        }
        return min;
    }

    /** Whether a box holds the point (min inclusive, max exclusive, as vanilla's voxel lookup). */
    boolean contains(double x, double y, double z) {
        for (class_238 box : boxes) {
            if (box.method_1008(x, y, z)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vanilla VoxelShape.raycast: the hit of the segment from {@code start} to {@code end} with this shape placed
     * at {@code pos}, or null. A start inside the shape hits at once, on the side facing back along the ray.
     */
    class_3965 raycast(class_243 start, class_243 end, class_2338 pos) {
        if (boxes.isEmpty()) {
            return null;
        }
        class_243 delta = end.method_1020(start);
        if (delta.lengthSquared() < 1.0E-7) {
            return null;
        }
        class_243 nudged = start.method_1019(delta.method_1021(0.001));
        if (contains(nudged.field_1352 - pos.method_10263(), nudged.field_1351 - pos.method_10264(),
                nudged.field_1350 - pos.method_10260())) {
            class_2350 side = class_2350.method_10147((float) delta.field_1352, (float) delta.field_1351,
                    (float) delta.field_1350).method_10153();
            return new class_3965(nudged, side, pos, true);
        }
        return class_238.raycast(boxes, start, end, pos);
    }

    /** Greedy merge of the filled cells of the shape's grid into boxes (z first, then y, then x). */
    private static List<class_238> merge(class_265 shape) {
        Grid grid = new Grid(shape);
        boolean[][][] cells = grid.fill(shape);
        int nx = grid.xs.length - 1;
        int ny = grid.ys.length - 1;
        int nz = grid.zs.length - 1;
        List<class_238> out = new ArrayList<>();
        for (int i = 0; i < nx; i++) {
            for (int j = 0; j < ny; j++) {
                for (int k = 0; k < nz; k++) {
                    if (!cells[i][j][k]) {
                        continue;
                    }
                    int k2 = k + 1;
                    while (k2 < nz && cells[i][j][k2]) {
                        k2++;
                    }
                    int j2 = j + 1;
                    while (j2 < ny && filled(cells, i, i + 1, j2, j2 + 1, k, k2)) {
                        j2++;
                    }
                    int i2 = i + 1;
                    while (i2 < nx && filled(cells, i2, i2 + 1, j, j2, k, k2)) {
                        i2++;
                    }
                    for (int a = i; a < i2; a++) {
                        for (int b = j; b < j2; b++) {
                            Arrays.fill(cells[a][b], k, k2, false);
                        }
                    }
                    out.add(new class_238(grid.xs[i], grid.ys[j], grid.zs[k], grid.xs[i2], grid.ys[j2], grid.zs[k2]));
                }
            }
        }
        return out;
    }

    private static boolean filled(boolean[][][] cells, int i1, int i2, int j1, int j2, int k1, int k2) {
        for (int i = i1; i < i2; i++) {
            for (int j = j1; j < j2; j++) {
                for (int k = k1; k < k2; k++) {
                    if (!cells[i][j][k]) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }

    /** The cells between every box edge of a shape. */
    private static final class Grid {

        final double[] xs;
        final double[] ys;
        final double[] zs;

        Grid(class_265 shape) {
            TreeSet<Double> x = new TreeSet<>();
            TreeSet<Double> y = new TreeSet<>();
            TreeSet<Double> z = new TreeSet<>();
            for (class_238 box : shape.boxes) {
                x.add(box.field_1323);
                x.add(box.field_1320);
                y.add(box.field_1322);
                y.add(box.field_1325);
                z.add(box.field_1321);
                z.add(box.field_1324);
            }
            xs = x.stream().mapToDouble(Double::doubleValue).toArray();
            ys = y.stream().mapToDouble(Double::doubleValue).toArray();
            zs = z.stream().mapToDouble(Double::doubleValue).toArray();
        }

        /** Which cells the shape's boxes cover. */
        boolean[][][] fill(class_265 shape) {
            boolean[][][] cells = new boolean[Math.max(xs.length - 1, 0)][Math.max(ys.length - 1, 0)][Math.max(zs.length - 1, 0)];
            for (class_238 box : shape.boxes) {
                int i1 = Arrays.binarySearch(xs, box.field_1323);
                int i2 = Arrays.binarySearch(xs, box.field_1320);
                int j1 = Arrays.binarySearch(ys, box.field_1322);
                int j2 = Arrays.binarySearch(ys, box.field_1325);
                int k1 = Arrays.binarySearch(zs, box.field_1321);
                int k2 = Arrays.binarySearch(zs, box.field_1324);
                for (int i = i1; i < i2; i++) {
                    for (int j = j1; j < j2; j++) {
                        Arrays.fill(cells[i][j], k1, k2, true);
                    }
                }
            }
            return cells;
        }
    }
}
