package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.collapsible.CarpentersCollapsibleBlock;
import com.telsadex.block.collapsible.CollapsibleGeometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/** FrameBuilders for the collapsible (lowerable) block's slab. */
public final class CollapsibleFrames
{
    private static final class_2960 SOLID = TelsaDex.id("block/general/solid");

    /**
     * One sixteenth of a block: a side is built only when the two corner heights on its edge add
     * up to at least this, e.g. 0.03 + 0.03 = 0.06 skips it.
     */
    private static final double MIN_SIDE = 0.0625;

    private CollapsibleFrames() {}

    /** The lowerable block slab. */
    public static final FrameBuilder COLLAPSIBLE = new FrameBuilder() {
        @Override
        public @Nullable Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
            return CarpentersCollapsibleBlock.depths(level, pos);
        }

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            // A key that is not a Depths, null included, builds the full-depth slab.
            CollapsibleFrames.build(key instanceof CollapsibleGeometry.Depths d ? d : CollapsibleGeometry.Depths.FULL,
                    CarpentersCollapsibleBlock.isPositive(state), mesh);
        }
    };

    /**
     * The lowerable slab: heightfield top (or bottom, for the negative state), a side on each edge tall enough to
     * show, and the base quad.
     */
    static void build(CollapsibleGeometry.Depths depths, boolean positive, FrameMesh mesh) {
        // Read as corner heights by x then z (n = 0, p = 1), then the centre height last.
        double[] h = CollapsibleGeometry.heights(depths);
        float nn = (float) h[0];
        float np = (float) h[1];
        float pn = (float) h[2];
        float pp = (float) h[3];
        float c = (float) h[4];

        Vector3f cornerNN = new Vector3f(0, nn, 0);
        Vector3f cornerNP = new Vector3f(0, np, 1);
        Vector3f cornerPN = new Vector3f(1, pn, 0);
        Vector3f cornerPP = new Vector3f(1, pp, 1);
        Vector3f center = new Vector3f(0.5f, c, 0.5f);

        class_2350 top = positive ? class_2350.field_11036 : class_2350.field_11033;
        // Four triangles fan out from the centre, one per edge, so a raised or sunken centre folds
        // the top.
        add(mesh, positive, top, center, cornerPN, cornerNN);
        add(mesh, positive, top, cornerPP, center, cornerNP);
        add(mesh, positive, top, center, cornerNN, cornerNP);
        add(mesh, positive, top, center, cornerPP, cornerPN);

        add(mesh, positive, null, new Vector3f(0, 0, 0), new Vector3f(1, 0, 0), new Vector3f(1, 0, 1), new Vector3f(0, 0, 1));
        // With one corner at zero height the side quad repeats a corner and add() reduces it to a
        // triangle.
        if (nn + pn >= MIN_SIDE) { // north side (edge z = 0)
            add(mesh, positive, null, new Vector3f(0, 0, 0), cornerNN, cornerPN, new Vector3f(1, 0, 0));
        }
        if (np + pp >= MIN_SIDE) { // south side (edge z = 1)
            add(mesh, positive, null, new Vector3f(0, 0, 1), new Vector3f(1, 0, 1), cornerPP, cornerNP);
        }
        if (nn + np >= MIN_SIDE) { // west side (edge x = 0)
            add(mesh, positive, null, new Vector3f(0, 0, 0), new Vector3f(0, 0, 1), cornerNP, cornerNN);
        }
        if (pn + pp >= MIN_SIDE) { // east side (edge x = 1)
            add(mesh, positive, null, new Vector3f(1, 0, 0), cornerPN, cornerPP, new Vector3f(1, 0, 1));
        }
    }

    /**
     * Mirrors the corners in y for the negative state (the slab fills from the top instead of the bottom) — the
     * surface winds outward either way.
     */
    private static void add(FrameMesh mesh, boolean positive, @Nullable class_2350 uvFace, Vector3f... corners)
    {
        List<Vector3f> polygon = new ArrayList<>(corners.length);
        for (Vector3f corner : corners) {
            // The negative state mirrors y, e.g. a corner at 0.25 lands at 0.75.
            Vector3f v = positive ? new Vector3f(corner) : new Vector3f(corner.x, 1 - corner.y, corner.z);
            if (polygon.isEmpty() || !polygon.get(polygon.size() - 1).equals(v, 1e-6f)) {
                polygon.add(v); // a side tapering to zero height repeats a corner — collapse it
            }
        }
        // The closing corner can equal the first, e.g. the west side when nn is zero; dropping it
        // keeps the polygon free of a zero-length edge.
        if (polygon.size() > 1 && polygon.get(0).equals(polygon.get(polygon.size() - 1), 1e-6f)) {
            polygon.remove(polygon.size() - 1);
        }
        if (!positive) {
            Collections.reverse(polygon); // mirroring flips winding — restore the face's outward order
        }
        mesh.polygon(polygon, SOLID, null, uvFace);
    }
}
