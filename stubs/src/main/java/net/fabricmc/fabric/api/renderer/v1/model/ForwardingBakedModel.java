// Stand-in for Fabric API's ForwardingBakedModel (renderer v1): a model that passes everything on to the one it wraps.
package net.fabricmc.fabric.api.renderer.v1.model;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.impl.client.VanillaModelEncoder;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

import java.util.List;
import java.util.function.Supplier;

public abstract class ForwardingBakedModel implements class_1087, FabricBakedModel {

    /** The model this one forwards to; subclasses set it. */
    protected class_1087 wrapped;

    @Override
    public boolean isVanillaAdapter() {
        // Fabric casts the wrapped model, as every baked model is a FabricBakedModel there; this
        // stub counts any other model as a vanilla adapter, as Fabric's default method does.
        return !(wrapped instanceof FabricBakedModel fabric) || fabric.isVanillaAdapter();
    }

    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos,
            Supplier<class_5819> randomSupplier, RenderContext context) {
        // Where Fabric calls the wrapped model's default method to encode its vanilla quads, this
        // stub calls VanillaModelEncoder itself.
        if (wrapped instanceof FabricBakedModel fabric) {
            fabric.emitBlockQuads(blockView, state, pos, randomSupplier, context);
        } else {
            VanillaModelEncoder.emit(wrapped, state, randomSupplier, context);
        }
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        if (wrapped instanceof FabricBakedModel fabric) {
            fabric.emitItemQuads(stack, randomSupplier, context);
        } else {
            VanillaModelEncoder.emit(wrapped, null, randomSupplier, context);
        }
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        return wrapped.method_4707(state, face, random);
    }

    @Override
    public boolean method_4708() {
        return wrapped.method_4708();
    }

    @Override
    public boolean method_4712() {
        return wrapped.method_4712();
    }

    @Override
    public boolean method_24304() {
        return wrapped.method_24304();
    }

    @Override
    public boolean method_4713() {
        return wrapped.method_4713();
    }

    @Override
    public class_1058 method_4711() {
        return wrapped.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return wrapped.method_4709();
    }

    @Override
    public class_806 method_4710() {
        return wrapped.method_4710();
    }

    public class_1087 getWrappedModel() {
        return wrapped;
    }
}
