/*
 * Wraps a baked block model and emits its quads through Fabric's renderer with the block's covers
 * composited. When FrameModels has a builder for the block, geometry comes from a cached FrameMesh
 * keyed by the builder's render key. Covers then come from the block entity at the builder's cover
 * source position. Without a builder, the wrapped model's quads are used and covers are read at
 * the block's own position. CoverQuads.build turns each cull slot's quads into parts, and material
 * maps each part's layer and emissive flag to a cached RenderMaterial.
 */
package com.telsadex.fabric.client;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.slope.RailSlopes;
import com.telsadex.block.slope.Slope;
import com.telsadex.client.CoverQuads;
import com.telsadex.client.frame.FrameBuilder;
import com.telsadex.client.frame.FrameMesh;
import com.telsadex.client.frame.FrameModels;
import com.telsadex.client.frame.RailSlopeFill;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4696;
import net.minecraft.class_5819;

/**
 * Coverable block model for Fabric: the frame quads are re-emitted with their covers
 * composited, through Fabric's renderer API.
 */
public class FabricCoverModel extends ForwardingBakedModel {

    /**
     * The null slot holds quads that are never culled; each direction after it holds the quads
     * culled by that face. All seven are emitted each time.
     */
    private static final class_2350[] CULL_FACES = { null, class_2350.field_11033, class_2350.field_11036,
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034 };

    /**
     * Materials are cached per blend mode, in concurrent maps because block models can be emitted
     * from several chunk-building threads at once.
     */
    private final Map<BlendMode, RenderMaterial> materials = new ConcurrentHashMap<>();
    private final Map<BlendMode, RenderMaterial> emissiveMaterials = new ConcurrentHashMap<>();
    private final FrameModels.Cache frames = new FrameModels.Cache();
    private final RailSlopeFill railFill = new RailSlopeFill();

    public FabricCoverModel(class_1087 frame) {
        // Queries this class does not override are forwarded to the frame model by
        // ForwardingBakedModel.
        this.wrapped = frame;
    }

    @Override
    public boolean isVanillaAdapter() {
        // False makes Fabric call emitBlockQuads instead of reading the wrapped model's quads
        // directly.
        return false;
    }

    @Override
    public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos,
                               Supplier<class_5819> randomSupplier, RenderContext context) {
        FrameBuilder builder = FrameModels.builder(state.method_26204());
        // A builder may read covers from a position other than pos. If no CoverableBlockEntity is
        // there, data is null and CoverQuads.build receives null.
        class_2338 coverPos = builder == null ? pos : builder.coverSource(level, pos, state);
        CoverData data = level.method_8321(coverPos) instanceof CoverableBlockEntity tile
                ? tile.getCoverData() : null;
        // One random instance is drawn for the whole call. CoverQuads reseeds it before each model
        // query, so every face and the rail fill see the same picks.
        class_5819 random = randomSupplier.get();
        QuadEmitter emitter = context.getEmitter();
        // A null mesh selects the wrapped-model branch of CoverQuads.build below.
        FrameMesh mesh = builder == null ? null
                : frames.mesh(builder, state, builder.renderKey(level, pos, state));
        for (class_2350 cullFace : CULL_FACES) {
            List<CoverQuads.Part> parts = mesh == null
                    ? CoverQuads.build(wrapped, state, cullFace, data, random, class_4696::method_23679)
                    : CoverQuads.build(mesh.quads(cullFace), cullFace, data, random,
                            class_4696::method_23679);
            for (CoverQuads.Part part : parts) {
                // Each quad keeps the cull face of its slot, so the renderer can drop it when that
                // side is hidden.
                emitter.fromVanilla(part.quad(), material(part), cullFace);
                emitter.emit();
            }
        }
        // A slope resting on a rail fills the space above it.
        Slope fill = RailSlopes.slopeAbove(level, pos, state);
        if (fill != null) {
            // The fill uses the null cull face, so it is never culled. It is built with the same
            // cover data and random as the frame.
            for (CoverQuads.Part part : CoverQuads.build(railFill.mesh(fill).quads(null), null, data, random,
                    class_4696::method_23679)) {
                emitter.fromVanilla(part.quad(), material(part), null);
                emitter.emit();
            }
        }
    }

    /**
     * For example, an emissive part on a translucent layer gets an emissive material with diffuse
     * shading and ambient occlusion off. A non-emissive part gets a material with only the blend
     * mode set. computeIfAbsent builds each combination once per model instance.
     */
    private RenderMaterial material(CoverQuads.Part part) {
        BlendMode blendMode = BlendMode.fromRenderLayer(part.layer());
        if (part.emissive()) {
            return emissiveMaterials.computeIfAbsent(blendMode, m -> RendererAccess.INSTANCE.getRenderer()
                    .materialFinder().blendMode(m).emissive(true).disableDiffuse(true).ambientOcclusion(TriState.FALSE).find());
        }
        return materials.computeIfAbsent(blendMode,
                m -> RendererAccess.INSTANCE.getRenderer().materialFinder().blendMode(m).find());
    }

}
