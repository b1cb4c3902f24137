/*
 * Holds the safe's block states (facing, open, locked) and lets players interact with it through
 * its block entity. Right-clicking opens its inventory, and sneaking with a panel item fits that
 * upgrade. Hammer clicks turn, lock or unlock the safe, or change its automation mode. Owner
 * checks go through Permissions with elevated rights. Breaking, comparators, rotation and
 * mirroring also read these states.
 */
package com.telsadex.block.safe;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.coverable.Permissions;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

/**
 * The safe: a coverable storage block that can be locked to its owner, with a configurable level of
 * automation access.
 */
public class CarpentersSafeBlock extends CoverableBlock {

	public static final MapCodec<CarpentersSafeBlock> CODEC = method_54094(CarpentersSafeBlock::new);

	public static final class_2753 FACING = class_2741.field_12481;
	public static final class_2746 OPEN = class_2741.field_12537;
	public static final class_2746 LOCKED = class_2746.method_11825("locked");

	public CarpentersSafeBlock(class_4970.class_2251 properties) {
		super(properties);

		// New safes start facing north, closed and locked, so only a player with elevated
		// permission can open one until it is unlocked.
		method_9590(field_10647.method_11664()
				.method_11657(FACING, class_2350.field_11043)
				.method_11657(OPEN, false)
				.method_11657(LOCKED, true)
				.method_11657(LIGHT, 0)
				.method_11657(WATERLOGGED, false));
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(FACING, OPEN, LOCKED);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new SafeBlockEntity(pos, state);
	}

	@Nullable
	private static SafeBlockEntity safe(class_1922 world, class_2338 pos) {
		// Returns null when the position holds no block entity or one of another type, so callers
		// must check.
		return world.method_8321(pos) instanceof SafeBlockEntity safe ? safe : null;
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 context) {
		// The player's horizontal facing is reversed, so the front of the safe faces the player
		// who placed it.
		return method_9564()
				.method_11657(FACING, context.method_8042().method_10153())
				.method_11657(CoverableBlock.WATERLOGGED, placedInWater(context));
	}

	@Override
	protected boolean canPlayerActivate(CoverableBlockEntity be, class_1657 player) {
		// Owners with elevated permission may always open the safe; anyone else only while LOCKED
		// is false.
		return Permissions.hasElevatedPermission(be, player, true)
				|| !be.method_11010().method_11654(LOCKED);
	}

	@Override
	protected void postOnBlockActivated(class_2680 state, class_1937 world, class_2338 pos, CoverableBlockEntity be,
			class_1657 player, class_1268 hand, class_3965 hit, ActionResult result) {
		// Every path below counts the click as handled, including the refusals.
		result.setAltered();

		if (!(be instanceof SafeBlockEntity safe)) return;

		// A safe that is already open refuses other players, which keeps two people out of the
		// inventory at once.
		if (state.method_11654(OPEN) || !canPlayerActivate(be, player)) {
			if (!world.field_9236) message(player, "block_lock");
			result.setNoSound();
			return;
		}

		class_1799 stack = player.method_5998(hand);
		var panel = SafePanel.forUpgrade(stack);

		// Sneaking with a panel item fits it only if no upgrade is installed yet. The stack is
		// used up and the panel block's sound plays on both sides, but the inventory is stored
		// only on the server.
		if (player.method_21823() && panel != null && !safe.hasUpgrade()) {
			if (!world.field_9236) safe.setUpgrade(stack);
			result.decInventory().setSoundSource(panel.block().method_9564());
			return;
		}

		result.setNoSound();

		if (!world.field_9236) {
			// The menu factory checks hasUpgrade each time, so the container layout follows the
			// upgrade.
			player.method_17355(new class_747((containerId, inv, p) ->
					safe.hasUpgrade()
							? class_1707.method_19247(containerId, inv, safe)
							: class_1707.method_19245(containerId, inv, safe),
					class_2561.method_43471("container.telsadex.carpenters_safe")));
		}
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		super.method_9588(state, world, pos, random);

		SafeBlockEntity safe = safe(world, pos);
		// The scheduled tick lets the block entity bring the OPEN state back in line with whether
		// it is still being viewed.
		if (safe != null) safe.recheckOpen();
	}

	private static void message(class_1657 player, String key) {
		player.method_7353(class_2561.method_43471("message.telsadex." + key), false);
	}

	@Override
	protected boolean onHammerLeftClick(class_2680 state, class_1937 world, class_2338 pos, CoverableBlockEntity be,
			class_1657 player, class_2350 face) {
		if (!Permissions.hasElevatedPermission(be, player, true)) return false;

		// The safe is turned to face the player, and the call returns false when it already does
		// so that nothing changes.
		class_2350 toward = player.method_5735().method_10153();
		if (toward == state.method_11654(FACING)) return false;

		world.method_8652(pos, state.method_11657(FACING, toward), 3);
		return true;
	}

	@Override
	protected boolean onHammerRightClick(class_2680 state, class_1937 world, class_2338 pos, CoverableBlockEntity be,
			class_1657 player, class_2350 face) {
		// Only the server changes the lock or automation; the client just reports the click as
		// handled.
		if (world.field_9236 || !(be instanceof SafeBlockEntity safe)) return true;

		if (!Permissions.hasElevatedPermission(be, player, true)) {
			message(player, "block_lock");
			return true;
		}

		if (player.method_21823()) {
			boolean locked = !state.method_11654(LOCKED);
			world.method_8652(pos, state.method_11657(LOCKED, locked), 3);
			// Locking sets automation to DISABLED and unlocking sets it to ALL, which overwrites
			// whatever mode was chosen before.
			safe.setAutomation(locked ? SafeAutomation.DISABLED : SafeAutomation.ALL);
			message(player, locked ? "safe_lock" : "safe_unlock");
		} else {
			// A plain right-click steps through the automation modes in order and names the new
			// one to the player.
			SafeAutomation next = safe.getAutomation().next();
			safe.setAutomation(next);
			message(player, next.message());
		}

		return true;
	}

	@Override
	protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
		CoverableBlockEntity be = blockEntity(world, pos);

		// A break speed of 0 makes the safe unbreakable while open or for players without elevated
		// permission. With no block entity, only the open check applies.
		if (state.method_11654(OPEN) || be != null && !Permissions.hasElevatedPermission(be, player, true))
			return 0.0F;

		return super.method_9594(state, player, world, pos);
	}

	@Override
	public float getExplosionResistance(class_2680 state, class_1922 world, class_2338 pos, class_1927 explosion) {
		// Uses bedrock's blast resistance, so explosions cannot destroy the safe.
		return class_2246.field_9987.method_9520();
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		// The check must run before super, which may remove the block entity. Comparators are told
		// only when the block changes, not when its state does.
		boolean removed = !state.method_27852(newState.method_26204());

		super.method_9536(state, world, pos, newState, moved);

		if (removed) world.method_8455(pos, this);
	}

	@Override
	protected boolean method_9498(class_2680 state) {
		return true;
	}

	@Override
	protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
		// The comparator signal is computed from the block entity's inventory fill level.
		return class_1703.method_7608(world.method_8321(pos));
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
	}
}
