package com.telsadex.client.frame;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Builds the frame mesh for one block: a frame builder writes a
 * {@link FrameMesh} for a state and an optional render key.
 */
public interface FrameBuilder {

	/**
	 * The parts of the world around the block that influence the mesh, used as
	 * part of the mesh cache key. Null means the mesh depends on nothing beyond
	 * the state.
	 */
	default @Nullable Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
		// With a null key the cache keys on the state alone, so one mesh serves every position
		// with that state.
		return null;
	}

	/**
	 * The position whose block drives this state's cover and frame layer; the
	 * block's own position by default.
	 */
	default class_2338 coverSource(class_1920 level, class_2338 pos, class_2680 state) {
		return pos;
	}

	/**
	 * Receives whatever renderKey returned, possibly null, and writes into the given mesh.
	 */
	void build(class_2680 state, @Nullable Object renderKey, FrameMesh mesh);
}
