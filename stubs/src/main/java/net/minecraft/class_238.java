// Stand-in for Minecraft's Box (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_238 {

    private static final double EPSILON = 1.0E-7;

    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    /** The unit box of a block position. */
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public boolean method_1008(double x, double y, double z) {
        return x >= field_1323 && x < field_1320 && y >= field_1322 && y < field_1325 && z >= field_1321 && z < field_1324;
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_35574(double minX) {
        return new class_238(minX, field_1322, field_1321, field_1320, field_1325, field_1324);
    }

    public class_238 method_35575(double minY) {
        return new class_238(field_1323, minY, field_1321, field_1320, field_1325, field_1324);
    }

    public class_238 method_35576(double minZ) {
        return new class_238(field_1323, field_1322, minZ, field_1320, field_1325, field_1324);
    }

    public class_238 method_35577(double maxX) {
        return new class_238(field_1323, field_1322, field_1321, maxX, field_1325, field_1324);
    }

    public class_238 method_35578(double maxY) {
        return new class_238(field_1323, field_1322, field_1321, field_1320, maxY, field_1324);
    }

    public class_238 method_35579(double maxZ) {
        return new class_238(field_1323, field_1322, field_1321, field_1320, field_1325, maxZ);
    }

    public class_238 method_989(double x, double y, double z) {
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_996(class_2338 pos) {
        return method_989(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** Whether the two boxes overlap with positive volume. */
    boolean intersects(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325
                && field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    double min(class_2350.class_2351 axis) {
        return axis.method_10172(field_1323, field_1322, field_1321);
    }

    double max(class_2350.class_2351 axis) {
        return axis.method_10172(field_1320, field_1325, field_1324);
    }

    /**
     * Vanilla Box.raycast over boxes given relative to {@code pos}: the nearest face crossed on the way from
     * {@code from} to {@code to}, or null.
     */
    static class_3965 raycast(Iterable<class_238> boxes, class_243 from, class_243 to, class_2338 pos) {
        double[] nearest = {1.0};
        class_2350 side = null;
        double dx = to.field_1352 - from.field_1352;
        double dy = to.field_1351 - from.field_1351;
        double dz = to.field_1350 - from.field_1350;
        for (class_238 box : boxes) {
            side = traceSide(box.method_996(pos), from, nearest, side, dx, dy, dz);
        }
        if (side == null) {
            return null;
        }
        double t = nearest[0];
        return new class_3965(from.method_1031(t * dx, t * dy, t * dz), side, pos, false);
    }

    private static class_2350 traceSide(class_238 b, class_243 from, double[] nearest, class_2350 side,
            double dx, double dy, double dz) {
        if (dx > EPSILON) {
            side = traceFace(nearest, side, dx, dy, dz, b.field_1323, b.field_1322, b.field_1325, b.field_1321, b.field_1324,
                    class_2350.field_11039, from.field_1352, from.field_1351, from.field_1350);
        } else if (dx < -EPSILON) {
            side = traceFace(nearest, side, dx, dy, dz, b.field_1320, b.field_1322, b.field_1325, b.field_1321, b.field_1324,
                    class_2350.field_11034, from.field_1352, from.field_1351, from.field_1350);
        }
        if (dy > EPSILON) {
            side = traceFace(nearest, side, dy, dz, dx, b.field_1322, b.field_1321, b.field_1324, b.field_1323, b.field_1320,
                    class_2350.field_11033, from.field_1351, from.field_1350, from.field_1352);
        } else if (dy < -EPSILON) {
            side = traceFace(nearest, side, dy, dz, dx, b.field_1325, b.field_1321, b.field_1324, b.field_1323, b.field_1320,
                    class_2350.field_11036, from.field_1351, from.field_1350, from.field_1352);
        }
        if (dz > EPSILON) {
            side = traceFace(nearest, side, dz, dx, dy, b.field_1321, b.field_1323, b.field_1320, b.field_1322, b.field_1325,
                    class_2350.field_11043, from.field_1350, from.field_1352, from.field_1351);
        } else if (dz < -EPSILON) {
            side = traceFace(nearest, side, dz, dx, dy, b.field_1324, b.field_1323, b.field_1320, b.field_1322, b.field_1325,
                    class_2350.field_11035, from.field_1350, from.field_1352, from.field_1351);
        }
        return side;
    }

    /** One face: the plane {@code a = face}, bounded by [minB, maxB] x [minC, maxC]. */
    private static class_2350 traceFace(double[] nearest, class_2350 side, double da, double db, double dc, double face,
            double minB, double maxB, double minC, double maxC, class_2350 faceSide, double a, double b, double c) {
        double t = (face - a) / da;
        double hitB = b + t * db;
        double hitC = c + t * dc;
        if (0.0 < t && t < nearest[0] && minB - EPSILON < hitB && hitB < maxB + EPSILON
                && minC - EPSILON < hitC && hitC < maxC + EPSILON) {
            nearest[0] = t;
            return faceSide;
        }
        return side;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_238 b && Double.compare(b.field_1323, field_1323) == 0
                && Double.compare(b.field_1322, field_1322) == 0 && Double.compare(b.field_1321, field_1321) == 0
                && Double.compare(b.field_1320, field_1320) == 0 && Double.compare(b.field_1325, field_1325) == 0
                && Double.compare(b.field_1324, field_1324) == 0;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts from 1, so the result is vanilla Box.hashCode plus 31 to the
        // sixth power (in int arithmetic). Boxes that are equal still get equal hashes.
        return java.util.Arrays.hashCode(new double[] {field_1323, field_1322, field_1321, field_1320, field_1325, field_1324});
    }

    @Override
    public String toString() {
        return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> ["
                + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
