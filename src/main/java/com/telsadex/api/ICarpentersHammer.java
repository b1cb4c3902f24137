package com.telsadex.api;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * Implemented by items that behave as Carpenter's Hammers.
 */
public interface ICarpentersHammer {

    /** Called when the hammer is used. */
    void onHammerUse(class_1937 world, class_1657 player, class_1268 hand);

    /** Returns {@code true} if the hammer can be used right now. */
    boolean canUseHammer(class_1937 world, class_1657 player);
}
