/*
 * Exposes the axe item's static STRIPPABLES block-to-block map; Mixin supplies the accessor body,
 * so the thrown error only shows up if the mixin was not applied.
 */
package com.telsadex.fabric.mixin;

import java.util.Map;

import net.minecraft.class_1743;
import net.minecraft.class_2248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Access to the vanilla axe log-stripping map. */
@Mixin(class_1743.class)
public interface AxeItemAccessor {

	@Accessor("STRIPPABLES")
	static Map<class_2248, class_2248> telsadex$strippables() {
		throw new AssertionError();
	}
}
