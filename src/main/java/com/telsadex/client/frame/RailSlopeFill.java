/*
 * Builds each slope's raised frame mesh once on first request and returns that same mesh
 * afterwards, even when requested from several threads.
 */
package com.telsadex.client.frame;

import com.telsadex.block.slope.Slope;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches raised slope frame meshes, one per slope.
 */
public final class RailSlopeFill {

	private final Map<Slope, FrameMesh> meshes = new ConcurrentHashMap<>();

	public FrameMesh mesh(Slope slope) {
		return meshes.computeIfAbsent(slope, s -> {
			FrameMesh mesh = FrameMesh.raised();
			SlopeFrames.build(s, mesh);
			return mesh;
		});
	}
}
