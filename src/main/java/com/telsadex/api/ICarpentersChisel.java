package com.telsadex.api;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * Implemented by items that behave as Carpenter's Chisels.
 */
public interface ICarpentersChisel {

    /** Called when the chisel is used. */
    void onChiselUse(class_1937 world, class_1657 player, class_1268 hand);

    /** Returns {@code true} if the chisel can be used right now. */
    boolean canUseChisel(class_1937 world, class_1657 player);
}
