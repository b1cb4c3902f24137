/*
 * Names the five garage door patterns and steps forward or back through them in declaration order,
 * wrapping at either end.
 */
package com.telsadex.block.door;

import net.minecraft.class_3542;

/** The panel pattern of a garage door. */
public enum GarageDoorType implements class_3542 {

    DEFAULT("default"),
    GLASS_TOP("glass_top"),
    GLASS("glass"),
    SIDING("siding"),
    HIDDEN("hidden");

    private final String name;

    GarageDoorType(String name) {
        this.name = name;
    }

    public GarageDoorType next() {
        return values()[(ordinal() + 1) % values().length];
    }

    public GarageDoorType previous() {
        // Adding the length keeps the remainder non-negative: DEFAULT gives (0 + 4) % 5 = 4, which
        // is HIDDEN.
        return values()[(ordinal() + values().length - 1) % values().length];
    }

    @Override
    public String method_15434() {
        return name;
    }
}
