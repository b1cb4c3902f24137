// Stand-in for Minecraft's RedstoneView (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.function.ToIntBiFunction;

public interface class_8235 extends class_1922 {

    /** Strong power the block at pos sends towards direction's opposite (vanilla argument convention). */
    default int getStrongRedstonePower(class_2338 pos, class_2350 direction) {
        class_2680 state = method_8320(pos);
        return state.method_26204().method_9603(state, this, pos, direction);
    }

    default int getReceivedStrongRedstonePower(class_2338 pos) {
        return strongestFromNeighbors(pos, this::getStrongRedstonePower);
    }

    /** Weak power of the block at pos, or the strong power it conducts when it is a solid block. */
    default int getEmittedRedstonePower(class_2338 pos, class_2350 direction) {
        class_2680 state = method_8320(pos);
        int power = state.method_26195(this, pos, direction);
        return state.isSolidBlock(this, pos) ? Math.max(power, getReceivedStrongRedstonePower(pos)) : power;
    }

    /** isReceivingRedstonePower */
    default boolean method_49803(class_2338 pos) {
        return method_49804(pos) > 0;
    }

    /** getReceivedRedstonePower */
    default int method_49804(class_2338 pos) {
        return strongestFromNeighbors(pos, this::getEmittedRedstonePower);
    }

    /** The most power(neighbour, direction from pos to it) over the six neighbours of pos, stopping at 15. */
    private int strongestFromNeighbors(class_2338 pos, ToIntBiFunction<class_2338, class_2350> power) {
        int strongest = 0;
        for (class_2350 direction : class_2350.values()) {
            strongest = Math.max(strongest, power.applyAsInt(pos.method_10093(direction), direction));
            if (strongest >= 15) {
                return strongest;
            }
        }
        return strongest;
    }
}
