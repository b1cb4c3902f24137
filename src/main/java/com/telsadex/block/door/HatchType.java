/*
 * Names the five hatch patterns, each serialized by its lowercase name, and cycles forward through
 * them.
 */
package com.telsadex.block.door;

import net.minecraft.class_3542;

/** The pattern of a hatch. */
public enum HatchType implements class_3542 {

    HIDDEN("hidden"),
    WINDOW("window"),
    SCREEN("screen"),
    FRENCH_WINDOW("french_window"),
    PANEL("panel");

    private final String name;

    HatchType(String name) {
        this.name = name;
    }

    /**
     * This wraps to the start: PANEL (4) gives (4 + 1) % 5 = 0, which is HIDDEN.
     */
    public HatchType next() {
        return values()[(ordinal() + 1) % values().length];
    }

    @Override
    public String method_15434() {
        return name;
    }
}
