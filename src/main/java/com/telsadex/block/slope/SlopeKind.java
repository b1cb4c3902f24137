package com.telsadex.block.slope;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Locale;

import net.minecraft.class_3542;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The kinds of slope item, each with a representative slope for display.
 */
public enum SlopeKind implements class_3542 {
    WEDGE(Slope.WEDGE_POS_W),
    OBLIQUE_INTERIOR(Slope.OBL_INT_POS_SW),
    OBLIQUE_EXTERIOR(Slope.OBL_EXT_POS_SW),
    PRISM(Slope.PRISM_POS),
    PRISM_WEDGE(Slope.PRISM_WEDGE_POS_W);

    /**
     * Saved data uses the lower-case name, so renaming a constant breaks saved stacks.
     */
    public static final Codec<SlopeKind> CODEC = class_3542.method_28140(SlopeKind::values);
    public static final class_9139<ByteBuf, SlopeKind> STREAM_CODEC =
            class_9135.field_48550.method_56432(SlopeKind::byId, SlopeKind::ordinal);
    private static final SlopeKind[] VALUES = values();

    /** The canonical representative, for item models and icons. */
    public final Slope display;

    /**
     * @param display the canonical representative of the kind, for item models and icons.
     */
    SlopeKind(Slope display) {
        this.display = display;
    }

    public static SlopeKind byId(int id) {
        // An out-of-range id decodes as WEDGE instead of throwing.
        return id >= 0 && id < VALUES.length ? VALUES[id] : WEDGE;
    }

    public static SlopeKind of(Slope slope) {
        return switch (slope.type) {
            case OBLIQUE_INT -> OBLIQUE_INTERIOR;
            case OBLIQUE_EXT -> OBLIQUE_EXTERIOR;
            case PRISM, PRISM_1P, PRISM_2P, PRISM_3P, PRISM_4P -> PRISM;
            case PRISM_WEDGE -> PRISM_WEDGE;
            // Every other slope type counts as a wedge.
            default -> WEDGE;
        };
    }

    /** Step to the next (or previous) kind. */
    public SlopeKind cycle(boolean forward) {
        // floorMod wraps at both ends: WEDGE backward gives PRISM_WEDGE, and PRISM_WEDGE forward
        // gives WEDGE.
        return VALUES[Math.floorMod(ordinal() + (forward ? 1 : -1), VALUES.length)];
    }

    @Override
    public String method_15434() {
        // For example, OBLIQUE_INTERIOR becomes "oblique_interior"; this name is used by both
        // CODEC and the translation key.
        return this.name().toLowerCase(Locale.ROOT);
    }
}
