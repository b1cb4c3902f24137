/*
 * Turns a flower pot block entity into a frame mesh in two steps: renderKey snapshots the pot's
 * design, soil state, plant state and angle into a value record, and build draws from that record
 * alone, so equal pots share one cached mesh. The pot body uses either the solid texture or the
 * valid design's texture, soil is painted onto one box with the soil block's face quads, and the
 * plant is drawn by profile as boxes or as a scaled and rotated model. Tinted quads get index 64
 * for plants, 0 for soil, plus the model's own six-bit index; registerClient's tint provider
 * splits that value back apart.
 */
package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.design.DesignList;
import com.telsadex.block.flowerpot.CarpentersFlowerPotBlock;
import com.telsadex.block.flowerpot.FlowerPotBlockEntity;
import com.telsadex.block.flowerpot.PotGeometry;
import com.telsadex.block.flowerpot.PotPlants;
import com.telsadex.client.CoverTint;
import com.telsadex.client.SlopeSelectClient;
import com.telsadex.network.EnrichPlantPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_777;

import org.jetbrains.annotations.Nullable;

/**
 * The flower pot frame: the pot shape, the soil, and the plant built into one
 * frame mesh. Without a valid design the pot uses the solid frame texture,
 * otherwise the design's texture; soil and plant are drawn from their own
 * block models with custom tints.
 */
public final class FlowerPotFrames {

	private FlowerPotFrames() {}

	private static final class_2960 SOLID = TelsaDex.id("block/general/solid");

	/**
	 * Soil indices keep the model's index as-is while plant indices add bit 64, so a plant quad
	 * with index 1 becomes 65, and 65 & 64 selects the plant while 65 & 63 recovers 1.
	 */
	private static final int SOIL_TINT = 0;
	private static final int PLANT_TINT = 64;
	private static final int TINT_INDEX_MASK = 63;
	/**
	 * Returned instead of the plant's own color whenever the pot is fertilized.
	 */
	private static final int FERTILIZED_COLOR = 0x73CC4D;
	/**
	 * Also the lift of a double plant's upper half, so it starts where the 0.75-tall lower half
	 * ends.
	 */
	private static final float REDUCED_SCALE = 0.75F;
	/**
	 * Reset before every model query so the same state yields the same quads on every build.
	 */
	private static final long SEED = 42L;

	/**
	 * Record equality makes this a value key, so two pots with the same design, soil, plant and
	 * angle reuse one mesh.
	 */
	private record Look(String design, @Nullable class_2680 soil, @Nullable class_2680 plant, int angle) {}

	public static final FrameBuilder POT = new FrameBuilder() {

		@Override
		public @Nullable Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
			if (level.method_8321(pos) instanceof FlowerPotBlockEntity pot) {
				// Invalid designs collapse to the empty string, so they draw the solid texture and
				// add no extra cache keys.
				String design = DesignList.FLOWER_POT.isValid(pot.getDesign()) ? pot.getDesign() : "";
				return new Look(design, pot.hasSoil() ? PotPlants.soilState(pot.getSoil()) : null, PotPlants.plantState(pot.getPlant()), pot.getAngle());
			}
			return null;
		}

