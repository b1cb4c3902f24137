// Stand-in for Fabric API's FabricBakedModel (renderer v1): a model that emits its quads to a render context.
package net.fabricmc.fabric.api.renderer.v1.model;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

import java.util.function.Supplier;

/** The stand-in's only FabricBakedModels are ForwardingBakedModels; other models are emitted as plain baked models. */
public interface FabricBakedModel {

    /** True when the model's vanilla quads are all there is to it. */
    boolean isVanillaAdapter();

    void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier,
            RenderContext context);

    void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context);
}
