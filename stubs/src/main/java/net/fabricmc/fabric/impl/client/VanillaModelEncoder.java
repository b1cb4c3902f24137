// Stand-in for Fabric API's vanilla model encoder: a plain baked model's quads sent to a render context.
package net.fabricmc.fabric.impl.client;

import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public final class VanillaModelEncoder {

    private VanillaModelEncoder() {
    }

    /** Unculled quads first, then each face's, with a fresh random from the supplier each time, in the default material. */
    public static void emit(class_1087 model, @Nullable class_2680 state, Supplier<class_5819> randomSupplier,
            RenderContext context) {
        RenderMaterial material = RendererAccess.INSTANCE.getRenderer().materialFinder().find();
        QuadEmitter emitter = context.getEmitter();
        class_2350[] faces = class_2350.values();
        for (int i = -1; i < faces.length; i++) {
            class_2350 cullFace = i < 0 ? null : faces[i];
            for (class_777 quad : model.method_4707(state, cullFace, randomSupplier.get())) {
                emitter.fromVanilla(quad, material, cullFace).emit();
            }
        }
    }
}
