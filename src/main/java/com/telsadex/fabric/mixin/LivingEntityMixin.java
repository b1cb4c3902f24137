/*
 * Adds the mod's blocks to living-entity climbing and movement friction. The onClimbable result is
 * post-processed: a true result passes through unchanged. Otherwise a CarpentersHatchBlock at the
 * entity's position whose isLadder check passes makes the entity climbable. During travel, each
 * getFriction call on a CoverableBlock is replaced by the cover's own friction.
 */
package com.telsadex.fabric.mixin;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.door.CarpentersHatchBlock;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/** Adds open Carpenter's Hatches to the vanilla ladder detection used for climbing. */
@Mixin(class_1309.class)
abstract class LivingEntityMixin extends class_1297 {

	@Shadow
	private Optional<class_2338> field_22418;

	/**
	 * Exists only to satisfy the superclass constructor; Mixin does not use it.
	 */
	private LivingEntityMixin(class_1299<?> type, class_1937 level) {
		super(type, level);
	}

	@ModifyReturnValue(method = "onClimbable", at = @At("RETURN"))
	private boolean telsadex$hatchLadder(boolean climbable) {
		// A true result, or method_7325 returning true, skips the hatch check.
		if (climbable || method_7325()) {
			return climbable;
		}
		class_2338 pos = method_24515();
		class_2680 state = method_55667();
		if (state.method_26204() instanceof CarpentersHatchBlock hatch && hatch.isLadder(state, method_37908(), pos, (class_1309) (Object) this)) {
			// Stores the hatch position in the shadowed field_22418 before reporting true, so
			// later reads of that field point at the hatch.
			field_22418 = Optional.of(pos);
			return true;
		}
		return false;
	}

	/** Lets a coverable block supply the friction of the block the entity moves on. */
	@WrapOperation(method = "travel", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/Block;getFriction()F"))
	private float telsadex$coverFriction(class_2248 block, Operation<Float> original) {
		if (block instanceof CoverableBlock coverable) {
			// The state passed in is read at the method_23314 position, together with the level
			// and this entity.
			class_2338 pos = method_23314();
			return coverable.getFriction(method_37908().method_8320(pos), method_37908(), pos, this);
		}
		// Blocks that are not coverable keep their vanilla friction.
		return original.call(block);
	}
}
