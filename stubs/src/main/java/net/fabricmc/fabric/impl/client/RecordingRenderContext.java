// Stand-in for Fabric API's block and item render contexts: every emitted quad is recorded, nothing is drawn.
package net.fabricmc.fabric.impl.client;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_2350;
import net.minecraft.class_777;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RecordingRenderContext implements RenderContext {

    /** One emitted quad: a copy of its data, its material and its cull face. */
    public record Emitted(class_777 quad, RenderMaterial material, @Nullable class_2350 cullFace) {
    }

    private final List<Emitted> emitted = new ArrayList<>();
    private final Emitter emitter = new Emitter();

    @Override
    public QuadEmitter getEmitter() {
        return emitter;
    }

    /** The quads emitted so far, in order. */
    public List<Emitted> emitted() {
        return List.copyOf(emitted);
    }

    private final class Emitter implements QuadEmitter {

        private class_777 quad;
        private RenderMaterial material;
        private class_2350 cullFace;

        @Override
        public QuadEmitter fromVanilla(class_777 quad, RenderMaterial material, @Nullable class_2350 cullFace) {
            // The emitter holds its own copy, as a real emitter copies the vertex data in.
            this.quad = new class_777(quad.method_3357().clone(), quad.method_3359(), quad.method_3358(),
                    quad.method_35788(), quad.method_24874());
            this.material = material;
            this.cullFace = cullFace;
            return this;
        }

        @Override
        public QuadEmitter emit() {
            if (quad != null) {
                emitted.add(new Emitted(quad, material, cullFace));
            }
            quad = null;
            material = null;
            cullFace = null;
            return this;
        }
    }
}
