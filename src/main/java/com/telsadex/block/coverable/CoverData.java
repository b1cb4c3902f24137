/*
 * Keeps seven parallel per-slot arrays (six cube faces plus the base slot) and an illuminated
 * flag. Each with-method clones only the array it changes and passes the other arrays, unchanged,
 * to the new instance, so instances share them. No array is written after construction, which
 * keeps those shared arrays safe to reuse. Face lookups go through slotFor, so a face without its
 * own cover falls back to the base slot.
 */
package com.telsadex.block.coverable;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.class_1767;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable snapshot of a coverable block's attributes: per-slot covers,
 * dyes, overlays and chisel designs, plus the illuminated flag.
 *
 * <p>Pure value class; the NBT handling stays in
 * {@code CoverableBlockEntity}.
 */
public final class CoverData {

	/** Slot of the full-block cover; slots 0-5 are the cube faces. */
	public static final int BASE = 6;
	/** Total number of slots. */
	public static final int SLOTS = 7;

	/**
	 * Every instance comes from this one through the with-methods, so all arrays keep length SLOTS
	 * and start with every entry null.
	 */
	public static final CoverData EMPTY = new CoverData(
			new class_2680[SLOTS], new class_1767[SLOTS], new Overlay[SLOTS],
			new String[SLOTS], false);

	private final class_2680[] covers;
	private final class_1767[] dyes;
	private final Overlay[] overlays;
	private final String[] designs;
	private final boolean illuminated;

	/**
	 * Stores the arrays without copying them; callers pass either a fresh clone or an array
	 * already held by another instance.
	 */
	private CoverData(class_2680[] covers, class_1767[] dyes, Overlay[] overlays,
			String[] designs, boolean illuminated) {
		this.covers = covers;
		this.dyes = dyes;
		this.overlays = overlays;
		this.designs = designs;
		this.illuminated = illuminated;
	}

	public @Nullable class_2680 cover(int slot) {
		// The slot must be 0 to 6; any other index throws ArrayIndexOutOfBoundsException.
		return covers[slot];
	}

	public boolean hasCover(int slot) {
		return covers[slot] != null;
	}

	public @Nullable class_1767 dye(int slot) {
		return dyes[slot];
	}

	public @Nullable Overlay overlay(int slot) {
		return overlays[slot];
	}

	public @Nullable String design(int slot) {
		return designs[slot];
	}

	public boolean isIlluminated() {
		return illuminated;
	}

	/** A full-face (0–5) cover wins its face; everything else uses slot 6. */
	public int slotFor(class_2350 face) {
		// Returns BASE when the face has no cover of its own, even if the base slot is empty as
		// well.
		return hasCover(face.method_10146()) ? face.method_10146() : BASE;
	}

	public @Nullable class_2680 coverFor(class_2350 face) {
		return covers[slotFor(face)];
	}

	public boolean isEmpty() {
		// True only when all four arrays hold nothing but nulls and the flag is false, because
		// equals compares contents.
		return this.equals(EMPTY);
	}

	//// Copy-on-write updates //////////////////////////////////////////////////

	public CoverData withCover(int slot, @Nullable class_2680 cover) {
		// The receiver keeps its own array, so earlier snapshots stay unchanged.
		class_2680[] next = covers.clone();
		next[slot] = cover;
		return new CoverData(next, dyes, overlays, designs, illuminated);
	}

	public CoverData withDye(int slot, @Nullable class_1767 dye) {
		class_1767[] next = dyes.clone();
		next[slot] = dye;
		return new CoverData(covers, next, overlays, designs, illuminated);
	}

	public CoverData withOverlay(int slot, @Nullable Overlay overlay) {
		Overlay[] next = overlays.clone();
		next[slot] = overlay;
		return new CoverData(covers, dyes, next, designs, illuminated);
	}

	public CoverData withDesign(int slot, @Nullable String design) {
		String[] next = designs.clone();
		next[slot] = design;
		return new CoverData(covers, dyes, overlays, next, illuminated);
	}

	public CoverData withIlluminated(boolean value) {
		return new CoverData(covers, dyes, overlays, designs, value);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CoverData other)) {
			return false;
		}
		// Arrays.equals compares element by element, so two snapshots built separately with the
		// same values are equal.
		return illuminated == other.illuminated
				&& Arrays.equals(covers, other.covers)
				&& Arrays.equals(dyes, other.dyes)
				&& Arrays.equals(overlays, other.overlays)
				&& Arrays.equals(designs, other.designs);
	}

	@Override
	public int hashCode() {
		// Hashes array contents, not array identity, so equal snapshots get equal hashes.
		return Objects.hash(
				Arrays.hashCode(covers), Arrays.hashCode(dyes),
				Arrays.hashCode(overlays), Arrays.hashCode(designs), illuminated);
	}
}
