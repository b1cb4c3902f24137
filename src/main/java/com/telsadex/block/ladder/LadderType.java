package com.telsadex.block.ladder;

import net.minecraft.class_3542;

/** The style of a ladder. The declaration order is the hammer's cycle order. */
public enum LadderType implements class_3542 {

    DEFAULT("default"),
    RAIL("rail"),
    POLE("pole");

    private final String name;

    LadderType(String name) {
        this.name = name;
    }

    public LadderType next() {
        return values()[(ordinal() + 1) % values().length];
    }

    public LadderType previous() {
        return values()[(ordinal() + values().length - 1) % values().length];
    }

    @Override
    public String method_15434() {
        return name;
    }
}
