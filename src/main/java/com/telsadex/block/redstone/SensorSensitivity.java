package com.telsadex.block.redstone;

import net.minecraft.class_2350;
import net.minecraft.class_3532;
import net.minecraft.class_3542;

/**
 * What a carpenter's daylight sensor listens for. The sleep and monsters modes give a full signal
 * once the reading passes their threshold; the dynamic mode passes the reading through.
 */
public enum SensorSensitivity implements class_3542 {
	SLEEP("sleep") {
		@Override
		public int output(int dynamicPower) {
			// Readings 12 to 15 give a full signal; 11 and below give none.
			return dynamicPower > 11 ? 15 : 0;
		}
	},
	MONSTERS("monsters") {
		@Override
		public int output(int dynamicPower) {
			// Readings 8 to 15 give a full signal. The value 7 that reading() returns while
			// thundering stays below this threshold.
			return dynamicPower > 7 ? 15 : 0;
		}
	},
	DYNAMIC("dynamic") {
		@Override
		public int output(int dynamicPower) {
			return dynamicPower;
		}
	};

	private final String name;

	SensorSensitivity(String name) {
		this.name = name;
	}

	@Override
	public String method_15434() {
		return name;
	}

	public SensorSensitivity next() {
		// Modes cycle in declaration order and wrap from DYNAMIC back to SLEEP. Reordering the
		// constants changes the cycle.
		return values()[(ordinal() + 1) % values().length];
	}

	public abstract int output(int dynamicPower);

	/**
	 * The light level the sensor reads, clamped to 0..15. The dynamic mode weighs the skylight by the
	 * sun's angle and the sensor's facing; the monsters mode reads 7 while it is thundering.
	 */
	public int reading(class_2350 facing, int rawSkylight, float sunAngle, boolean thundering) {
		int intensity = rawSkylight;
		if (this == DYNAMIC) {
			// Outside this range of sun angles the dynamic reading is zero.
			if (sunAngle <= 1.67F || sunAngle >= 4.62F) {
				intensity = switch (facing) {
					case class_2350.field_11036 -> celestial(rawSkylight, sunAngle);
					// North and south keep 60% of the skylight, truncated, so 15 becomes 9.
					case class_2350.field_11043, class_2350.field_11035 -> (int) (rawSkylight * 0.6F);
					// East and west move the angle a quarter turn in opposite directions. The
					// shifted angle may leave 0..2 Pi, and celestial() only compares it with Pi.
					case class_2350.field_11034 -> celestial(rawSkylight, (float) (sunAngle + Math.PI / 2.0));
					case class_2350.field_11039 -> celestial(rawSkylight, (float) (sunAngle - Math.PI / 2.0));
					case class_2350.field_11033 -> rawSkylight;
				};
			} else {
				intensity = 0;
			}
		} else if (this == MONSTERS && thundering) {
			intensity = 7;
		}
		// The clamp also bounds raw skylight in the sleep and monsters modes.
		return class_3532.method_15340(intensity, 0, 15);
	}

	/** Skylight scaled by the cosine of the sun angle, clamped to 0..15. */
	static int celestial(int rawSkylight, float sunAngle) {
		// Pull the angle a fifth of the way toward the nearer of 0 and 2 Pi.
		float angle = sunAngle < 3.1415927F
				? sunAngle + (0.0F - sunAngle) * 0.2F
				: sunAngle + (6.2831855F - sunAngle) * 0.2F;
		// Example: sunAngle 1.5 is pulled to 1.2, and cos 1.2 is about 0.362. 15 * 0.362 rounds
		// to 5. A negative cosine clamps to 0.
		return class_3532.method_15340(Math.round(rawSkylight * class_3532.method_15362(angle)), 0, 15);
	}
}
