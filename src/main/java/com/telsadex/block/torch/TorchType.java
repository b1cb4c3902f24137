package com.telsadex.block.torch;

import net.minecraft.class_3542;

/** The look of a torch. The declaration order is the hammer's cycle order. */
public enum TorchType implements class_3542
{
    VANILLA("vanilla"),

    /** Collides, and keeps its flame whatever the weather. */
    LANTERN("lantern");

    private final String name;

    TorchType(String name)
    {
        this.name = name;
    }

    public TorchType next()
    {
        return values()[(ordinal() + 1) % values().length];
    }

    public TorchType previous()
    {
        return values()[(ordinal() + values().length - 1) % values().length];
    }

    @Override
    public String method_15434()
    {
        return name;
    }
}
