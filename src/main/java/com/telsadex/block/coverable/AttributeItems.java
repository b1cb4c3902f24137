package com.telsadex.block.coverable;

import com.telsadex.TelsaDex;

import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2389;
import net.minecraft.class_2464;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_2771;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Classifies held items as covers, dyes or illuminators, and decides which
 * blocks cannot be used as covers. Cover and illuminator policy is driven by
 * block and item tags.
 */
public final class AttributeItems {

	private AttributeItems() {}

	//// Tags ///////////////////////////////////////////////////////////////////

	/** Blocks that may never be applied as a cover. */
	public static final class_6862<class_2248> COVER_DENYLIST =
			class_6862.method_40092(class_7924.field_41254, TelsaDex.id("cover_denylist"));

	/** Blocks that may be applied as a cover even when the heuristic declines. */
	public static final class_6862<class_2248> COVER_ALLOWLIST =
			class_6862.method_40092(class_7924.field_41254, TelsaDex.id("cover_allowlist"));

	/** Items valid as illuminators. */
	public static final class_6862<class_1792> ILLUMINATORS =
			class_6862.method_40092(class_7924.field_41197, TelsaDex.id("illuminators"));

	//// Cover candidates ///////////////////////////////////////////////////////

	/**
	 * The cover a held item would apply, honouring data-driven cover policy.
	 */
	public static @Nullable class_2680 coverStateFor(class_1799 stack, @Nullable class_1657 player,
			class_1268 hand, class_3965 hit) {
		// This form takes the deny and allow rules from the two block tags. The overload below
		// accepts any predicates instead.
		return coverStateFor(stack, player, hand, hit,
				state -> state.method_26164(COVER_DENYLIST), state -> state.method_26164(COVER_ALLOWLIST));
	}

	/**
	 * The cover a held item would apply, or {@code null} if the item must not be
	 * accepted as a cover. The two predicates decide which blocks are denied
	 * outright and which are allowed without the shape check.
	 */
	public static @Nullable class_2680 coverStateFor(class_1799 stack, @Nullable class_1657 player,
			class_1268 hand, class_3965 hit, Predicate<class_2680> denied,
			Predicate<class_2680> allowed) {

		// Only block items can become covers. Any other item yields null.
		if (!(stack.method_7909() instanceof class_1747 blockItem)) {
			return null;
		}
		// This runs before the allowlist, so an item tagged as an overlay is refused even if its
		// block is allowlisted.
		if (Overlay.forItem(stack) != null) {
			return null; // overlay items are never covers
		}

		class_2248 block = blockItem.method_7711();
		class_2680 defaultState = block.method_9564();

		// Deny wins over allow, so a block in both tags is rejected. Coverable blocks are refused,
		// so a cover is never itself a coverable block.
		if (block instanceof CoverableBlock || denied.test(defaultState)) {
			return null;
		}

		// Allowlisted blocks skip every type and shape check below and go straight to placement.
		if (!allowed.test(defaultState)) {
			// Block types decided before the full-cube shape check:
			if (block instanceof class_2343) {
				return null;
			}
			if (block instanceof class_2482) {
				// Blocks of class_2482 are accepted with class_2482.field_11501 set to
				// class_2771.field_12682 rather than their plain default state.
				return defaultState.method_11657(class_2482.field_11501, class_2771.field_12682);
			}
			if (block instanceof class_2389) {
				return defaultState;
			}
			// The shape comes from the default state with class_2682.field_12294 at the origin,
			// not from the real world. Any RuntimeException while computing it rejects the item
			// instead of propagating.
			try {
				boolean fullCube = defaultState.method_26217() == class_2464.field_11458
						&& class_2248.method_9614(defaultState.method_26218(class_2682.field_12294, class_2338.field_10980));
				if (!fullCube) {
					return null;
				}
			} catch (RuntimeException e) {
				return null; // shape could not be computed
			}
		}

		// Without a player no placement context is built. A placement result is used only if it
		// still belongs to the same block; null or a different block falls back to the default
		// state.
		class_2680 placement = player == null ? null
				: block.method_9605(new class_1750(player, hand, stack, hit));
		return placement != null && placement.method_27852(block) ? placement : defaultState;
	}

	//// Dyes ///////////////////////////////////////////////////////////////////

	public static @Nullable class_1767 dyeFor(class_1799 stack) {
		class_1767 color = anyDyeFor(stack);
		// class_1767.field_7952 is reported as null here, although anyDyeFor still returns it.
		return color == class_1767.field_7952 ? null : color;
	}

	/**
	 * The vanilla dyes apply their own colour; any other {@code c:dyes/...} item
	 * is matched by tag. Returns {@code null} when the stack is not a dye.
	 */
	public static @Nullable class_1767 anyDyeFor(class_1799 stack) {
		class_1767 color = null;
		// Items of class_1769 report their own colour without any tag lookup.
		if (stack.method_7909() instanceof class_1769 dye) {
			color = dye.method_7802();
		} else {
			// Colours are tried in values() order, so an item tagged for two colours resolves to
			// the earlier one.
			for (class_1767 candidate : class_1767.values()) {
				if (stack.method_31573(dyeTag(candidate))) {
					color = candidate;
					break;
				}
			}
		}
		return color;
	}

	public static boolean isIlluminator(class_1799 stack) {
		return stack.method_31573(ILLUMINATORS);
	}

	private static class_6862<class_1792> dyeTag(class_1767 color) {
		// The tag path uses the colour's string name, the same name that is saved under Dye.
		return class_6862.method_40092(class_7924.field_41197,
				class_2960.method_60655("c", "dyes/" + color.method_7792()));
	}

	//// Drops //////////////////////////////////////////////////////////////////

	/** Item returned when a cover block is scraped off. */
	public static class_1799 coverDrop(class_2680 cover) {
		// Only the block is kept. State properties of the cover, such as a slab setting, are not
		// carried into the drop.
		return new class_1799(cover.method_26204());
	}

	public static class_1799 dyeDrop(class_1767 color) {
		return new class_1799(class_1769.method_7803(color));
	}
}
