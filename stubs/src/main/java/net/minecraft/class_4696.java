// Stand-in for Minecraft's RenderLayers (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

/** The layer each block is drawn in: vanilla's assignments for the vanilla blocks the stand-in has; solid otherwise. */
public class class_4696 {

    private static final Map<class_2248, class_1921> BLOCKS = new IdentityHashMap<>();

    static {
        class_1921 mipped = class_1921.method_23579();
        class_1921 cutout = class_1921.method_23581();
        BLOCKS.put(class_2246.field_10219, mipped); // grass block
        BLOCKS.put(class_2246.field_10312, mipped); // hopper
        for (class_2248 block : new class_2248[] { class_2246.field_10033, class_2246.field_10343, class_2246.field_10597,
                class_2246.field_10394, class_2246.field_10293, class_2246.field_10424, class_2246.field_10428,
                class_2246.field_10449, class_2246.field_10167, class_2246.field_9974, class_2246.field_10029,
                class_2246.field_16541 }) {
            BLOCKS.put(block, cutout); // glass, cobweb, vine, sapling, wheat, sugar cane, dead bush, poppy, rail,
                                       // nether wart, cactus, lantern
        }
        BLOCKS.put(class_2246.field_10295, class_1921.method_23583()); // ice
    }

    private class_4696() {
    }

    /** getBlockLayer */
    public static class_1921 method_23679(class_2680 state) {
        return BLOCKS.getOrDefault(state.method_26204(), class_1921.method_23577());
    }
}
