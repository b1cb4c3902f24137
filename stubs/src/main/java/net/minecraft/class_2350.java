// Stand-in for Minecraft's Direction (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;

/** Vanilla order and ids: DOWN, UP, NORTH, SOUTH, WEST, EAST (0-5); horizontal ids SOUTH 0, WEST 1, NORTH 2, EAST 3. */
public enum class_2350 implements class_3542 {
    field_11033(0, 1, -1, class_2352.field_11060, class_2351.field_11052, 0, -1, 0),
    field_11036(1, 0, -1, class_2352.field_11056, class_2351.field_11052, 0, 1, 0),
    field_11043(2, 3, 2, class_2352.field_11060, class_2351.field_11051, 0, 0, -1),
    field_11035(3, 2, 0, class_2352.field_11056, class_2351.field_11051, 0, 0, 1),
    field_11039(4, 5, 1, class_2352.field_11060, class_2351.field_11048, -1, 0, 0),
    field_11034(5, 4, 3, class_2352.field_11056, class_2351.field_11048, 1, 0, 0);

    private static final class_2350[] ALL = values();

    private final int id;
    private final int oppositeId;
    private final int horizontalId;
    private final class_2352 axisDirection;
    private final class_2351 axis;
    private final class_2382 vector;

    class_2350(int id, int oppositeId, int horizontalId, class_2352 axisDirection, class_2351 axis, int x, int y, int z) {
        this.id = id;
        this.oppositeId = oppositeId;
        this.horizontalId = horizontalId;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.vector = new class_2382(x, y, z);
    }

    /** Wraps out-of-range ids, as vanilla does. */
    public static class_2350 method_10143(int id) {
        return ALL[Math.floorMod(id, ALL.length)];
    }

    /** The direction whose vector has the largest dot product; NORTH for a zero vector, earlier wins ties. */
    public static class_2350 method_10147(float x, float y, float z) {
        class_2350 best = field_11043;
        float bestDot = Float.MIN_VALUE;
        for (class_2350 dir : ALL) {
            float dot = x * dir.vector.method_10263() + y * dir.vector.method_10264() + z * dir.vector.method_10260();
            if (dot > bestDot) {
                bestDot = dot;
                best = dir;
            }
        }
        return best;
    }

    public static class_2350 method_10156(class_2352 direction, class_2351 axis) {
        for (class_2350 dir : ALL) {
            if (dir.axisDirection == direction && dir.axis == axis) {
                return dir;
            }
        }
        // The message prints the axis direction by its enum constant name, because this stub keeps
        // no description text; vanilla AxisDirection.toString gives a phrase such as "Towards
        // positive".
        throw new IllegalArgumentException("No such direction: " + direction + " " + axis);
    }

    public int method_10146() {
        return id;
    }

    public int method_10161() {
        return horizontalId;
    }

    public float method_10144() {
        return (float) ((horizontalId & 3) * 90);
    }

    public class_2350 method_10153() {
        return ALL[oppositeId];
    }

    public int method_10148() {
        return vector.method_10263();
    }

    public int method_10164() {
        return vector.method_10264();
    }

    public int method_10165() {
        return vector.method_10260();
    }

    public class_2382 method_10163() {
        return vector;
    }

    public class_2351 method_10166() {
        return axis;
    }

    public class_2352 method_10171() {
        return axisDirection;
    }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    /** Lower-case vanilla name ("north"). */
    String getName() {
        return switch (id) {
            case 0 -> "down";
            case 1 -> "up";
            case 2 -> "north";
            case 3 -> "south";
            case 4 -> "west";
            default -> "east";
        };
    }

    @Override
    public String method_15434() {
        return getName();
    }

    @Override
    public String toString() {
        return getName();
    }

    /** Direction.Axis */
    public enum class_2351 implements class_3542 {
        field_11048("x"),
        field_11052("y"),
        field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        public double method_10172(double x, double y, double z) {
            return this == field_11048 ? x : this == field_11052 ? y : z;
        }

        public int method_10173(int x, int y, int z) {
            return this == field_11048 ? x : this == field_11052 ? y : z;
        }

        public boolean method_10179() {
            return this != field_11052;
        }

        @Override
        public String method_15434() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Direction.AxisDirection */
    public enum class_2352 {
        field_11056(1),
        field_11060(-1);

        private final int offset;

        class_2352(int offset) {
            this.offset = offset;
        }

        public int method_10181() {
            return offset;
        }
    }

    /** Direction.Type: HORIZONTAL iterates NORTH, EAST, SOUTH, WEST as vanilla. */
    public enum class_2353 implements Iterable<class_2350> {
        field_11062(new class_2350[] {class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039});

        private final class_2350[] facings;

        class_2353(class_2350[] facings) {
            this.facings = facings;
        }

        @Override
        public Iterator<class_2350> iterator() {
            return Arrays.asList(facings).iterator();
        }
    }
}
