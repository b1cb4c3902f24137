package com.telsadex.block.torch;

import net.minecraft.class_3542;

/**
 * Declaration order matters: setFlame treats a higher ordinal as a dimmer flame.
 */
public enum TorchFlame implements class_3542
{
    LIT("lit", 14),

    /** Dimmed: still smokes and gives some light, but shows no flame. */
    SMOLDERING("smoldering", 9),

    UNLIT("unlit", 0);

    private final String name;
    private final int light;

    TorchFlame(String name, int light)
    {
        this.name = name;
        this.light = light;
    }

    @Override
    public String method_15434()
    {
        return name;
    }

    public int light()
    {
        return light;
    }

    /** The next state, given whether the torch is exposed to rain. */
    public TorchFlame weather(boolean open)
    {
        // Exposure steps the flame down one level per call and shelter steps it up one. For
        // example, a sheltered UNLIT torch becomes SMOLDERING, then LIT.
        return switch (this) {
            case LIT -> open ? SMOLDERING : LIT;
            case SMOLDERING -> open ? UNLIT : LIT;
            case UNLIT -> open ? UNLIT : SMOLDERING;
        };
    }
}
