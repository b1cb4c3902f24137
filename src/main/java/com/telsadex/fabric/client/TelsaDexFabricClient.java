/*
 * Client entry point. It builds the frame models, routes slope selection packets through Fabric
 * client networking and registers the cover tint for every coverable block. It registers the tile
 * renderer when that entity type exists, and adds a model-loading hook that rewrites baked models.
 * Inventory variants go through ClientFrames.itemModel, and block variants of coverable blocks are
 * wrapped in FabricCoverModel.
 */
package com.telsadex.fabric.client;

import com.telsadex.client.CoverTint;
import com.telsadex.client.SlopeSelectClient;
import com.telsadex.client.entity.CarpentersTileRenderer;
import com.telsadex.client.frame.ClientFrames;
import com.telsadex.client.frame.SlopeItemModel;
import com.telsadex.fabric.client.dev.FabricAutoShots;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.TileContent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class TelsaDexFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        List<class_2248> blocks = ModContent.coverableBlocks();

        ClientFrames.registerAll();

        // Shared client code sends its selection through this field, so it must be assigned before
        // any selection is sent.
        SlopeSelectClient.sender = ClientPlayNetworking::send;

        ColorProviderRegistry.BLOCK.register(CoverTint.INSTANCE, blocks.toArray(class_2248[]::new));

        // CARPENTERS_TILE may be null, in which case no renderer is registered.
        if (TileContent.CARPENTERS_TILE != null) {
            EntityRendererRegistry.register(TileContent.CARPENTERS_TILE, CarpentersTileRenderer::new);
        }

        // Baked block models of coverable blocks are wrapped to composite their covers.
        Set<class_2960> ids = new HashSet<>();
        // The ids are collected once here; the model hook below only reads this set.
        blocks.forEach(block -> ids.add(class_7923.field_41175.method_10221(block)));
        ModelLoadingPlugin.register(context -> context.modifyModelAfterBake()
                .register((model, modelContext) -> {
                    class_1091 id = modelContext.topLevelId();
                    // Models without a top-level id are passed through unchanged.
                    if (id == null) {
                        return model;
                    }
                    // Inventory variants take the item path: a SlopeItemModel result is wrapped
                    // for Fabric, and any other result is returned as ClientFrames gave it.
                    if ("inventory".equals(id.comp_2876())) {
                        class_1087 item = ClientFrames.itemModel(id.comp_2875(), model);
                        return item instanceof SlopeItemModel slopes ? new FabricSlopeItemModel(slopes) : item;
                    }
                    // A block variant is wrapped only when its id, comp_2875, is one of the
                    // coverable block ids.
                    return ids.contains(id.comp_2875()) ? new FabricCoverModel(model) : model;
                }));

        FabricAutoShots.registerIfRequested();
    }
}
