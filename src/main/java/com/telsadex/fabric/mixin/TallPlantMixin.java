/*
 * Wraps the soil tag test inside canSurvive of two plant classes, so PlantSupport decides first
 * and the tag test serves as the fallback. The level and pos arguments are captured from the
 * method's own parameters.
 */
package com.telsadex.fabric.mixin;

import com.telsadex.fabric.PlantSupport;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2248;
import net.minecraft.class_2266;
import net.minecraft.class_2338;
import net.minecraft.class_2523;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Lets covered soil decide whether these plants can survive on it. */
@Mixin({class_2266.class, class_2523.class})
abstract class TallPlantMixin {

	@WrapOperation(method = "canSurvive", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;is(Lnet/minecraft/tags/TagKey;)Z"))
	private boolean telsadex$coverSoil(class_2680 soil, class_6862<class_2248> tag, Operation<Boolean> original,
			@Local(argsOnly = true) class_4538 level, @Local(argsOnly = true) class_2338 pos) {
		// PlantSupport is asked about the soil state that the tag test was about to check, at the
		// method_10074 position of the plant's pos.
		Boolean sustains = PlantSupport.sustains(soil, level, pos.method_10074(), (class_2248) (Object) this);
		// A null answer means no decision, so the original tag test runs with the same tag;
		// otherwise the answer replaces it.
		return sustains != null ? sustains : original.call(soil, tag);
	}
}
