package com.telsadex.block.barrier;

import java.util.Locale;

import net.minecraft.class_3542;

/**
 * The look of a barrier.
 */
public enum BarrierType implements class_3542 {

    /** A plain fence. */
    VANILLA,
    /** The fence with its rails lowered by one sixteenth of a block. */
    VANILLA_X1,
    /** The fence with its rails lowered by two sixteenths of a block. */
    VANILLA_X2,
    /** The fence reduced to a single tall rail. */
    VANILLA_X3,
    /** Vertical pickets joined by thin horizontal rails. */
    PICKET,
    /** Staggered boards between rails. */
    SHADOWBOX,
    /** Solid wall sections. */
    WALL;

    /**
     * @return whether this type is one of the fences
     */
    public boolean isVanilla() {
        // Depends on declaration order: the fences must come first, with VANILLA_X3 the last of
        // them.
        return ordinal() <= VANILLA_X3.ordinal();
    }

    /**
     * @return how far the rails are lowered, in sixteenths of a block
     */
    public int railDrop() {
        // The drop equals the ordinal: VANILLA 0, X1 1, X2 2, X3 3.
        return isVanilla() ? ordinal() : 0;
    }

    /**
     * @return the next type in the cycle; every fence leads to {@link #PICKET}
     */
    public BarrierType nextType() {
        // Cycle: any fence → PICKET → SHADOWBOX → WALL → VANILLA.
        return isVanilla() ? PICKET : this == WALL ? VANILLA : values()[ordinal() + 1];
    }

    /**
     * @return the next fence variant, or this type if it is not a fence
     */
    public BarrierType nextSubType() {
        // Wraps within the fences. For X3, (3+1) % 4 = 0 gives VANILLA.
        return isVanilla() ? values()[(ordinal() + 1) % (VANILLA_X3.ordinal() + 1)] : this;
    }

    @Override
    public String method_15434() {
        // The ROOT locale keeps serialized names the same in every default locale.
        return name().toLowerCase(Locale.ROOT);
    }
}
