package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.ladder.CarpentersLadderBlock;
import com.telsadex.block.ladder.LadderGeometry;
import com.telsadex.block.ladder.LadderType;
import com.telsadex.block.sided.SidedBlock;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The ladder frame: frame boxes use the frame texture, iron boxes are fixed
 * quads with the vanilla iron block texture.
 */
public final class LadderFrames {

	private LadderFrames() {}

	private static final class_2960 FRAME = TelsaDex.id("block/frame");

	// vanilla iron block texture
	private static final class_2960 IRON = class_2960.method_60656("block/iron_block");

	/**
	 * Default ladders are keyed by {@link CarpentersLadderBlock#joins}, so the
	 * mesh follows how they join their neighbors; other types depend on the
	 * state only.
	 */
	public static final FrameBuilder LADDER = new FrameBuilder() {
		@Override
		public @Nullable Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
			// Only default ladders depend on their neighbors. Other types return null and share
			// one mesh per state.
			return state.method_11654(CarpentersLadderBlock.TYPE) == LadderType.DEFAULT
					? CarpentersLadderBlock.joins(level, pos, state) : null;
		}

		@Override
		public void build(class_2680 state, @Nullable Object renderKey, FrameMesh mesh) {
			// A null or foreign key draws as if nothing joins.
			LadderGeometry.Joins joins = renderKey instanceof LadderGeometry.Joins j ? j : LadderGeometry.Joins.NONE;
			LadderGeometry.Parts parts = LadderGeometry.parts(state.method_11654(CarpentersLadderBlock.TYPE),
					state.method_11654(SidedBlock.FACING), joins);
			for (Box box : parts.frame()) {
				// Boxes are in sixteenths, so 16 becomes 1.0.
				mesh.box(box.x1() / 16F, box.y1() / 16F, box.z1() / 16F,
						box.x2() / 16F, box.y2() / 16F, box.z2() / 16F, FRAME);
			}
			for (Box box : parts.iron()) {
				FixedQuads.box(mesh, box, IRON, FixedQuads.WHITE);
			}
		}
	};
}
