package com.telsadex.block.barrier;

import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;

/**
 * One axis-aligned box, in sixteenths of a block, defined for the
 * {@linkplain class_2350#field_11035 south} orientation. {@link #facing} turns it
 * toward any other horizontal side.
 */
public record Box(double x1, double y1, double z1, double x2, double y2, double z2) {

	public static Box units(double x1, double y1, double z1, double x2, double y2, double z2) {
		// Converts block units to sixteenths. For example 0.5 becomes 8.
		return new Box(x1 * 16, y1 * 16, z1 * 16, x2 * 16, y2 * 16, z2 * 16);
	}

	/**
	 * Turns this box so a model defined facing south points toward
	 * {@code dir}. Any other direction returns the box unchanged.
	 */
	public Box facing(class_2350 dir) {
		return switch (dir) {
			// North is a half turn: x and z are mirrored, with min and max swapped so x1 ≤ x2
			// still holds.
			case field_11043 -> new Box(16 - x2, y1, 16 - z2, 16 - x1, y2, 16 - z1);
			// A south arm at z 8–16 becomes an east arm at x 8–16.
			case field_11034 -> new Box(z1, y1, 16 - x2, z2, y2, 16 - x1);
			case field_11039 -> new Box(16 - z2, y1, x1, 16 - z1, y2, x2);
			default -> this;
		};
	}

	/**
	 * Like {@link #facing}, but the two vertical directions fold the box by
	 * swapping its y and z axes.
	 */
	public Box attached(class_2350 facing) {
		return switch (facing) {
			// Up swaps y and z, so an arm reaching south becomes one reaching up.
			case field_11036 -> new Box(x1, z1, y1, x2, z2, y2);
			// Down mirrors as well: z 8–16 becomes y 0–8.
			case field_11033 -> new Box(x1, 16 - z2, y1, x2, 16 - z1, y2);
			default -> facing(facing);
		};
	}

	public boolean isEmpty() {
		// A box with zero thickness on any axis counts as empty.
		return x1 >= x2 || y1 >= y2 || z1 >= z2;
	}

	public class_265 shape() {
		// Coordinates are passed in sixteenths, the record's own unit.
		return class_2248.method_9541(x1, y1, z1, x2, y2, z2);
	}

	public static class_265 shape(List<Box> boxes) {
		// An empty list yields the empty shape.
		class_265 shape = class_259.method_1073();
		for (Box box : boxes) {
			shape = class_259.method_1084(shape, box.shape());
		}
		// Simplify once after all unions rather than on each one.
		return shape.method_1097();
	}
}
