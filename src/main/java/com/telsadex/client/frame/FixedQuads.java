/*
 * Builds baked quads by hand for fixed, pre-textured geometry. Boxes authored in sixteenths become
 * block-space corners, and each face takes four of them counterclockwise as seen from outside. UVs
 * are either projected from the face or given as rectangles in sixteenths. bake packs position,
 * colour, UV and normal into eight ints per vertex. box and the mesh-taking face add quads to a
 * FrameMesh, while the other face overloads and stick return quads for the caller to add, and
 * emissive and withTint derive variants of an existing quad.
 */
package com.telsadex.client.frame;

import com.telsadex.block.barrier.Box;
import com.telsadex.block.sided.LegacyVectors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_777;

import org.joml.Vector3f;

/** Hand-built quads for fixed, pre-textured geometry. */
public final class FixedQuads
{
    /**
     * All 32 bits set, so as a vertex colour every channel is at its maximum; bake writes it
     * unchanged into each vertex.
     */
    public static final int WHITE = -1;

    /**
     * Kept in step with BOX_CORNERS, whose rows give the faces at minimum then maximum y, then z,
     * then x, in this order.
     */
    private static final List<class_2350> BOX_FACES = List.of(class_2350.field_11033, class_2350.field_11036,
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    /** {@link #BOX_FACES} as index quads into {@link #corners}, counterclockwise as seen from outside. */
    private static final int[][] BOX_CORNERS = { { 0, 1, 5, 4 }, { 2, 6, 7, 3 }, { 0, 2, 3, 1 }, { 4, 5, 7, 6 }, { 0, 4, 6, 2 }, { 1, 3, 7, 5 } };

    /** Full sky and block light. */
    private static final int FULL_BRIGHT = 15 << 20 | 15 << 4;

    private FixedQuads() {}

    public static class_1058 sprite(class_2960 texture) {
        return class_310.method_1551().method_1554().method_24153(class_1059.field_5275).method_4608(texture);
    }

    /** The {@code Box} in block space. */
    public static Vector3f[] corners(Box s)
    {
        // Bit 0 of the index picks x2 over x1, bit 1 picks y2 and bit 2 picks z2, so index 5
        // (binary 101) is (x2, y1, z2) divided by 16.
        Vector3f[] c = new Vector3f[8];
        for (int i = 0; i < 8; i++) {
            // Box spans are authored in 1/16ths
            c[i] = new Vector3f((float) ((i & 1) == 0 ? s.x1() : s.x2()) / 16f,
                    (float) ((i & 2) == 0 ? s.y1() : s.y2()) / 16f,
                    (float) ((i & 4) == 0 ? s.z1() : s.z2()) / 16f);
        }
        return c;
    }

    /** A full textured box in one colour. */
    public static void box(FrameMesh mesh, Box s, class_2960 texture, int colour)
    {
        Vector3f[] c = corners(s);
        class_1058 sprite = sprite(texture);
        for (int f = 0; f < 6; f++) {
            Vector3f[] corners = new Vector3f[4];
            float[][] uv = new float[4][];
            for (int i = 0; i < 4; i++) {
                // These entries are the vectors of c itself rather than copies, so faces sharing a
                // corner hand the same vector to bake.
                corners[i] = c[BOX_CORNERS[f][i]];
                uv[i] = FrameMesh.project(corners[i], BOX_FACES.get(f));
            }
            mesh.fixed(bake(corners, uv, sprite, colour));
        }
    }

    /** One {@code Box} face, UV projected from its position in the block. */
    public static void face(FrameMesh mesh, Box s, class_2350 face, class_2960 texture, int colour)
    {
        mesh.fixed(face(s, face, sprite(texture), colour));
    }

    public static class_777 face(Box s, class_2350 face, class_1058 sprite, int colour)
    {
        Vector3f[] corners = faceCorners(s, face);
        float[][] uv = new float[4][];
        for (int i = 0; i < 4; i++) {
            uv[i] = FrameMesh.project(corners[i], face);
        }
        return bake(corners, uv, sprite, colour);
    }

    /** As {@link #face}, the sprite turned a quarter at a time. */
    public static class_777 face(Box s, class_2350 face, class_1058 sprite, int colour, int quarterTurns)
    {
        Vector3f[] corners = faceCorners(s, face);
        float[][] uv = new float[4][];
        for (int i = 0; i < 4; i++) {
            uv[i] = FrameMesh.project(corners[i], face);
            // Each turn maps (u, v) to (1 - v, u), so the corner at (0, 0) goes to (1, 0), then
            // (1, 1), then (0, 1). Masking with 3 makes 4 act as 0, 5 as 1 and -1 as 3.
            for (int turn = 0; turn < (quarterTurns & 3); turn++) {
                uv[i] = new float[] { 1 - uv[i][1], uv[i][0] };
            }
        }
        return bake(corners, uv, sprite, colour);
    }

    /** The four corners of {@code s}'s face, counterclockwise as seen from outside. */
    public static Vector3f[] faceCorners(Box s, class_2350 face)
    {
        Vector3f[] c = corners(s);
        int f = BOX_FACES.indexOf(face);
        Vector3f[] corners = new Vector3f[4];
        for (int i = 0; i < 4; i++) {
            // Copied, so callers own the returned vectors and may change them.
            corners[i] = new Vector3f(c[BOX_CORNERS[f][i]]);
        }
        return corners;
    }

    /** The same geometry at full brightness. */
    public static class_777 emissive(class_777 quad)
    {
        // Cloned so the source quad keeps its own data. Slot 6 of each eight-int vertex holds the
        // packed light, which bake leaves at zero.
        int[] data = quad.method_3357().clone();
        for (int i = 0; i < 4; i++) {
            data[i * 8 + 6] = FULL_BRIGHT;
        }
        return new class_777(data, quad.method_3359(), quad.method_3358(), quad.method_35788(), false);
    }

    /** The same quad with {@code tintIndex}. */
    public static class_777 withTint(class_777 quad, int tintIndex)
    {
        return new class_777(quad.method_3357(), tintIndex, quad.method_3358(), quad.method_35788(), quad.method_24874());
    }

    /** The six faces of a cuboid given by its eight corners; the two ends and the four sides each take their own UV rectangle. */
    public static List<class_777> stick(Vector3f[] corners, class_2960 texture, float[] top, float[] side, int colour)
    {
        class_1058 sprite = sprite(texture);
        List<class_777> quads = new ArrayList<>(6);
        for (int face = 0; face < 6; face++) {
            // Faces 0 and 1 take the end rectangle. cap holds u1, v1, u2, v2 in sixteenths, so {0,
            // 0, 16, 8} gives corners (0, 0.5), (1, 0.5), (1, 0) and (0, 0).
            float[] cap = face < 2 ? top : side;
            float[][] uv = {
                    { cap[0] / 16f, cap[3] / 16f }, { cap[2] / 16f, cap[3] / 16f },
                    { cap[2] / 16f, cap[1] / 16f }, { cap[0] / 16f, cap[1] / 16f } };
            Vector3f[] quad = new Vector3f[4];
            for (int i = 0; i < 4; i++) {
                quad[i] = corners[LegacyVectors.CUBOID_FACES[face][i]];
            }
            quads.add(bake(quad, uv, sprite, colour));
        }
        return quads;
    }

    public static class_777 bake(Vector3f[] corners, float[][] uv, class_1058 sprite, int colour)
    {
        Vector3f t = new Vector3f(corners[1]).sub(corners[0]);
        // The cross product of the first two edges points outward for corners wound
        // counterclockwise as seen from outside. A collapsed quad gives a zero normal, which is
        // left unnormalized so it does not turn into NaN.
        Vector3f n = t.cross(new Vector3f(corners[2]).sub(corners[1]));
        if (n.lengthSquared() > 0) {
            n.normalize(); // the packed normal needs unit length
        }
        // Each component scales to a signed byte in the low three bytes: (0, 1, 0) packs to
        // 0x7F00, and -1 becomes -127, stored as 0x81.
        int packedNormal = ((byte) Math.round(n.x * 127) & 0xFF) | (((byte) Math.round(n.y * 127) & 0xFF) << 8)
                | (((byte) Math.round(n.z * 127) & 0xFF) << 16);

        int[] data = new int[32];
        for (int i = 0; i < 4; i++) {
            int o = i * 8;
            data[o] = Float.floatToRawIntBits(corners[i].x);
            data[o + 1] = Float.floatToRawIntBits(corners[i].y);
            data[o + 2] = Float.floatToRawIntBits(corners[i].z);
            data[o + 3] = colour;
            // Interpolates linearly between the sprite's two u bounds, so a uv of 0.5 lands
            // halfway across the sprite.
            data[o + 4] = Float.floatToRawIntBits(sprite.method_4594() + (sprite.method_4577() - sprite.method_4594()) * uv[i][0]);
            data[o + 5] = Float.floatToRawIntBits(sprite.method_4593() + (sprite.method_4575() - sprite.method_4593()) * uv[i][1]);
            data[o + 7] = packedNormal;
        }

        // The quad's face is the direction nearest the computed normal. The tint index -1 and the
        // true flag are the same for every quad baked here.
        class_2350 face = class_2350.method_10147(n.x, n.y, n.z);
        return new class_777(data, -1, face, sprite, true);
    }
}
