// Stand-in for Fabric API's FabricBakedModel (renderer v1): a model that emits its quads to a render context.
package net.fabricmc.fabric.api.renderer.v1.model;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.impl.client.VanillaModelEncoder;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

import java.util.function.Supplier;

/**
 * In Fabric API every BakedModel is a FabricBakedModel; here a model that is not one is emitted as these defaults
 * do: its vanilla quads, face by face, in the default material.
 */
public interface FabricBakedModel {

    /** True when the model's vanilla quads are all there is to it. */
    default boolean isVanillaAdapter() {
        return true;
    }

    default void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos,
            Supplier<class_5819> randomSupplier, RenderContext context) {
        VanillaModelEncoder.emit((class_1087) this, state, randomSupplier, context);
    }

    default void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        VanillaModelEncoder.emit((class_1087) this, null, randomSupplier, context);
    }
}
