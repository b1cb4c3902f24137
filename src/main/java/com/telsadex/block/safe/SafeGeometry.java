package com.telsadex.block.safe;

import com.telsadex.block.barrier.Box;

import java.util.ArrayList;
import java.util.List;

/** The safe's box geometry: its case, door hardware, and the gauge that shows it filling up. */
public final class SafeGeometry {

	/** The number of lights in the capacity gauge. */
	public static final int CAPACITY_LIGHTS = 9;

	/** The fixed boxes of the case. */
	private static final List<Box> BODY = List.of(
			Box.units(0, 0, 0,
					0.0625, 1, 1),
			Box.units(0.9375, 0, 0, 1, 1, 1),

			Box.units(0.0625, 0, 0.0625,
					0.3125, 0.0625, 1),
			Box.units(0.375, 0, 0.0625,
					0.9375, 0.0625, 1),

			Box.units(0.0625, 0.9375, 0.0625,
					0.3125, 1, 1),
			Box.units(0.375, 0.9375, 0.0625,
					0.9375, 1, 1),

			Box.units(0.0625, 0, 0,
					0.3125, 1, 0.0625),
			Box.units(0.375, 0, 0,
					0.9375, 1, 0.0625),

			Box.units(0.3125, 0, 0,
					0.375, 1, 1),
			Box.units(0.375, 0.625, 0.0625,
					0.9375, 0.6875, 0.875),
			Box.units(0.375, 0.3125, 0.0625,
					0.9375, 0.375, 0.875)
	);

	/** The fixed boxes of the metal panel. */
	private static final List<Box> PANEL = List.of(
			Box.units(0.125, 0.875, 0.9375,
					0.25, 0.9375, 1),
			Box.units(0.0625, 0.0625, 0.9375,
					0.125, 0.9375, 1),
			Box.units(0.25, 0.0625, 0.9375,
					0.3125, 0.9375, 1),
			Box.units(0.125, 0.6875, 0.9375,
					0.25, 0.75, 1),
			Box.units(0.125, 0.0625, 0.9375,
					0.25, 0.125, 1),
			Box.units(0.0625, 0.0625, 0.875,
					0.3125, 0.9375, 0.9375)
	);

	/** The lock indicator light in its unlocked and locked positions. */
	public static final Box UNLOCKED_LIGHT = Box.units(0.125, 0.8125, 0.9375,
			0.25, 0.875, 1);
	/**
	 * The locked light sits one sixteenth below the unlocked one in the same column.
	 */
	public static final Box LOCKED_LIGHT = Box.units(0.125, 0.75, 0.9375,
			0.25, 0.8125, 1);

	private SafeGeometry() {}

	/** The case boxes, with a door box that is narrower when open. */
	public static List<Box> body(boolean open) {
		// BODY is an immutable List.of, so the door is added to a copy.
		List<Box> boxes = new ArrayList<>(BODY);
		// The door's right edge is at 0.5625 when open and 0.9375 when closed.
		boxes.add(Box.units(0.375, 0.0625, 0.875,
				open ? 0.5625 : 0.9375, 0.9375, 0.9375));
		return boxes;
	}

	/** The metal boxes, with the handle placed for an open or closed door. */
	public static List<Box> metal(boolean open) {
		List<Box> boxes = new ArrayList<>(PANEL);
		// The handle moves from 0.8125–0.875 when closed to 0.4375–0.5 when open.
		boxes.add(Box.units(open ? 0.4375 : 0.8125, 0.375, 0.9375,
				open ? 0.5 : 0.875, 0.625, 1));
		return boxes;
	}

	/** The capacity gauge light at the given index. */
	public static Box capacityLight(int level) {
		// Each light is one sixteenth tall. Index 0 spans 0.125–0.1875 and index 8 ends at 0.6875,
		// just under the panel box that starts there.
		double y = 0.125 + 0.0625 * level;
		return Box.units(0.125, y, 0.9375,
				0.25, y + 0.0625, 1);
	}

	/** The number of gauge lights lit for {@code items} filled out of {@code slots}, at most nine. */
	public static int capacity(int items, int slots) {
		// The divisor is slots / 9 in integer maths, with a minimum of 1. Example: 27 slots give 3
		// per light, so 14 items light 4. Fewer than 9 slots use a divisor of 1.
		return Math.min(CAPACITY_LIGHTS, items / Math.max(1, slots * 3 / 27));
	}
}
