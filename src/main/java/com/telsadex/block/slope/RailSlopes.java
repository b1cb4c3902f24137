package com.telsadex.block.slope;

import com.telsadex.config.CBConfig;

import net.minecraft.class_1922;
import net.minecraft.class_2241;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Rail slopes: when enabled, a block with a sturdy top under an ascending rail
 * takes the wedge that matches the rail's incline.
 */
public final class RailSlopes {

    private RailSlopes() {
    }

    /**
     * The slope shape for a rail directly above {@code pos}, or {@code null} when rail
     * slopes are disabled, the top face is not sturdy, or there is no ascending rail there.
     */
    @Nullable
    public static Slope slopeAbove(class_1922 level, class_2338 pos, class_2680 state) {
        if (!CBConfig.enableRailSlopes) {
            return null;
        }
        class_2680 above = level.method_8320(pos.method_10084());
        // Requires both a rail block directly above and a sturdy top face on this block.
        if (!(above.method_26204() instanceof class_2241 rail)
                || !state.method_26206(level, pos, class_2350.field_11036)) {
            return null;
        }
        // The shape is read through the rail's own shape property, because rail block types expose
        // different properties.
        return switch (above.method_11654(rail.method_9474())) {
            case field_12667 -> Slope.WEDGE_POS_W;
            case field_12666 -> Slope.WEDGE_POS_E;
            case field_12670 -> Slope.WEDGE_POS_S;
            case field_12668 -> Slope.WEDGE_POS_N;
            // Flat and curved rails give no slope.
            default -> null;
        };
    }
}
