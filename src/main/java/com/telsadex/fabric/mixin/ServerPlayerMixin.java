/*
 * Wraps the class_2244 class check inside findRespawnAndUseSpawnBlock so that a CarpentersBedBlock
 * also counts as a bed.
 */
package com.telsadex.fabric.mixin;

import com.telsadex.block.bed.CarpentersBedBlock;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2244;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;

/** Treats Carpenter's Beds as beds when the vanilla respawn block is looked up. */
@Mixin(class_3222.class)
abstract class ServerPlayerMixin {

	@WrapOperation(method = "findRespawnAndUseSpawnBlock", constant = @Constant(classValue = class_2244.class))
	private static boolean telsadex$carpentersBed(Object block, Operation<Boolean> original) {
		// The mod's bed short-circuits the test. The original check still decides for every other
		// block.
		return block instanceof CarpentersBedBlock || original.call(block);
	}
}
