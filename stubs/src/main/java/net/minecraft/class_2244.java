// Stand-in for Minecraft's BedBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Optional;

/** A bed. No bed block exists in this stand-in; the mod's bed uses its statics. */
public class class_2244 extends class_2248 {

    protected class_2244(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Beds work in dimensions whose type says so (the overworld); elsewhere they explode. */
    public static boolean method_27352(class_1937 world) {
        return world.method_8597().bedWorks();
    }

    /**
     * Where a sleeper gets up: the first cell beside the bed (beside the head, then the foot, on the side
     * away from where the sleeper faced first), then the ends, then on the bed, whose floor holds and
     * whose room is free for the entity's height (vanilla BedBlock.findWakeUpPosition, on a smaller
     * candidate list and with a plain free-space test).
     */
    public static Optional<class_243> method_9484(class_1299<?> type, class_1941 world, class_2338 pos, class_2350 bedDirection,
            float spawnAngle) {
        class_2350 side = bedDirection.method_10170();
        class_2350 first = Math.abs(wrap(side.method_10144() - spawnAngle)) < 90.0F ? side.method_10153() : side;
        class_2350 second = first.method_10153();
        class_2338 foot = pos.method_10093(bedDirection.method_10153());
        class_2338[] candidates = {
                pos.method_10093(first), foot.method_10093(first), pos.method_10093(second), foot.method_10093(second),
                pos.method_10093(bedDirection), foot.method_10093(bedDirection.method_10153()),
                pos.method_10084(), foot.method_10084()};
        for (class_2338 candidate : candidates) {
            if (canStandAt(world, candidate)) {
                return Optional.of(class_243.method_24955(candidate));
            }
        }
        return Optional.empty();
    }

    private static float wrap(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    /** Floor with a solid top below, and no collision in the cell and the one above it. */
    private static boolean canStandAt(class_1941 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        return world.method_8320(below).method_26206(world, below, class_2350.field_11036)
                && world.method_8320(pos).method_26220(world, pos).method_1110()
                && world.method_8320(pos.method_10084()).method_26220(world, pos.method_10084()).method_1110();
    }
}
