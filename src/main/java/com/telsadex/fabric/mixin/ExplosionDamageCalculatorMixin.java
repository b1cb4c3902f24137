/*
 * For any state whose block is a CoverableBlock, returns the resistance at the head of
 * getBlockExplosionResistance and cancels the vanilla calculation.
 */
package com.telsadex.fabric.mixin;

import com.telsadex.block.coverable.CoverableBlock;

import java.util.Optional;

import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_5362;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Uses a cover's reported blast resistance instead of its base block's. */
@Mixin(class_5362.class)
abstract class ExplosionDamageCalculatorMixin {

	@Inject(method = "getBlockExplosionResistance", at = @At("HEAD"), cancellable = true)
	private void telsadex$coverResistance(class_1927 explosion, class_1922 level, class_2338 pos,
			class_2680 state, class_3610 fluid, CallbackInfoReturnable<Optional<Float>> cir) {
		if (state.method_26204() instanceof CoverableBlock coverable) {
			// Takes the larger of the cover's resistance and the fluid's method_15760 value. For
			// example, a cover of 6.0 standing in a fluid reporting 100.0 gives 100.0. The
			// Optional is always present for these blocks.
			cir.setReturnValue(Optional.of(Math.max(
					coverable.getExplosionResistance(state, level, pos, explosion), fluid.method_15760())));
		}
	}
}
