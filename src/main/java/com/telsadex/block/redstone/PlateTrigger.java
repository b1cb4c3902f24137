/*
 * Lists the four entity filters a pressure plate can use, each with the string name used in the
 * block state and in message keys. next cycles through them in declaration order, and triggeredBy
 * decides whether a given entity counts.
 */
package com.telsadex.block.redstone;

import net.minecraft.class_1297;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_3542;

/** Entity filter for {@link CarpentersPressurePlateBlock}: which entities press the plate */
public enum PlateTrigger implements class_3542 {
    PLAYER("player"),
    MONSTER("monster"),
    ANIMAL("animal"),
    ALL("all");

    private final String name;

    PlateTrigger(String name) {
        this.name = name;
    }

    public String method_15434() {
        return name;
    }

    public PlateTrigger next() {
        // Wraps around, so ALL is followed by PLAYER.
        return values()[(ordinal() + 1) % values().length];
    }

    public boolean triggeredBy(class_1297 entity) {
        return switch (this) {
            case PLAYER -> entity instanceof class_1657;
            case MONSTER -> entity.method_5864().method_5891() == class_1311.field_6302;
            case ANIMAL -> entity.method_5864().method_5891() == class_1311.field_6294;
            case ALL -> true;
        };
    }

}
