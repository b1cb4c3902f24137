/*
 * Wires the client-only hooks: frame registration at client setup, model wrapping after baking,
 * cover tinting, the tile renderer and scroll input for slope selection. It also points the shared
 * slope-select sender at NeoForge's client-to-server packet path, and registers NeoForge's generic
 * configuration screen for this mod.
 */
package com.telsadex.neoforge.client;

import com.telsadex.client.CoverTint;
import com.telsadex.client.SlopeSelectClient;
import com.telsadex.client.entity.CarpentersTileRenderer;
import com.telsadex.client.frame.ClientFrames;
import com.telsadex.client.frame.SlopeItemModel;
import com.telsadex.neoforge.client.dev.NeoForgeAutoShots;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.TileContent;

import java.util.Map;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

/** NeoForge client registration. */
public final class TelsaDexNeoForgeClient {

    private TelsaDexNeoForgeClient() {}

    public static void init(IEventBus modBus) {
        modBus.addListener((FMLClientSetupEvent event) -> ClientFrames.registerAll());
        modBus.addListener(TelsaDexNeoForgeClient::wrapModels);
        modBus.addListener(TelsaDexNeoForgeClient::registerColors);
        modBus.addListener(TelsaDexNeoForgeClient::registerRenderers);
        // SlopeSelectClient sends its selection payloads through this hook, and NeoForge delivers
        // them to the server.
        SlopeSelectClient.sender = payload -> PacketDistributor.sendToServer(payload);
        // Configured via the NeoForge mods screen.
        ModLoadingContext.get().getActiveContainer()
                .registerExtensionPoint(IConfigScreenFactory.class, (IConfigScreenFactory) ConfigurationScreen::new);
        NeoForge.EVENT_BUS.addListener(TelsaDexNeoForgeClient::onScroll);
        NeoForgeAutoShots.registerIfRequested();
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // When the tile entity type is null, no renderer is registered.
        if (TileContent.CARPENTERS_TILE != null) {
            event.registerEntityRenderer(TileContent.CARPENTERS_TILE, CarpentersTileRenderer::new);
        }
    }

    private static void onScroll(InputEvent.MouseScrollingEvent event) {
        // When SlopeSelectClient reports it used the scroll, cancelling keeps the game from also
        // acting on it, such as by changing the hotbar slot.
        if (SlopeSelectClient.onScroll(event.getScrollDeltaY())) {
            event.setCanceled(true);
        }
    }

    /**
     * Runs on the baked model map. Each state of every coverable block gets its model wrapped in a
     * NeoForgeCoverModel; missing models are skipped, and a model that is already a
     * NeoForgeCoverModel is not wrapped twice.
     */
    private static void wrapModels(ModelEvent.ModifyBakingResult event) {
        Map<ModelResourceLocation, BakedModel> models = event.getModels();
        for (Block block : ModContent.coverableBlocks()) {
            for (BlockState state : block.getStateDefinition().getPossibleStates()) {
                ModelResourceLocation id = BlockModelShaper.stateToModelLocation(state);
                BakedModel baked = models.get(id);
                if (baked != null && !(baked instanceof NeoForgeCoverModel)) {
                    models.put(id, new NeoForgeCoverModel(baked));
                }
            }
        }
        // Each telsadex item with an inventory model gets whatever ClientFrames.itemModel returns.
        // A SlopeItemModel result is wrapped so that its stack-based override takes effect, and
        // any other result is stored as is.
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (!"telsadex".equals(id.getNamespace())) {
                continue;
            }
            ModelResourceLocation modelId = ModelResourceLocation.inventory(id);
            BakedModel generic = models.get(modelId);
            if (generic != null) {
                BakedModel item = ClientFrames.itemModel(id, generic);
                models.put(modelId, item instanceof SlopeItemModel slopes
                        ? new NeoForgeSlopeItemModel(slopes) : item);
            }
        }
    }

    private static void registerColors(RegisterColorHandlersEvent.Block event) {
        // One CoverTint instance provides the block colour for all coverable blocks.
        event.register(CoverTint.INSTANCE, ModContent.coverableBlocks().toArray(Block[]::new));
    }
}
