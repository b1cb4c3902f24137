package com.telsadex.fabric.mixin.client;

import com.telsadex.client.SlopeSelectClient;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Fabric has no HUD scroll event, so the wheel reaches the slope selection through the mouse handler. */
@Mixin(class_312.class)
abstract class MouseMixin {

	// Runs before the hotbar scroll. When the selection takes the scroll, vanilla's handling is
	// skipped, so the selected hotbar slot stays put.
	@Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
	private void telsadex$selectSlope(long window, double horizontal, double vertical, CallbackInfo ci) {
		if (SlopeSelectClient.onScroll(vertical)) {
			ci.cancel();
		}
	}
}
