package com.telsadex.client;

import com.telsadex.block.coverable.ChiselDesigns;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.Overlay;
import com.telsadex.block.slope.SlopedCoverFace;
import com.telsadex.client.frame.FrameMesh;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_777;

import org.jetbrains.annotations.Nullable;

/**
 * Builds a frame's rendered quads as an ordered list of parts. A part is the frame quad wearing
 * a cover's sprite, an overlay texture, a chisel design laid over the cover, or the frame alone
 * for a face with nothing on it. Each part carries the cull face and the render layer it is
 * drawn in.
 */
public final class CoverQuads {

    /** A rendered quad with the cull face to test against the level and its layer. */
    public record Part(class_777 quad, @Nullable class_2350 cullFace, class_1921 layer, boolean emissive) {
        /**
         * Parts built without the flag are not emissive.
         */
        public Part(class_777 quad, @Nullable class_2350 cullFace, class_1921 layer) {
            this(quad, cullFace, layer, false);
        }

        public @Nullable class_2350 cullFace() {
            return cullFace;
        }
    }

    /** Layer of the frame and its covers. */
    public static final class_1921 FRAME_LAYER = class_1921.method_23581();

    /** Layer of the overlay textures. */
    public static final class_1921 OVERLAY_LAYER = class_1921.method_23579();

    /** Layer of the chisel designs. */
    public static final class_1921 DESIGN_LAYER = class_1921.method_23583();

    /** Layer of translucent frame quads such as the pane frame. */
    public static final class_1921 PANE_LAYER = class_1921.method_23583();

    /** Shared with {@link SlopedCoverFace#SLOPE_TOP_COVERS}. */
    public static final class_6862<class_2248> SLOPE_TOP_COVERS = SlopedCoverFace.SLOPE_TOP_COVERS;

    /** Fixed seed so the model quads picked stay the same on every build. */
    private static final long SEED = 42;

    private CoverQuads() {
    }

    /** Builds the parts from a frame-shaped model, a convenience over {@link #build}. */
    public static List<Part> build(class_1087 frame, class_2680 state, @Nullable class_2350 side, @Nullable CoverData covers, class_5819 random, Function<class_2680, class_1921> layerOf) {
        // The seed is reset before the model is queried, so a model that picks among random
        // variants gives the same quads on every build.
        random.method_43052(SEED);
        List<FrameMesh.Quad> frameQuads = new ArrayList<>();
        for (class_777 quad : frame.method_4707(state, side, random)) {
            frameQuads.add(new FrameMesh.Quad(quad, null));
        }
        return build(frameQuads, side, covers, random, layerOf);
    }

    /** Builds the parts from the frame quads a mesh carries. */
    public static List<Part> build(List<FrameMesh.Quad> frameQuads, @Nullable class_2350 side, @Nullable CoverData covers, class_5819 random, Function<class_2680, class_1921> layerOf) {
        // With no cover data, each frame quad becomes exactly one part that keeps its pane layer
        // and emissive flag. Every part built here uses side as its cull face.
        if (covers == null || covers.isEmpty()) {
            List<Part> parts = new ArrayList<>(frameQuads.size());
            for (FrameMesh.Quad meshQuad : frameQuads) {
                parts.add(new Part(meshQuad.quad(), side,
                    meshQuad.translucent() ? PANE_LAYER : FRAME_LAYER, meshQuad.emissive()));
            }
            return parts;
        }
        // The capacity only guesses at a cover plus one extra part per quad. The list grows when
        // overlays and designs add more.
        List<Part> parts = new ArrayList<>(frameQuads.size() * 2);
        for (FrameMesh.Quad meshQuad : frameQuads) {
            if (meshQuad.fixed()) {
                // Fixed quads take no cover, overlay or design.
                parts.add(new Part(meshQuad.quad(), side,
                    meshQuad.translucent() ? PANE_LAYER : FRAME_LAYER, meshQuad.emissive()));
                continue;
            }
            class_777 frameQuad = meshQuad.quad();
            class_2350 face = frameQuad.method_3358();
            // The slot comes from the frame quad's face, so every quad on one face shares that
            // slot's cover, dye, overlay and design.
            int slot = covers.slotFor(face);
            class_2680 cover = covers.cover(slot);
            boolean dyed = covers.dye(slot) != null;

            // A cover swaps the sprite; a dye without a cover tints the frame's own sprite.
            if (cover == null) {
                parts.add(new Part(dyed
                    ? retexture(frameQuad, frameQuad.method_35788(), CoverTint.dye(slot))
                    : frameQuad, side,
                    meshQuad.translucent() ? PANE_LAYER : FRAME_LAYER, meshQuad.emissive()));
            } else {
                // Sloped quads take the cover face that SlopedCoverFace picks. Other quads wear
                // the cover face matching their own direction.
                class_2350 cutFace = meshQuad.sloped() == null ? face
                    : slopedFace(cover, meshQuad.sloped());
                // The cover is drawn in its own block's layer from layerOf, not in FRAME_LAYER.
                addCover(parts, frameQuad, cutFace, side, cover, slot, dyed, random, layerOf.apply(cover));
            }

            // Each frame quad adds its cover part first, then its overlay, then its design, each
            // in its own layer.
            Overlay overlay = covers.overlay(slot);
            // An overlay may have no texture for a face, and that face then gets no overlay part.
            class_2960 overlayTexture = overlay == null ? null : overlay.texture(face);
            if (overlayTexture != null) {
                parts.add(new Part(retexture(frameQuad, sprite(overlayTexture),
                    overlay.tinted() ? CoverTint.overlay(slot) : -1), side, OVERLAY_LAYER));
            }

            // A design is only drawn over a cover.
            String design = covers.design(slot);
            if (design != null && cover != null) {
                parts.add(new Part(retexture(frameQuad, sprite(ChiselDesigns.texture(design)), -1),
                    side, DESIGN_LAYER));
            }
        }
        return parts;
    }

