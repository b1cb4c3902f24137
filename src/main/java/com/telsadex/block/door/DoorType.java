/*
 * Names the door styles with their serialized names, and next() cycles through them in declaration
 * order, wrapping from HIDDEN back to GLASS_TOP.
 */
package com.telsadex.block.door;

import net.minecraft.class_3542;

/**
 * The door styles, cycled in declaration order.
 */
public enum DoorType implements class_3542 {

    GLASS_TOP("glass_top"),
    GLASS_TALL("glass_tall"),
    PANELS("panels"),
    SCREEN_TALL("screen_tall"),
    FRENCH_GLASS("french_glass"),
    HIDDEN("hidden");

    private final String name;

    DoorType(String name) {
        this.name = name;
    }

    public DoorType next() {
        return DoorType.values()[(this.ordinal() + 1) % DoorType.values().length];
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
