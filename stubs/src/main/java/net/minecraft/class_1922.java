// Stand-in for Minecraft's BlockView (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_1922 extends class_5539 {

    /** getBlockEntity */
    class_2586 method_8321(class_2338 pos);

    /** getBlockState */
    class_2680 method_8320(class_2338 pos);

    /** getFluidState */
    class_3610 method_8316(class_2338 pos);

    /**
     * Ray cast against the blocks' outline shapes, fluids ignored (vanilla's raycast with
     * RaycastContext.ShapeType.OUTLINE and FluidHandling.NONE): walks the cells the segment
     * crosses, in order, and returns the first hit, or a miss at the end point.
     */
    default class_3965 raycastOutline(class_243 start, class_243 end) {
        return raycastOutline(start, end, class_3726.method_16194());
    }

    default class_3965 raycastOutline(class_243 start, class_243 end, class_3726 context) {
        class_243 back = start.method_1020(end);
        class_3965 missed = class_3965.method_17778(end,
                class_2350.method_10147((float) back.field_1352, (float) back.field_1351, (float) back.field_1350),
                floored(end.field_1352, end.field_1351, end.field_1350));
        if (start.field_1352 == end.field_1352 && start.field_1351 == end.field_1351 && start.field_1350 == end.field_1350) {
            return missed;
        }
        double toX = lerp(-1.0E-7, end.field_1352, start.field_1352);
        double toY = lerp(-1.0E-7, end.field_1351, start.field_1351);
        double toZ = lerp(-1.0E-7, end.field_1350, start.field_1350);
        double fromX = lerp(-1.0E-7, start.field_1352, end.field_1352);
        double fromY = lerp(-1.0E-7, start.field_1351, end.field_1351);
        double fromZ = lerp(-1.0E-7, start.field_1350, end.field_1350);
        int x = (int) Math.floor(fromX);
        int y = (int) Math.floor(fromY);
        int z = (int) Math.floor(fromZ);
        class_3965 hit = raycastCell(start, end, new class_2338(x, y, z), context);
        if (hit != null) {
            return hit;
        }
        double dx = toX - fromX;
        double dy = toY - fromY;
        double dz = toZ - fromZ;
        int stepX = (int) Math.signum(dx);
        int stepY = (int) Math.signum(dy);
        int stepZ = (int) Math.signum(dz);
        double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
        double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
        double nextX = deltaX * (stepX > 0 ? 1.0 - fraction(fromX) : fraction(fromX));
        double nextY = deltaY * (stepY > 0 ? 1.0 - fraction(fromY) : fraction(fromY));
        double nextZ = deltaZ * (stepZ > 0 ? 1.0 - fraction(fromZ) : fraction(fromZ));
        while (nextX <= 1.0 || nextY <= 1.0 || nextZ <= 1.0) {
            if (nextX < nextY) {
                if (nextX < nextZ) {
                    x += stepX;
                    nextX += deltaX;
                } else {
                    z += stepZ;
                    nextZ += deltaZ;
                }
            } else if (nextY < nextZ) {
                y += stepY;
                nextY += deltaY;
            } else {
                z += stepZ;
                nextZ += deltaZ;
            }
            hit = raycastCell(start, end, new class_2338(x, y, z), context);
            if (hit != null) {
                return hit;
            }
        }
        return missed;
    }

    private class_3965 raycastCell(class_243 start, class_243 end, class_2338 pos, class_3726 context) {
        // The hit comes from the outline shape alone, which differs from vanilla: its raycastBlock
        // also casts the block's raycast shape and, when that is hit nearer the start, keeps the
        // outline hit but takes that shape's side.
        return method_8320(pos).method_26172(this, pos, context).raycast(start, end, pos);
    }

    private static double lerp(double delta, double from, double to) {
        return from + delta * (to - from);
    }

    private static double fraction(double value) {
        return value - Math.floor(value);
    }

    static class_2338 floored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
