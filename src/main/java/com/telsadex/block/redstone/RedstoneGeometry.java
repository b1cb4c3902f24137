package com.telsadex.block.redstone;

import com.telsadex.block.barrier.Box;
import com.telsadex.block.sided.LegacyVectors;

import java.util.List;

import net.minecraft.class_2350;

import org.joml.Vector3f;

/**
 * Shared geometry for the redstone blocks. Boxes are given in sixteenths for the south-attached
 * position and rotated to the block's actual facing.
 */
public final class RedstoneGeometry {

	private RedstoneGeometry() {}

	/** Rotates a box defined for the south-attached position to every other attached-block facing. */
	public static Box attached(Box south, class_2350 facing) {
		return south.attached(facing);
	}

	/** The button, flatter while pressed. */
	public static Box button(class_2350 facing, boolean pressed) {
		// The button is 6 sixteenths wide and 4 tall. Pressing it halves its depth from 2
		// sixteenths to 1.
		return attached(new Box(5, 6, 0, 11, 10, pressed ? 1 : 2), facing);
	}

	/** The pressure plate, flatter while pressed. */
	public static Box pressurePlate(class_2350 facing, boolean pressed) {
		// Pressing drops the plate from 1 sixteenth thick to half a sixteenth. Its 1-sixteenth
		// margin stays on every edge.
		return attached(new Box(1, 1, 0, 15, 15, pressed ? 0.5 : 1), facing);
	}

	/** The base of a lever; floor and ceiling levers lie along either the x or the z axis. */
	public static Box leverBase(class_2350 facing, boolean alongZ) {
		// r is the base's half-width and its height. inner to outer spans 9.6 sixteenths, centred
		// on 8.
		double r = 3;
		double inner = 3.2;
		double outer = 12.8;
		// Only the default branch goes through attached(). The two vertical facings build their
		// box directly so that alongZ can choose the axis.
		return switch (facing) {
			case class_2350.field_11036 -> alongZ
					? new Box(8 - r, 0, inner, 8 + r, r, outer)
					: new Box(inner, 0, 8 - r, outer, r, 8 + r);
			case class_2350.field_11033 -> alongZ
					? new Box(8 - r, 16 - r, inner, 8 + r, 16, outer)
					: new Box(inner, 16 - r, 8 - r, outer, 16, 8 + r);
			default -> attached(new Box(8 - r, inner, 0, 8 + r, outer, r), facing);
		};
	}

	/** The daylight sensor casing. */
	public static Box daylightSensor(class_2350 facing) {
		return attached(new Box(0, 0, 0, 16, 16, 4), facing);
	}

	/** The frame around the daylight sensor face. */
	public static final List<Box> SENSOR_FRAME = List.of(
			new Box(1, 1, 0, 15, 15, 1), new Box(0, 0, 0, 1, 16, 4),
			new Box(1, 0, 0, 15, 1, 4), new Box(1, 15, 0, 15, 16, 4),
			new Box(15, 0, 0, 16, 16, 4));
	/** The glass panel of the daylight sensor. */
	public static final Box SENSOR_GLASS = new Box(1, 1, 3, 15, 15, 4);
	/** The lapis layer behind the glass. */
	public static final Box SENSOR_LAPIS = new Box(2, 2, 1, 14, 14, 3);
	/** The redstone border around the lapis layer. */
	public static final List<Box> SENSOR_REDSTONE = List.of(
			new Box(1, 1, 1, 2, 15, 3), new Box(2, 1, 1, 14, 2, 3),
			new Box(2, 14, 1, 14, 15, 3), new Box(14, 1, 1, 15, 15, 3));

	/**
	 * The corners of the lever handle stick in block coordinates, tilted one way or the other by its
	 * state and then turned to the lever's facing.
	 */
	public static Vector3f[] leverHandle(class_2350 facing, boolean alongZ, boolean on) {
		Vector3f[] handle = LegacyVectors.stick(0.0625F, 0, 0.625F);
		// 40 degrees in radians
		float tilt = 0.69813174F;
		for (Vector3f p : handle) {
			// Shift before rotating. The two states shift one sixteenth in opposite directions and
			// tilt 40 degrees in opposite senses, so the stick leans across the base.
			if (on) {
				p.z -= 0.0625F;
				LegacyVectors.rotateX(p, tilt);
			} else {
				p.z += 0.0625F;
				LegacyVectors.rotateX(p, -tilt);
			}

			if (facing.method_10166() == class_2350.class_2351.field_11052) {
				if (facing == class_2350.field_11033) {
					LegacyVectors.rotateZ(p, 3.1415927F);
				}
				if (!alongZ) {
					LegacyVectors.rotateY(p, 1.5707964F);
				}
				// This puts the pivot 2 sixteenths above the bottom for field_11036, or 2
				// sixteenths below the top for any other facing on this axis.
				p.add(0.5F, facing == class_2350.field_11036 ? 0.125F : 0.875F, 0.5F);
			} else {
				// A wall lever drops 6 sixteenths, is laid over a quarter turn about x and is
				// turned to its wall. Only then is it moved to the block centre.
				p.y -= 0.375F;
				LegacyVectors.rotateX(p, 1.5707964F);
				LegacyVectors.rotateY(p, LegacyVectors.wallTurn(facing));
				p.add(0.5F, 0.5F, 0.5F);
			}
		}
		return handle;
	}
}
