// Stand-in for Fabric API's BlendMode (renderer v1): how a quad is blended, after vanilla's block render layers.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.minecraft.class_1921;

import org.jetbrains.annotations.Nullable;

public enum BlendMode {
    /** The block's own layer (RenderLayers), or solid for items. */
    DEFAULT(null),
    SOLID(class_1921.method_23577()),
    CUTOUT_MIPPED(class_1921.method_23579()),
    CUTOUT(class_1921.method_23581()),
    TRANSLUCENT(class_1921.method_23583());

    @Nullable
    public final class_1921 blockRenderLayer;

    BlendMode(@Nullable class_1921 blockRenderLayer) {
        this.blockRenderLayer = blockRenderLayer;
    }

    /** The mode of a vanilla block layer, compared by identity; anything else is DEFAULT. */
    public static BlendMode fromRenderLayer(@Nullable class_1921 renderLayer) {
        for (BlendMode mode : values()) {
            if (mode.blockRenderLayer != null && mode.blockRenderLayer == renderLayer) {
                return mode;
            }
        }
        return DEFAULT;
    }
}
