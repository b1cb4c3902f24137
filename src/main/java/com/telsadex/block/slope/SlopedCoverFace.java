package com.telsadex.block.slope;

import com.telsadex.TelsaDex;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Which face of a cover block a sloped quad of a slope wears.
 */
public final class SlopedCoverFace {

    private SlopedCoverFace() {}

    /** Covers that show their top on upward slopes (grass, paths and the like). */
    public static final class_6862<class_2248> SLOPE_TOP_COVERS =
            class_6862.method_40092(class_7924.field_41254, TelsaDex.id("slope_top_covers"));

    /**
     * On an upward slope, a cover in {@link #SLOPE_TOP_COVERS} or an upright axis block (a log
     * standing on end) shows its top; otherwise the quad wears the cover's face on the side it
     * leans toward. Plain wedges and the other slope types follow the same rule, so {@code wedge}
     * does not change the choice.
     *
     * @param positive whether the quad belongs to an upward slope
     * @param side     the horizontal side the quad leans toward
     * @param wedge    whether the slope is a plain wedge
     */
    public static class_2350 of(class_2680 cover, boolean positive, class_2350 side, boolean wedge) {
        if (positive && (cover.method_26164(SLOPE_TOP_COVERS) || isUpright(cover))) {
            return class_2350.field_11036;
        }
        return side;
    }

    private static boolean isUpright(class_2680 cover) {
        return cover.method_28498(class_2741.field_12496)
                && cover.method_11654(class_2741.field_12496) == class_2350.class_2351.field_11052;
    }
}
