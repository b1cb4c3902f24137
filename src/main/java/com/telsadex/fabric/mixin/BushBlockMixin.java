/*
 * Runs at the head of mayPlaceOn in three plant block classes and asks PlantSupport whether the
 * given soil state at that position sustains this block.
 */
package com.telsadex.fabric.mixin;

import com.telsadex.fabric.PlantSupport;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2311;
import net.minecraft.class_2338;
import net.minecraft.class_2421;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets covered soil decide whether these plants may be placed on it. */
@Mixin({class_2261.class, class_2311.class, class_2421.class})
abstract class BushBlockMixin {

	@Inject(method = "mayPlaceOn", at = @At("HEAD"), cancellable = true)
	private void telsadex$coverSoil(class_2680 soil, class_1922 level, class_2338 pos,
			CallbackInfoReturnable<Boolean> cir) {
		Boolean sustains = PlantSupport.sustains(soil, level, pos, (class_2248) (Object) this);
		// A null answer leaves the decision to the vanilla code. True or false cancels the method
		// and becomes its result.
		if (sustains != null) {
			cir.setReturnValue(sustains);
		}
	}
}
