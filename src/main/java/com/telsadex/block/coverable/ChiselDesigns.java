package com.telsadex.block.coverable;

import com.telsadex.TelsaDex;

import java.util.List;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The chisel designs that can be applied to cover faces, in cycling order.
 */
public final class ChiselDesigns {

	/**
	 * This order drives next and prev. The names are also saved and built into texture paths, and
	 * isValid drops unknown names on load.
	 */
	public static final List<String> ALL = List.of(
			"brick",
			"brick_slab",
			"brick_slab_staggered",
			"brick_slab_staggered_vertical",
			"brick_slab_vertical",
			"chiseled",
			"column",
			"column_top",
			"creeper_face");

	private ChiselDesigns() {}

	public static boolean isValid(@Nullable String design) {
		return design != null && ALL.contains(design);
	}

	public static String next(@Nullable String design) {
		// A null or unknown name gives -1, so next starts from the first design.
		int idx = design == null ? -1 : ALL.indexOf(design);
		return ALL.get((idx + 1) % ALL.size());
	}

	public static String prev(@Nullable String design) {
		int idx = design == null ? -1 : ALL.indexOf(design);
		// A null name, an unknown name or the first design all wrap to the last design.
		return ALL.get(idx <= 0 ? ALL.size() - 1 : idx - 1);
	}

	/**
	 * The texture for a design, under this mod's namespace.
	 */
	public static class_2960 texture(String design) {
		return TelsaDex.id("block/designs/chisel/" + design);
	}
}
