// Stand-in for Fabric API's default renderer (Indigo): materials are plain values; quads go to a RecordingRenderContext.
package net.fabricmc.fabric.impl.client;

import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.util.TriState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RecordingRenderer implements Renderer {

    public static final RecordingRenderer INSTANCE = new RecordingRenderer();

    /** One instance per combination of properties, as a renderer's materials are. */
    private static final Map<Material, Material> MATERIALS = new ConcurrentHashMap<>();

    private RecordingRenderer() {
    }

    @Override
    public MaterialFinder materialFinder() {
        return new Finder();
    }

    record Material(BlendMode blendMode, boolean emissive, boolean disableDiffuse, TriState ambientOcclusion)
            implements RenderMaterial {

        @Override
        public String toString() {
            return blendMode + (emissive ? "+emissive" : "") + (disableDiffuse ? "+no_diffuse" : "")
                    + (ambientOcclusion != TriState.DEFAULT ? "+ao_" + ambientOcclusion.name().toLowerCase() : "");
        }
    }

    private static final class Finder implements MaterialFinder {

        private BlendMode blendMode = BlendMode.DEFAULT;
        private boolean emissive;
        private boolean disableDiffuse;
        private TriState ambientOcclusion = TriState.DEFAULT;

        @Override
        public MaterialFinder blendMode(BlendMode blendMode) {
            // A null blend mode falls back to DEFAULT in this stub, while Fabric API's own
            // material finder rejects null with a NullPointerException.
            this.blendMode = blendMode == null ? BlendMode.DEFAULT : blendMode;
            return this;
        }

        @Override
        public MaterialFinder emissive(boolean emissive) {
            this.emissive = emissive;
            return this;
        }

        @Override
        public MaterialFinder disableDiffuse(boolean disable) {
            this.disableDiffuse = disable;
            return this;
        }

        @Override
        public MaterialFinder ambientOcclusion(TriState mode) {
            // A null mode falls back to TriState.DEFAULT here, while Fabric API's own material
            // finder rejects null with a NullPointerException.
            this.ambientOcclusion = mode == null ? TriState.DEFAULT : mode;
            return this;
        }

        @Override
        public RenderMaterial find() {
            Material material = new Material(blendMode, emissive, disableDiffuse, ambientOcclusion);
            return MATERIALS.computeIfAbsent(material, key -> key);
        }
    }
}
