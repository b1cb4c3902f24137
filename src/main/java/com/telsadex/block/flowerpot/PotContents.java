package com.telsadex.block.flowerpot;

import net.minecraft.class_3542;

/**
 * What the pot holds, mirrored into the blockstate to pick the pot's shapes.
 */
public enum PotContents implements class_3542 {
    /** No plant. */
    EMPTY("empty"),
    /** A plant; outline reaches above the pot. */
    PLANT("plant"),
    /** A stacked plant; solid collision. */
    SOLID("solid");

    /**
     * The serialized blockstate value; renaming it breaks stored states.
     */
    private final String name;

    PotContents(String name) { this.name = name; }

    @Override
    public String method_15434() {
        return name;
    }
}