    /** Resolves the cover face whose sprite a sloped quad wears. */
    public static class_2350 slopedFace(class_2680 cover, FrameMesh.Sloped sloped) {
        return SlopedCoverFace.of(cover, sloped.positive(), sloped.side(), sloped.wedge());
    }

    /** Adds the frame quad wearing the cover's sprites, tinted by the dye or the cover's own tint. */
    private static void addCover(List<Part> parts, class_777 frameQuad, class_2350 face, @Nullable class_2350 side, class_2680 cover, int slot, boolean dyed, class_5819 random, class_1921 layer) {
        class_1087 coverModel = class_310.method_1551().method_1541().method_3349(cover);
        List<class_777> coverQuads = cover.method_26204() instanceof class_2389
            ? List.of() // These covers use their particle sprite instead of face quads.
            : faceQuads(coverModel, cover, face, random);
        // When the cover gives no quads for this face, one part made from the model's particle
        // sprite is stretched over the frame quad.
        if (coverQuads.isEmpty()) {
            parts.add(new Part(retexture(frameQuad, coverModel.method_4711(),
                dyed ? CoverTint.dye(slot) : -1), side, layer));
            return;
        }
        // A cover with several quads on the face gives one part for each, all on the same frame
        // quad.
        for (class_777 coverQuad : coverQuads) {
            // A dye overrides the cover's own tint. Without a dye, a tinted cover quad keeps its
            // tint index, packed together with the slot.
            int tint = dyed ? CoverTint.dye(slot)
                : coverQuad.method_3360() ? CoverTint.cover(slot, coverQuad.method_3359()) : -1;
            parts.add(new Part(retexture(frameQuad, coverQuad.method_35788(), tint), side, layer));
        }
    }

    /** The cover model's quads on one face: the culled ones, else the unculled ones facing it. */
    private static List<class_777> faceQuads(class_1087 model, class_2680 state, class_2350 face, class_5819 random) {
        // Each query starts from the same seed as build, so the fallback sees the same random
        // picks as the culled query.
        random.method_43052(SEED);
        List<class_777> culled = model.method_4707(state, face, random);
        if (!culled.isEmpty()) {
            return culled;
        }
        // Some cover models leave all their quads uncullable, so fall back to the unculled
        // quads on the face, losing neighbor culling but keeping the cover.
        random.method_43052(SEED);
        List<class_777> facing = new ArrayList<>();
        for (class_777 quad : model.method_4707(state, null, random)) {
            if (quad.method_3358() == face) {
                facing.add(quad);
            }
        }
        return facing;
    }

    private static class_1058 sprite(class_2960 texture) {
        return class_310.method_1551().method_1554().method_24153(class_1059.field_5275).method_4608(texture);
    }

    /** Swaps a quad's sprite and tint by remapping its vertex UVs across the new sprite. */
    private static class_777 retexture(class_777 quad, class_1058 sprite, int tintIndex) {
        class_1058 from = quad.method_35788();
        // The vertex array is cloned, so the source quad's data is left unchanged.
        int[] vertices = quad.method_3357().clone();
        // The four vertices share the array evenly, and each vertex's u and v sit at offsets 4 and
        // 5 of its stride.
        int stride = vertices.length / 4;
        for (int vertex = 0; vertex < 4; vertex++) {
            int offset = vertex * stride;
            float u = Float.intBitsToFloat(vertices[offset + 4]);
            float v = Float.intBitsToFloat(vertices[offset + 5]);
            // UVs keep their relative position within the sprite. For example, u 0.3125 in a
            // sprite spanning 0.25 to 0.5 is 0.25 of the way across, which lands at 0.5625 in a
            // sprite spanning 0.5 to 0.75.
            float relU = (u - from.method_4594()) / (from.method_4577() - from.method_4594());
            float relV = (v - from.method_4593()) / (from.method_4575() - from.method_4593());
            vertices[offset + 4] = Float.floatToRawIntBits(sprite.method_4594() + (sprite.method_4577() - sprite.method_4594()) * relU);
            vertices[offset + 5] = Float.floatToRawIntBits(sprite.method_4593() + (sprite.method_4575() - sprite.method_4593()) * relV);
        }
        // Face and the last argument come from the source quad; only the UVs, sprite and tint
        // change.
        return new class_777(vertices, tintIndex, quad.method_3358(), sprite, quad.method_24874());
    }

}
