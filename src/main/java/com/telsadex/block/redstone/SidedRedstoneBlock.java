package com.telsadex.block.redstone;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.sided.SidedBlock;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

/**
 * Behaviour shared by the redstone devices attached to a block face. Power changes notify the
 * neighbours of both the device and the block it is attached to.
 */
public abstract class SidedRedstoneBlock extends SidedBlock {

	/** Inverts the device's output. */
	public static final class_2746 INVERTED = class_2741.field_12501;

	protected SidedRedstoneBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(INVERTED);
	}

	/** The power this device is currently transmitting, before any inversion is applied. */
	protected abstract int activeOutput(class_2680 state);

	/** The power this device is currently transmitting, inverted if its sense is. */
	public int output(class_2680 state) {
		int active = activeOutput(state);

		// Inversion maps 0 to 15, so an idle inverted device emits full power. This assumes
		// activeOutput stays within 0..15.
		return state.method_11654(INVERTED) ? 15 - active : active;
	}

	@Override
	protected boolean method_9506(class_2680 state) {
		return true;
	}

	@Override
	protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 side) {
		// Taking the maximum keeps any weak power from the parent.
		return Math.max(super.method_9524(state, world, pos, side), output(state));
	}

	@Override
	protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 side) {
		int power = super.method_9603(state, world, pos, side);

		// Strong power goes out only through the side equal to FACING. Other sides keep the
		// parent's value.
		return side == state.method_11654(FACING) ? Math.max(power, output(state)) : power;
	}

	/**
	 * Stores a new state and tells the neighbours around the device and around its support that its
	 * power has changed.
	 */
	protected void setPowerState(class_1937 world, class_2338 pos, class_2680 state) {
		world.method_8652(pos, state, 3);
		// The state is stored first so the notified neighbours read the new power.
		updatePower(world, pos, state);
	}

	protected void updatePower(class_1937 world, class_2338 pos, class_2680 state) {
		world.method_8452(pos, this);
		// The support must be told as well, because power passing into it reaches the blocks
		// around it.
		world.method_8452(supportPos(state, pos), this);
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 replacement,
			boolean moved) {
		// A powered device that is removed must tell its neighbours and its support that the power is gone.
		if (!moved && !state.method_27852(replacement.method_26204()) && output(state) > 0) {
			updatePower(world, pos, state);
		}

		super.method_9536(state, world, pos, replacement, moved);
	}

	/**
	 * Plays {@code sound} at the pitch for whether it was switched on, unless the base cover is wool or
	 * carpet, and emits the matching game event.
	 */
	protected void click(class_1937 world, class_2338 pos, @Nullable class_1657 player, class_3414 sound,
			boolean powered) {
		class_2680 base = baseCover(world, pos);
		// With no base cover the click always plays. It is pitched 0.6 when powered and 0.5
		// otherwise.
		if (base == null || !(base.method_26164(class_3481.field_15481) || base.method_26164(class_3481.field_15479))) {
			world.method_8396(null, pos, sound, class_3419.field_15245, 0.3F, powered ? 0.6F : 0.5F);
		}

		// The game event is emitted even when a wool or carpet cover mutes the sound.
		world.method_33596(player, powered ? class_5712.field_28174 : class_5712.field_28175, pos);
	}

	protected static void message(class_1657 player, String key) {
		player.method_7353(class_2561.method_43471("message.telsadex." + key), false);
	}

	@Override
	protected boolean onHammerLeftClick(class_2680 state, class_1937 world, class_2338 pos, CoverableBlockEntity be,
			class_1657 player, class_2350 facing) {
		boolean inverted = !state.method_11654(INVERTED);

		// This goes through setPowerState so neighbours see the flipped output straight away.
		setPowerState(world, pos, state.method_11657(INVERTED, inverted));
		message(player, inverted ? "polarity_neg" : "polarity_pos");

		return true;
	}

	@Override
	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// The device has no collision.
		return class_259.method_1073();
	}
}
