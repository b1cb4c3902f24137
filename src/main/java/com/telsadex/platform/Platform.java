package com.telsadex.platform;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4538;

import org.jetbrains.annotations.Nullable;

/**
 * Loader-specific services. Common code calls {@code Platform.get()} for these
 * instead of using the loader getters directly.
 */
public interface Platform {

    /** Holds the implementation assigned through {@link #set}. */
    Platform[] HOLDER = new Platform[1];

    /** The implementation for the running loader. */
    static Platform get() {
        // Returns null until set has been called, so anything calling this earlier gets null.
        return HOLDER[0];
    }

    /** Assigns the implementation for the running loader. */
    static void set(Platform platform) {
        // A later call replaces the earlier implementation. The one-element array is used because
        // interface fields are implicitly final, while an array slot can still be reassigned.
        HOLDER[0] = platform;
    }

    /** Flammability of the state at the given position and face. */
    int flammability(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction);

    /** Fire spread speed of the state at the given position and face. */
    int fireSpreadSpeed(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction);

    /** The stripped form of a state, or null when it has none. */
    @Nullable
    class_2680 stripped(class_2680 state);

    /** Whether the state acts as a fire source on the given face. */
    boolean isFireSource(class_2680 state, class_4538 level, class_2338 pos, class_2350 direction);

}
