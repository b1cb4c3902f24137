/*
 * Item-side counterpart of the cover model: it wraps a SlopeItemModel, both as the target for
 * forwarded queries and as the per-stack resolver. emitItemQuads resolves the model for the stack
 * and asks it for quads in the null slot and each of the six directions, passing a null state. It
 * emits every quad with the renderer's default material and the slot's cull face.
 */
package com.telsadex.fabric.client;

import com.telsadex.client.frame.SlopeItemModel;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_5819;
import net.minecraft.class_777;

/**
 * Slope item model for Fabric: the model resolved for the stack by
 * {@link SlopeItemModel#resolve} is re-emitted as plain vanilla quads.
 */
public class FabricSlopeItemModel extends ForwardingBakedModel {

    private static final class_2350[] CULL_FACES = { null, class_2350.field_11033, class_2350.field_11036,
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034 };

    private final SlopeItemModel slopes;

    public FabricSlopeItemModel(SlopeItemModel slopes) {
        this.wrapped = slopes;
        this.slopes = slopes;
    }

    @Override
    public boolean isVanillaAdapter() {
        // False makes Fabric call emitItemQuads for this model instead of reading the wrapped
        // quads directly.
        return false;
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        QuadEmitter emitter = context.getEmitter();
        // A finder with nothing set yields the default material, which is looked up again on every
        // call.
        RenderMaterial material = RendererAccess.INSTANCE.getRenderer().materialFinder().find();
        class_5819 random = randomSupplier.get();
        for (class_2350 cullFace : CULL_FACES) {
            // resolve runs once per cull slot, seven times per emission, and all seven share one
            // random instance.
            for (class_777 quad : slopes.resolve(stack).method_4707(null, cullFace, random)) {
                emitter.fromVanilla(quad, material, cullFace);
                emitter.emit();
            }
        }
    }

}
