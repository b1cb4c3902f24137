// Stand-in for Minecraft's VoxelShapes (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {

    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    private class_259() {
    }

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    /** A box shape; a box thinner than 1e-7 on any axis is empty. */
    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        return cuboid(new class_238(minX, minY, minZ, maxX, maxY, maxZ));
    }

    static class_265 cuboid(class_238 box) {
        if (box.field_1320 - box.field_1323 < 1.0E-7 || box.field_1325 - box.field_1322 < 1.0E-7
                || box.field_1324 - box.field_1321 < 1.0E-7) {
            return EMPTY;
        }
        if (box.equals(FULL_CUBE.method_1090().get(0))) {
            return FULL_CUBE;
        }
        // Any other box becomes a one-box shape here, whereas vanilla builds a bit-set shape when
        // every edge lies on a grid of at most eight steps per block.
        return new class_265(List.of(box));
    }

    /** The union, simplified as vanilla's combineAndSimplify(OR) does. */
    public static class_265 method_1084(class_265 first, class_265 second) {
        if (first.method_1110()) {
            return second;
        }
        if (second.method_1110()) {
            return first;
        }
        List<class_238> boxes = new ArrayList<>(first.method_1090());
        boxes.addAll(second.method_1090());
        return new class_265(boxes).method_1097();
    }
}