		@Override
		public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
			// A missing or foreign key draws a bare solid pot with no soil or plant.
			Look look = key instanceof Look l ? l : new Look("", null, null, 0);
			for (Box box : PotGeometry.POT) {
				if (look.design().isEmpty()) {
					// Box coordinates are in sixteenths, so 5 becomes 0.3125.
					mesh.box(box.x1() / 16F, box.y1() / 16F, box.z1() / 16F,
							box.x2() / 16F, box.y2() / 16F, box.z2() / 16F, SOLID);
				} else {
					FixedQuads.box(mesh, box, DesignList.FLOWER_POT.texture(look.design()), FixedQuads.WHITE);
				}
			}
			if (look.soil() != null) {
				addBlockBoxes(mesh, look.soil(), List.of(PotGeometry.SOIL), SOIL_TINT);
			}
			if (look.plant() != null) {
				addPlant(mesh, look.plant(), look.angle());
			}
		}
	};

	private static class_1087 model(class_2680 state) {
		return class_310.method_1551().method_1541().method_3349(state);
	}

	/**
	 * Draws a block model's face quads onto each box's matching faces; every
	 * quad keeps its own sprite, and tinted quads get a custom tint index.
	 */
	private static void addBlockBoxes(FrameMesh mesh, class_2680 block, List<Box> boxes, int tintBase) {
		class_1087 model = model(block);
		class_5819 random = class_5819.method_43047();
		for (class_2350 face : class_2350.values()) {
			// Reseeding per face keeps each face's query independent of what earlier faces drew.
			random.method_43052(SEED);
			// Only quads bound to this face are taken; the model's unbound quads are not drawn
			// here.
			List<class_777> quads = model.method_4707(block, face, random);
			for (Box box : boxes) {
				for (class_777 quad : quads) {
					// Only the quad's sprite survives; its geometry is replaced by the box face.
					class_777 drawn = FixedQuads.face(box, face, quad.method_35788(), FixedQuads.WHITE);
					mesh.fixed(quad.method_3360() ? FixedQuads.withTint(drawn, CoverTint.custom(tintBase | (quad.method_3359() & TINT_INDEX_MASK))) : drawn);
				}
			}
		}
	}

	private static void addPlant(FrameMesh mesh, class_2680 plant, int angle) {
		// Profiles without a case draw no plant.
		switch (PotPlants.profile(plant)) {
			case STACKED -> addBlockBoxes(mesh, plant, PotGeometry.STACKED, PLANT_TINT);
			case FULL -> addModel(mesh, plant, 1F, 0F, angle);
			case REDUCED -> addModel(mesh, plant, REDUCED_SCALE, 0F, angle);
			case DOUBLE -> {
				addModel(mesh, plant, REDUCED_SCALE, 0F, angle);
				// The upper half is drawn only for states that have the half property.
				if (plant.method_28498(class_2320.field_10929)) {
					addModel(mesh, plant.method_11657(class_2320.field_10929, class_2756.field_12609), REDUCED_SCALE, REDUCED_SCALE, angle);
				}
			}
			default -> {}
		}
	}

	/**
	 * Draws a plant's block model scaled about the block center, lifted, and
	 * rotated around the vertical axis; normals and face directions rotate with
	 * the geometry, and tinted quads get a plant tint index.
	 */
	private static void addModel(FrameMesh mesh, class_2680 plant, float scale, float lift, int angle) {
		class_1087 model = model(plant);
		class_5819 random = class_5819.method_43047();
		List<class_777> quads = new ArrayList<>();
		for (class_2350 face : class_2350.values()) {
			random.method_43052(SEED);
			quads.addAll(model.method_4707(plant, face, random));
		}
		random.method_43052(SEED);
		// Quads not bound to any face are added too, so free-standing plant geometry is kept.
		quads.addAll(model.method_4707(plant, null, random));
		float rad = PotGeometry.radians(angle);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		// The plant rests at height 0.25 plus the lift.
		float base = 0.25F + lift;
		for (class_777 quad : quads) {
			// Cloned so the model's own vertex data is left unchanged.
			int[] vertices = quad.method_3357().clone();
			int stride = vertices.length / 4;
			for (int i = 0; i < 4; i++) {
				int o = i * stride;
				// With scale 0.75, cos 0 and sin 1, a vertex at x 1, y 1, z 0.5 becomes x 0.5, y
				// 1.0, z 0.875.
				float x = (Float.intBitsToFloat(vertices[o]) - 0.5F) * scale;
				float y = Float.intBitsToFloat(vertices[o + 1]) * scale + base;
				float z = (Float.intBitsToFloat(vertices[o + 2]) - 0.5F) * scale;
				vertices[o] = Float.floatToRawIntBits(x * cos - z * sin + 0.5F);
				vertices[o + 1] = Float.floatToRawIntBits(y);
				vertices[o + 2] = Float.floatToRawIntBits(x * sin + z * cos + 0.5F);
				// X sits in the low byte and z in the third byte; the y byte and fourth byte are
				// kept by the mask, and zero means no normal is packed.
				int packed = vertices[o + 7];
				if (packed != 0) {
					// The byte casts restore the sign before scaling to -1..1.
					float nx = (byte) (packed & 0xFF) / 127F;
					float nz = (byte) (packed >> 16 & 0xFF) / 127F;
					int rx = Math.round((nx * cos - nz * sin) * 127F);
					int rz = Math.round((nx * sin + nz * cos) * 127F);
					vertices[o + 7] = packed & 0xFF00FF00 | (rx & 0xFF) | (rz & 0xFF) << 16;
				}
			}
			class_2350 direction = quad.method_3358();
			// Vertical directions stay put; horizontal ones turn by the same angle and are rebuilt
			// from the rotated vector.
			if (direction.method_10166() != class_2350.class_2351.field_11052) {
				float dx = direction.method_10148();
				float dz = direction.method_10165();
				direction = class_2350.method_10147(dx * cos - dz * sin, 0F, dx * sin + dz * cos);
			}
			// -1 leaves the quad untinted.
			int tint = quad.method_3360() ? CoverTint.custom(PLANT_TINT | (quad.method_3359() & TINT_INDEX_MASK)) : -1;
			mesh.fixed(new class_777(vertices, tint, direction, quad.method_35788(), quad.method_24874()));
		}
	}

	/**
	 * Registers the pot's custom tint, where the plant bit of the tint index
	 * selects the plant over the soil, and the enrich request, which sends a
	 * payload to the server when the potted plant is tinted.
	 */
	public static void registerClient(CarpentersFlowerPotBlock block) {
		CoverTint.registerCustom(block, (state, level, pos, tint) -> {
			if (level != null && pos != null && level.method_8321(pos) instanceof FlowerPotBlockEntity pot) {
				// The plant bit set by PLANT_TINT picks the plant; otherwise the soil is tinted.
				boolean plant = (tint & PLANT_TINT) != 0;
				class_2680 cover = plant ? PotPlants.plantState(pot.getPlant()) : PotPlants.soilState(pot.getSoil());
				if (cover == null) {
					return -1;
				}
				if (plant && pot.isFertilized()) {
					return FERTILIZED_COLOR;
				}
				// The masked index is the model's original tint index, passed to the covered
				// block's own color.
				return class_310.method_1551().method_1505().method_1697(cover, level, pos, tint & TINT_INDEX_MASK);
			}
			return -1;
		});
		CarpentersFlowerPotBlock.requestEnrich = (level, pos) -> {
			if (level.method_8321(pos) instanceof FlowerPotBlockEntity pot) {
				class_2680 plant = PotPlants.plantState(pot.getPlant());
				// A plant counts as enrichable only when its index-0 color is not -1; true tells
				// the caller the payload was sent.
				if (plant != null && class_310.method_1551().method_1505().method_1697(plant, level, pos, 0) != -1) {
					SlopeSelectClient.sender.accept(new EnrichPlantPayload(pos));
					return true;
				}
			}
			return false;
		};
	}
}
