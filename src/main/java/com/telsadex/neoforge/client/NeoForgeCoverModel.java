/*
 * Wraps a block's baked model so that covered blocks draw their covers. getModelData runs first
 * and snapshots the cover data, frame render key and any rail slope above into ModelData.
 * getQuads, getRenderTypes and getParticleIcon then read only that snapshot. Frame-built blocks
 * take their geometry from a FrameMesh looked up by state and frame key; other blocks take it from
 * the wrapped model. Each resulting part carries a render layer, and getQuads returns only the
 * parts in the layer requested.
 */
package com.telsadex.neoforge.client;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.slope.RailSlopes;
import com.telsadex.block.slope.Slope;
import com.telsadex.client.CoverQuads;
import com.telsadex.client.frame.FrameBuilder;
import com.telsadex.client.frame.FrameMesh;
import com.telsadex.client.frame.FrameModels;
import com.telsadex.client.frame.RailSlopeFill;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Covered-block model: wraps the base block model and builds quads from the
 * block entity's cover data, the frame mesh (for frame-built blocks) and any
 * rail slope fill above.
 */
public class NeoForgeCoverModel extends BakedModelWrapper<BakedModel> {

    /**
     * Keys for the snapshot made in getModelData. Reading a key that was never set, such as
     * FRAME_KEY for a non-frame block, gives null.
     */
    private static final ModelProperty<CoverData> COVERS = new ModelProperty<>();
    private static final ModelProperty<Object> FRAME_KEY = new ModelProperty<>();
    private static final ModelProperty<Slope> RAIL_FILL = new ModelProperty<>();

    /**
     * Shared by getQuads and getRenderTypes, which both ask it for the mesh of the same state and
     * frame key.
     */
    private final FrameModels.Cache frames = new FrameModels.Cache();
    private final RailSlopeFill railFill = new RailSlopeFill();

    public NeoForgeCoverModel(BakedModel frame) { super(frame); }

    @Override
    public ModelData getModelData(BlockAndTintGetter level, BlockPos pos,
            BlockState state, ModelData modelData) {
        ModelData.Builder data = modelData.derive();
        FrameBuilder b = FrameModels.builder(state.getBlock());
        // A frame-built block reads its covers from the position its builder's coverSource picks;
        // other blocks read their own position. If no CoverableBlockEntity is there, COVERS stays
        // unset and later reads see null.
        BlockPos src = b == null ? pos : b.coverSource(level, pos, state);
        if (level.getBlockEntity(src) instanceof CoverableBlockEntity be) {
            data.with(COVERS, be.getCoverData());
        }
        if (b != null) {
            data.with(FRAME_KEY, b.renderKey(level, pos, state));
        }
        // Set even when no slope is above; a null value later means no rail fill.
        data.with(RAIL_FILL, RailSlopes.slopeAbove(level, pos, state));
        return data.build();
    }

    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
            RandomSource random, ModelData data, @Nullable RenderType renderType) {
        // A null state has no snapshot to draw from, so it gets the wrapped model's quads
        // unchanged, with no covers.
        if (state == null) {
            return super.getQuads(null, side, random, data, renderType);
        }
        FrameBuilder b = FrameModels.builder(state.getBlock());
        // Non-frame blocks reshape the wrapped model's quads for this side. Frame blocks first
        // fetch the frame mesh for this state and frame key and feed its side quads in instead.
        List<CoverQuads.Part> parts = b == null
                ? CoverQuads.build(originalModel, state, side,
                        data.get(COVERS), random, NeoForgeCoverModel::layerOf)
                : CoverQuads.build(frames.mesh(b, state, data.get(FRAME_KEY)).quads(side),
                        side, data.get(COVERS), random, NeoForgeCoverModel::layerOf);
        Slope fill = data.get(RAIL_FILL);
        // Rail fill is added only on the unculled pass (side == null), so it is emitted once
        // rather than once per face. Copying into a new list avoids writing into the list
        // CoverQuads returned.
        if (side == null && fill != null) {
            parts = new ArrayList<>(parts);
            parts.addAll(CoverQuads.build(railFill.mesh(fill).quads(null), null,
                    data.get(COVERS), random, NeoForgeCoverModel::layerOf));
        }
        List<BakedQuad> out = new ArrayList<>();
        for (CoverQuads.Part part : parts) {
            // A null renderType asks for every layer; otherwise parts in other layers are left for
            // their own pass.
            if (renderType != null && part.layer() != renderType) {
                continue;
            }
            BakedQuad quad = part.quad();
            // Emissive parts are drawn without shading or ambient occlusion.
            out.add(part.emissive() ? new BakedQuad(quad.getVertices(), quad.getTintIndex(),
                    quad.getDirection(), quad.getSprite(), false, false) : quad);
        }
        return out;
    }

    /**
     * Reports every layer getQuads can emit, so the chunk renderer requests each one. Fixed frame
     * geometry adds FRAME_LAYER and translucent panes add PANE_LAYER. Each of the six faces adds
     * its cover's layer, or FRAME_LAYER when it has no cover, plus the overlay and design layers
     * when that face's slot has them.
     */
    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        CoverData covers = data.get(COVERS);
        Set<RenderType> types = new HashSet<>();
        FrameBuilder b = FrameModels.builder(state.getBlock());
        if (b != null) {
            FrameMesh mesh = frames.mesh(b, state, data.get(FRAME_KEY));
            if (mesh.hasFixed()) {
                types.add(CoverQuads.FRAME_LAYER);
            }
            if (mesh.hasTranslucent()) {
                types.add(CoverQuads.PANE_LAYER);
            }
        }
        for (Direction dir : Direction.values()) {
            // With no cover data, every face adds only FRAME_LAYER.
            if (covers == null) {
                types.add(CoverQuads.FRAME_LAYER);
                continue;
            }
            int slot = covers.slotFor(dir);
            BlockState cover = covers.cover(slot);
            types.add(cover == null ? CoverQuads.FRAME_LAYER : layerOf(cover));
            if (covers.overlay(slot) != null) {
                types.add(CoverQuads.OVERLAY_LAYER);
            }
            // A design counts only on a face that also has a cover; the set drops layers repeated
            // across faces.
            if (cover != null && covers.design(slot) != null) {
                types.add(CoverQuads.DESIGN_LAYER);
            }
        }
        return ChunkRenderTypeSet.of(types);
    }

    /**
     * Particles use the base cover's own model icon, so a covered block shows the cover material.
     * Without a base cover, the wrapped model's icon is used.
     */
    @Override
    public TextureAtlasSprite getParticleIcon(ModelData data) {
        CoverData covers = data.get(COVERS);
        BlockState base = covers == null ? null : covers.cover(CoverData.BASE);
        if (base != null) {
            return Minecraft.getInstance().getBlockRenderer()
                    .getBlockModel(base).getParticleIcon(ModelData.EMPTY);
        }
        return super.getParticleIcon(data);
    }

    /**
     * Takes the first render type the cover's own model reports, or solid if it reports none. The
     * fixed seed 42 gives the same answer on every call for the same state.
     */
    private static RenderType layerOf(BlockState cover) {
        BakedModel model = Minecraft.getInstance().getBlockRenderer().getBlockModel(cover);
        ChunkRenderTypeSet layers = model.getRenderTypes(cover, RandomSource.create(42), ModelData.EMPTY);
        var it = layers.iterator();
        return it.hasNext() ? it.next() : RenderType.solid();
    }
}
