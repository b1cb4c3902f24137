package com.telsadex.client.frame;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Registry of {@link FrameBuilder}s by block.
 */
public final class FrameModels {

	private FrameModels() {}

	private static final Map<class_2248, FrameBuilder> BUILDERS = new ConcurrentHashMap<>();

	public static void register(class_2248 block, FrameBuilder builder) {
		// A later registration for the same block replaces the earlier builder.
		BUILDERS.put(block, builder);
	}

	/** Null when the block has no registered builder. */
	public static @Nullable FrameBuilder builder(class_2248 block) {
		return BUILDERS.get(block);
	}

	/**
	 * A mesh cache keyed by state and the builder's render key.
	 */
	public static final class Cache {
		/**
		 * Render keys must define equality. The builder is not part of the key, so each cache
		 * should serve one builder per state.
		 */
		private record Key(class_2680 state, @Nullable Object renderKey) {}

		private final Map<Key, FrameMesh> meshes = new ConcurrentHashMap<>();

		public FrameMesh mesh(FrameBuilder builder, class_2680 state, @Nullable Object renderKey) {
			// Each key is built once and kept; entries are never evicted.
			return meshes.computeIfAbsent(new Key(state, renderKey), key -> {
				FrameMesh mesh = new FrameMesh();
				builder.build(state, renderKey, mesh);
				return mesh;
			});
		}
	}
}
