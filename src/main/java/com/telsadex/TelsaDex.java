package com.telsadex;

import net.minecraft.class_2960;

/**
 * Shared constants for the mod.
 */
public final class TelsaDex {

    public static final String MOD_ID = "telsadex";

    private TelsaDex() {
    }

    /** Namespaced identifier within {@link #MOD_ID}. */
    public static class_2960 id(String path) {
        // Every identifier lands in the MOD_ID namespace. For example "frame" becomes
        // telsadex:frame.
        return class_2960.method_60655(MOD_ID, path);
    }
}
