// Stand-in for Minecraft's ExplosionBehavior (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Optional;

public class class_5362 {

    /**
     * getBlastResistance: none for air without fluid, else the larger of the block's and the fluid's blast
     * resistance.
     */
    public Optional<Float> method_29555(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 blockState,
            class_3610 fluidState) {
        return blockState.method_26215() && fluidState.method_15769()
                ? Optional.empty()
                : Optional.of(Math.max(blockState.method_26204().method_9520(), fluidState.method_15760()));
    }
}
