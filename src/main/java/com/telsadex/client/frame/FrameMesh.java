package com.telsadex.client.frame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_777;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Model-space quads for a block's frame. Faces are given as 3D polygons in
 * model space (0–1); the mesh orders the vertices, projects UVs and bakes
 * quads. Axis-aligned polygons are snapped to axis quads and routed to a cull
 * face when they lie on the block boundary; tilted polygons stay unculled and
 * may carry slope information.
 *
 * Besides atlas polygons from {@link #box}/{@link #polygon}, a mesh can hold
 * {@link #fixed} pre-baked quads, which are never sloped.
 */
public final class FrameMesh {

	public record Sloped(boolean positive, class_2350 side, boolean wedge) {}

	public record Quad(class_777 quad, @Nullable Sloped sloped, boolean fixed, boolean translucent, boolean emissive) {
		public Quad(class_777 quad, @Nullable Sloped sloped, boolean fixed, boolean translucent) {
			this(quad, sloped, fixed, translucent, false);
		}

		public Quad(class_777 quad, @Nullable Sloped sloped, boolean fixed) {
			this(quad, sloped, fixed, false);
		}

		public Quad(class_777 quad, @Nullable Sloped sloped) {
			this(quad, sloped, false);
		}
	}

	/**
	 * Tolerance for degenerate normals, boundary planes and ties between corner scores.
	 */
	private static final float EPSILON = 1e-5F;

	private final List<Quad> unculled = new ArrayList<>();
	private final Map<class_2350, List<Quad>> culled = new EnumMap<>(class_2350.class);
	private final float raise;
	private boolean hasFixed, hasTranslucent;

	public FrameMesh() {
		this(0F);
	}

	private FrameMesh(float raise) {
		this.raise = raise;
	}

	/**
	 * A mesh raised by one block: bottom faces on the block boundary are
	 * skipped and no face is culled.
	 */
	public static FrameMesh raised() {
		// The raise is added to atlas vertex y at bake. Fixed quads are stored as given and are
		// not raised.
		return new FrameMesh(1F);
	}

	public List<Quad> quads(@Nullable class_2350 cullFace) {
		// Returns the mesh's own lists, not copies. A face with no quads gets an empty immutable
		// list.
		return cullFace == null ? unculled : culled.getOrDefault(cullFace, Collections.emptyList());
	}

	/** Every quad across all cull faces. */
	public List<Quad> all() {
		// Unculled quads come first, then each face in direction order.
		List<Quad> all = new ArrayList<>(unculled);
		for (class_2350 face : class_2350.values()) {
			all.addAll(quads(face));
		}
		return all;
	}

	/** A pre-baked quad, always unculled and never sloped. */
	public FrameMesh fixed(class_777 quad) {
		unculled.add(new Quad(quad, null, true));
		hasFixed = true;
		return this;
	}

	/** A {@link #fixed} quad rendered translucent. */
	public FrameMesh fixedTranslucent(class_777 quad) {
		unculled.add(new Quad(quad, null, true, true));
		hasTranslucent = true;
		return this;
	}

	/** A {@link #fixed} quad made emissive. */
	public FrameMesh fixedEmissive(class_777 quad) {
		// Emissive quads count toward hasFixed, not hasTranslucent.
		unculled.add(new Quad(FixedQuads.emissive(quad), null, true, false, true));
		hasFixed = true;
		return this;
	}

	/** Whether this mesh carries any opaque or emissive {@link #fixed} quads. */
	public boolean hasFixed() {
		return hasFixed;
	}

	/** Whether this mesh carries any translucent fixed quads. */
	public boolean hasTranslucent() {
		return hasTranslucent;
	}

	/** {@link #box(float, float, float, float, float, float, class_2960)} for coordinates computed in doubles. */
	public FrameMesh box(double x1, double y1, double z1, double x2, double y2, double z2, class_2960 sprite) {
		return box((float) x1, (float) y1, (float) z1, (float) x2, (float) y2, (float) z2, sprite);
	}

	/** The six faces of a box, skipping those of zero area. */
	public FrameMesh box(float x1, float y1, float z1, float x2, float y2, float z2, class_2960 sprite) {
		// Bit 0 picks x2, bit 1 picks y2 and bit 2 picks z2, so c[0b101] is (x2, y1, z2).
		Vector3f[] c = new Vector3f[8]; // c[x | y<<1 | z<<2]
		for (int i = 0; i < 8; i++) {
			c[i] = new Vector3f((i & 1) == 0 ? x1 : x2, (i & 2) == 0 ? y1 : y2, (i & 4) == 0 ? z1 : z2);
		}
		// Each corner order winds so that Newell's normal points outward. The first gives normal y
		// = 2(z2 - z1)(x1 - x2), which is negative, so the face turns down. A flat box with y1 ==
		// y2 still yields its down and up faces.
		if (x2 > x1 && z2 > z1) {
			polygon(List.of(c[0b000], c[0b001], c[0b101], c[0b100]), sprite, null);
			polygon(List.of(c[0b010], c[0b110], c[0b111], c[0b011]), sprite, null);
		}
		if (x2 > x1 && y2 > y1) {
			polygon(List.of(c[0b000], c[0b010], c[0b011], c[0b001]), sprite, null);
			polygon(List.of(c[0b100], c[0b101], c[0b111], c[0b110]), sprite, null);
		}
		if (y2 > y1 && z2 > z1) {
			polygon(List.of(c[0b000], c[0b100], c[0b110], c[0b010]), sprite, null);
			polygon(List.of(c[0b001], c[0b011], c[0b111], c[0b101]), sprite, null);
		}
		return this;
	}

	/**
	 * An atlas polygon: corners in winding order around the face. Facing, cull
	 * face and UV mapping are derived from the polygon's normal; degenerate
	 * polygons are skipped.
	 */
	public FrameMesh polygon(List<Vector3f> corners, class_2960 sprite, @Nullable Sloped slope) {
		return polygon(corners, sprite, slope, null);
	}

	/**
	 * {@link #polygon} with the UV mapping face forced for tilted polygons.
	 */
	public FrameMesh polygon(List<Vector3f> corners, class_2960 sprite, @Nullable Sloped slope, @Nullable class_2350 uvFace) {
		// Fewer than three corners draw nothing.
		if (corners.size() < 3) {
			return this;
		}
		Vector3f normal = normal(corners);
		// Newell's vector is twice the polygon's area, so collinear or repeated corners fall under
		// the threshold and are skipped.
		if (normal.lengthSquared() < EPSILON * EPSILON) {
			return this;
		}
		normal.normalize();
		class_2350 axis = axisDirection(normal);
		class_2350 cull = null;
		class_2350 facing;
		if (axis != null) { // axis-aligned: snap to an exact axis quad
			facing = axis;
			slope = null; // an axis-aligned face is never sloped
			// Rotating the cycle keeps the winding and only changes the first corner.
			corners = vanillaOrder(corners, axis);
			if (onBoundary(corners, axis)) {
				if (raise != 0F && axis == class_2350.field_11033) {
					return this; // the bottom boundary face is skipped when raised
				}
				// Only faces whose corners all lie on the block's 0 or 1 plane are culled.
				cull = raise == 0F ? axis : null; // raised faces stay unculled
			}
		} else { // tilted
			if (Math.abs(normal.y) > EPSILON) {
				facing = normal.y > 0F ? class_2350.field_11036 : class_2350.field_11033;
			} else { // a vertical face faces its slope side or its horizontal normal
				facing = slope != null ? slope.side() : class_2350.method_10147(normal.x, 0F, normal.z);
			}
		}
		// Axis faces map by their axis. Tilted faces map by their horizontal normal, then the
		// diagonal and no-horizontal cases, then uvFace, with later rules winning.
		class_2350 mapping = axis != null ? axis : class_2350.method_10147(normal.x, 0F, normal.z);
		// Exact equality, so only precisely diagonal normals take this branch.
		if (axis == null && Math.abs(normal.x) == Math.abs(normal.z)) { // diagonal faces map to north or south
			mapping = normal.z < 0F ? class_2350.field_11043 : class_2350.field_11035;
		}
		if (axis == null && Math.abs(normal.x) < EPSILON && Math.abs(normal.z) < EPSILON) { // no horizontal component: map by facing
			mapping = facing;
		}
		if (axis == null && uvFace != null) {
			mapping = uvFace;
		}
		class_1058 atlasSprite = class_310.method_1551().method_1554().method_24153(class_1059.field_5275).method_4608(sprite);
		List<Quad> target = cull == null ? unculled : culled.computeIfAbsent(cull, key -> new ArrayList<>());
		// Fanned from the first corner. Four corners give one quad, five give (0,1,2,3) and
		// (0,3,4,4), and three give (0,1,2,2).
		for (int i = 1; i < corners.size() - 1; i += 2) { // fan corners into quads
			Vector3f a = corners.get(0), b = corners.get(i), c = corners.get(i + 1);
			Vector3f d = i + 2 < corners.size() ? corners.get(i + 2) : c; // odd tail reuses the last
			target.add(new Quad(bake(new Vector3f[] {a, b, c, d}, normal, facing, mapping, atlasSprite, raise), slope));
		}
		return this;
	}

	/** Bakes four corners into a quad with white vertex color and a packed normal. */
	private static class_777 bake(Vector3f[] c, Vector3f normal, class_2350 facing, class_2350 mapping, class_1058 sprite, float raise) {
		// Eight ints per vertex: position, color, UV, slot 6 left 0, and the packed normal at 7.
		int[] data = new int[32];
		// Normal bytes go x, y, z from the low end, each scaled to -127..127; the top byte stays
		// 0.
		int packed = (byte) Math.round(normal.x * 127F) & 0xFF
				| ((byte) Math.round(normal.y * 127F) & 0xFF) << 8
				| ((byte) Math.round(normal.z * 127F) & 0xFF) << 16;
		for (int i = 0; i < 4; i++) {
			Vector3f p = c[i];
			float[] uv = project(p, mapping);
			int o = i * 8;
			data[o] = Float.floatToRawIntBits(p.x);
			data[o + 1] = Float.floatToRawIntBits(p.y + raise);
			data[o + 2] = Float.floatToRawIntBits(p.z);
			data[o + 3] = -1;
			// Face UVs in 0..1 are interpolated across the sprite's atlas bounds.
			data[o + 4] = Float.floatToRawIntBits(sprite.method_4594() + (sprite.method_4577() - sprite.method_4594()) * uv[0]);
			data[o + 5] = Float.floatToRawIntBits(sprite.method_4593() + (sprite.method_4575() - sprite.method_4593()) * uv[1]);
			data[o + 7] = packed;
		}
		return new class_777(data, -1, facing, sprite, true);
	}

	/**
	 * Per-face UV projection of a model-space point. Values stay in the face's
	 * 0–1 space; the atlas-range mapping happens at bake.
	 */
	static float[] project(Vector3f p, class_2350 face) {
		// A south point (0.25, 0.75, 1) projects to (0.25, 0.25).
		return switch (face) {
			case field_11033 -> new float[]{p.x, 1F - p.z}; // DOWN
			case field_11036 -> new float[]{p.x, p.z}; // UP
			case field_11043 -> new float[]{1F - p.x, 1F - p.y}; // NORTH
			case field_11035 -> new float[]{p.x, 1F - p.y}; // SOUTH
			case field_11039 -> new float[]{p.z, 1F - p.y}; // WEST
			case field_11034 -> new float[]{1F - p.z, 1F - p.y}; // EAST
		};
	}

	/** Rotates the corner cycle to put the face's extreme corner first. */
	private static List<Vector3f> vanillaOrder(List<Vector3f> corners, class_2350 facing) {
		int start = 0;
		float best = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < corners.size(); i++) {
			Vector3f v = corners.get(i);
			float score = switch (facing) {
				case field_11033 -> -v.x + v.z;
				case field_11036 -> -v.x - v.z;
				case field_11043 -> v.x + v.y;
				case field_11035 -> -v.x + v.y;
				case field_11039 -> -v.z + v.y;
				case field_11034 -> v.z + v.y;
			};
			// Ties within EPSILON keep the earlier corner.
			if (score > best + EPSILON) {
				best = score;
				start = i;
			}
		}
		List<Vector3f> ordered = new ArrayList<>(corners.size());
		for (int i = 0; i < corners.size(); i++) {
			ordered.add(corners.get((start + i) % corners.size()));
		}
		return ordered;
	}

	/** Newell's method. */
	private static Vector3f normal(List<Vector3f> corners) {
		Vector3f n = new Vector3f();
		for (int i = 0; i < corners.size(); i++) {
			Vector3f a = corners.get(i);
			Vector3f b = corners.get((i + 1) % corners.size());
			n.x += (a.y - b.y) * (a.z + b.z);
			n.y += (a.z - b.z) * (a.x + b.x);
			n.z += (a.x - b.x) * (a.y + b.y);
		}
		return n;
	}

	private static @Nullable class_2350 axisDirection(Vector3f n) {
		for (class_2350 direction : class_2350.values()) {
			// The 0.99999 threshold accepts only normals within float noise of an axis.
			if (n.dot(direction.method_10148(), direction.method_10164(), direction.method_10165()) > 0.99999F) {
				return direction;
			}
		}
		return null;
	}

	private static boolean onBoundary(List<Vector3f> corners, class_2350 facing) {
		// Positive directions test plane 1, negative directions plane 0.
		float coordinate = facing.method_10171() == class_2350.class_2352.field_11056 ? 1F : 0F;
		for (Vector3f v : corners) {
			float value = switch (facing.method_10166()) {
				case field_11048 -> v.x;
				case field_11052 -> v.y;
				case field_11051 -> v.z;
			};
			if (Math.abs(value - coordinate) > EPSILON) {
				return false;
			}
		}
		return true;
	}
}
