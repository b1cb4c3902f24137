/*
 * Mod entry point. The constructor installs the platform, loads config and sets the bed factory,
 * then subscribes mod-bus listeners for registries, payloads and capabilities, and game-bus
 * listeners for block clicks. Each registry callback hands a NeoForge helper to the shared
 * ModContent routine, so shared code supplies the entries while NeoForge owns the registries.
 * Click events are routed to CoverableBlock's use and attack, and a handled click cancels
 * NeoForge's own processing.
 */
package com.telsadex.neoforge;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.neoforge.client.TelsaDexNeoForgeClient;
import com.telsadex.neoforge.config.NeoForgeConfig;
import com.telsadex.network.EnrichPlantPayload;
import com.telsadex.network.SlopeSelectPayload;
import com.telsadex.platform.Platform;
import com.telsadex.registry.BedContent;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.SafeContent;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * NeoForge entry point: registers the shared content via
 * {@link ModContent} against the NeoForge registries and hooks up
 * payloads, capabilities and block interaction events.
 */
@Mod("telsadex")
public class TelsaDexNeoForge {

    public TelsaDexNeoForge(IEventBus modBus, Dist dist) {
        // These are assigned in the constructor, which runs before the mod bus fires
        // RegisterEvent. Registration code that reads Platform or BedContent.factory therefore
        // sees the NeoForge versions.
        Platform.set(new NeoForgePlatform());
        NeoForgeConfig.load();
        BedContent.factory = NeoForgeBedBlock::new;
        modBus.addListener(TelsaDexNeoForge::register);
        modBus.addListener(TelsaDexNeoForge::registerPayloads);
        modBus.addListener(TelsaDexNeoForge::registerCapabilities);
        NeoForge.EVENT_BUS.addListener(TelsaDexNeoForge::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(TelsaDexNeoForge::onLeftClickBlock);
        // Client classes are touched only on the client distribution, which keeps model and input
        // code off a dedicated server.
        if (dist.isClient()) {
            TelsaDexNeoForgeClient.init(modBus);
        }
    }

    // Bridges the shared CoverableBlock interaction hooks into NeoForge's
    // PlayerInteractEvent.
    private static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        BlockState state = event.getLevel().getBlockState(event.getPos());
        // Spectators, and blocks that are not a CoverableBlock, fall through to normal handling
        // untouched.
        if (player.isSpectator() || !(state.getBlock() instanceof CoverableBlock block)) {
            return;
        }
        InteractionResult result = block.use(state, event.getLevel(), event.getPos(),
                player, event.getHand(), event.getHitVec());
        // PASS means the block declined, so normal handling goes on. Any other result cancels the
        // event and reports that result as the outcome, which skips the usual item and block use.
        if (result != InteractionResult.PASS) {
            event.setCanceled(true);
            event.setCancellationResult(result);
        }
    }

    /**
     * Calls attack only at the START of a left click on a known face. Other actions of the same
     * click, and events without a face, return early, so a held click does not call attack again.
     */
    private static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START
                || event.getFace() == null) {
            return;
        }
        Player player = event.getEntity();
        BlockState state = event.getLevel().getBlockState(event.getPos());
        // When attack returns true, the event is cancelled and this click does not go on to hit
        // the block.
        if (!player.isSpectator() && state.getBlock() instanceof CoverableBlock block
                && block.attack(state, event.getLevel(), event.getPos(), player, event.getFace())) {
            event.setCanceled(true);
        }
    }

    /**
     * Both payloads travel client to server under registrar version "1", and each handler passes
     * the sending player to the shared static handle method.
     */
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar("1")
                .playToServer(SlopeSelectPayload.TYPE, SlopeSelectPayload.STREAM_CODEC,
                        (payload, context) -> SlopeSelectPayload.handle(payload, context.player()))
                .playToServer(EnrichPlantPayload.TYPE, EnrichPlantPayload.STREAM_CODEC,
                        (payload, context) -> EnrichPlantPayload.handle(payload, context.player()));
    }

    /**
     * Nothing is registered if the safe block entity type is null. Otherwise item access is
     * exposed as a fresh wrapper per query: a null side gets the whole inventory through
     * InvWrapper, and a given side gets SidedInvWrapper, which limits access to that face's slots.
     */
    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        if (SafeContent.SAFE_BLOCK_ENTITY != null) {
            event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
                    SafeContent.SAFE_BLOCK_ENTITY,
                    (be, side) -> (IItemHandler)(side == null
                            ? new InvWrapper(be)
                            : new SidedInvWrapper(be, side)));
        }
    }

    /**
     * RegisterEvent fires once per registry, and each register call runs only when the event's key
     * matches. The shared routines receive helper::register as their sink.
     */
    private static void register(RegisterEvent event) {
        event.register(Registries.DATA_COMPONENT_TYPE, helper ->
                ModContent.registerDataComponents(helper::register));
        event.register(Registries.BLOCK, helper ->
                ModContent.registerBlocks(helper::register));
        event.register(Registries.RECIPE_SERIALIZER, helper ->
                ModContent.registerRecipeSerializers(helper::register));
        event.register(Registries.ENTITY_TYPE, helper ->
                ModContent.registerEntityTypes(helper::register));
        event.register(Registries.ITEM, helper ->
                ModContent.registerItems(helper::register));
        event.register(Registries.BLOCK_ENTITY_TYPE, helper ->
                ModContent.registerBlockEntities(helper::register,
                new ModContent.BlockEntityTypeFactory() {
            @Override
            public <T extends BlockEntity> BlockEntityType<T> create(
                    BiFunction<BlockPos, BlockState, T> factory,
                    Block... blocks) {
                // BlockEntityType is built here with the vanilla builder; build(null) attaches no
                // data-fixer type.
                return BlockEntityType.Builder.<T>of(factory::apply, blocks).build(null);
            }
        }));
        // The tab is built from a vanilla CreativeModeTab builder and registered under
        // ModContent.TAB_ID.
        event.register(Registries.CREATIVE_MODE_TAB, helper ->
                helper.register(ModContent.TAB_ID,
                        ModContent.buildTab(CreativeModeTab.builder())));
    }
}
