package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.slope.CarpentersSlopeBlock;
import com.telsadex.block.slope.Slope;
import com.telsadex.block.slope.SlopeGeometry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/** Frame geometry for the slope blocks: a {@link FrameBuilder} that puts the slope's polygons
 *  from {@link SlopeGeometry} into a {@link FrameMesh}. */
public final class SlopeFrames implements FrameBuilder {

    public static final SlopeFrames INSTANCE = new SlopeFrames();

    private SlopeFrames() {}

    private static final class_2960 FULL_FRAME = TelsaDex.id("block/general/full_frame");
    private static final class_2960 QUARTERED_FRAME = TelsaDex.id("block/frame");
    private static final class_2960 OBLIQUE_POS = TelsaDex.id("block/slope/oblique_pos");
    private static final class_2960 OBLIQUE_NEG = TelsaDex.id("block/slope/oblique_neg");

    @Override
    public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
        // This only reads the SLOPE property and ignores the key, so every state with the same
        // slope gives the same mesh.
        build(state.method_11654(CarpentersSlopeBlock.SLOPE), mesh);
    }

    /** Builds the geometry for a slope directly, independent of any blockstate or block entity. */
    public static void build(Slope slope, FrameMesh mesh) {
        for (SlopeGeometry.Polygon polygon : SlopeGeometry.polygons(slope)) {
            List<Vector3f> vertices = new ArrayList<>();
            // Vertices are narrowed from double to float here.
            for (double[] v : polygon.vertices()) vertices.add(new Vector3f((float) v[0], (float) v[1], (float) v[2]));

            // Axis-aligned faces use the full frame and carry no slope data.
            if (polygon.isAxisAligned()) {
                mesh.polygon(vertices, FULL_FRAME, null);
                continue;
            }

            // Sloped faces are tagged with the horizontal side their normal leans toward most.
            double[] n = polygon.normal();
            // X wins only when it leads Z by more than 1e-6. A normal of (0.5, 0.7, 0.5) ties, so
            // it is tagged SOUTH.
            class_2350 face = Math.abs(n[0]) > Math.abs(n[2]) + 1e-6
                ? (n[0] > 0 ? class_2350.field_11034 : class_2350.field_11039)
                : (n[2] > 0 ? class_2350.field_11035 : class_2350.field_11043);

            // WEDGE_SIDE slopes always count as positive, whatever isPositive holds.
            boolean positive = slope.type == Slope.Type.WEDGE_SIDE || slope.isPositive;
            mesh.polygon(vertices, sprite(slope, face), new FrameMesh.Sloped(positive, face, slope.type == Slope.Type.WEDGE));
        }
    }

    private static class_2960 sprite(Slope slope, class_2350 face) {
        return switch (slope.getPrimaryType()) {
            case OBLIQUE_INT, OBLIQUE_EXT -> slope.isPositive ? OBLIQUE_POS : OBLIQUE_NEG;
            case PRISM -> QUARTERED_FRAME;
            // A face gets the full frame only when its tagged side is one of the slope's facings.
            // Any other face is quartered.
            case PRISM_WEDGE -> slope.facings.contains(face) ? FULL_FRAME : QUARTERED_FRAME;
            default -> FULL_FRAME;
        };
    }
}
