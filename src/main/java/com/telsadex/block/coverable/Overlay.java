package com.telsadex.block.coverable;

import com.telsadex.TelsaDex;

import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3542;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * The face overlays that stick to cover faces: a vanilla block whose
 * texture replaces the cover face, tinted for grass and vine. Which items
 * apply an overlay is data-driven via
 * {@code #telsadex:overlays/<name>}.
 */
public enum Overlay implements class_3542 {

	/**
	 * Lowercased constant names are saved and used in item tag ids. Renaming a constant breaks
	 * both.
	 */
	GRASS(class_2246.field_10219, true),
	SNOW(class_2246.field_10491, true),
	WEB(class_2246.field_10343, false),
	VINE(class_2246.field_10597, false),
	HAY(class_2246.field_10359, true),
	MYCELIUM(class_2246.field_10402, true),
	MOSS(class_2246.field_28681, true),
	SCULK(class_2246.field_37568, false);

	private final class_2248 block;
	private final boolean topOnly;
	private final class_6862<class_1792> items;

	Overlay(class_2248 block, boolean topOnly) {
		this.block = block;
		this.topOnly = topOnly;
		// For example, GRASS uses the item tag telsadex:overlays/grass.
		this.items = class_6862.method_40092(class_7924.field_41197,
				TelsaDex.id("overlays/" + method_15434()));
	}

	public class_2248 block() {
		return this.block;
	}

	public class_6862<class_1792> items() {
		return this.items;
	}

	/** Top-only overlays cover only up-faces fully; the others cover any face. */
	public boolean coversFullSide(class_2350 side) {
		// For example, HAY on a side face gives false, while WEB gives true on every face.
		return !this.topOnly || side == class_2350.field_11036;
	}

	/** The texture replacing the cover face, or {@code null} if there is none for that face. */
	public @Nullable class_2960 texture(class_2350 side) {
		// GRASS, SNOW, HAY and MYCELIUM have no down texture. MOSS has only an up texture. WEB,
		// VINE and SCULK use one texture for every face.
		class_2960 texture;
		switch (this) {
			case GRASS -> texture = side == class_2350.field_11036 ? mc("grass_block_top")
					: side == class_2350.field_11033 ? null : mc("grass_block_side_overlay");
			case SNOW -> texture = side == class_2350.field_11036 ? mc("snow")
					: side == class_2350.field_11033 ? null : own("overlay_snow_side");
			case WEB -> texture = mc("cobweb");
			case VINE -> texture = mc("vine");
			case HAY -> texture = side == class_2350.field_11036 ? mc("hay_block_top")
					: side == class_2350.field_11033 ? null : own("overlay_hay_side");
			case MYCELIUM -> texture = side == class_2350.field_11036 ? mc("mycelium_top")
					: side == class_2350.field_11033 ? null : own("overlay_mycelium_side");
			case MOSS -> texture = side == class_2350.field_11036 ? mc("moss_block") : null;
			case SCULK -> texture = mc("sculk");
			default -> throw new MatchException(null, null);
		}
		return texture;
	}

	/** Grass and vine overlays are tinted. */
	public boolean tinted() {
		return this == GRASS || this == VINE;
	}

	@Override
	public String method_15434() {
		return name().toLowerCase(Locale.ROOT);
	}

	public static @Nullable Overlay byName(String name) {
		for (Overlay overlay : values()) {
			// Matching is exact against the lowercase name, so upper-case input returns null.
			if (overlay.method_15434().equals(name)) {
				return overlay;
			}
		}
		return null;
	}

	public static @Nullable Overlay forItem(class_1799 stack) {
		// Overlays are tried in declaration order, so an item in several overlay tags gets the
		// earliest overlay.
		for (Overlay overlay : values()) {
			if (stack.method_31573(overlay.items)) {
				return overlay;
			}
		}
		return null;
	}

	private static class_2960 mc(String path) {
		// mc paths sit under block/ in the namespace method_60656 supplies. own paths sit under
		// block/overlay/ in this mod's namespace.
		return class_2960.method_60656("block/" + path);
	}

	private static class_2960 own(String path) {
		return TelsaDex.id("block/overlay/" + path);
	}
}
