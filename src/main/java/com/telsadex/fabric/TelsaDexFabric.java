/*
 * Fabric entry point that wires the shared content into the game at startup. onInitialize installs
 * FabricPlatform, loads the config and registers the bed sleep events. It then registers two
 * client-to-server payloads and gives each ModContent registration step a callback that writes
 * into a built-in registry. After the creative tab and the flammability entries, block use and
 * attack events are sent to CoverableBlock, unless the player's method_7325 is true.
 */
package com.telsadex.fabric;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.fabric.config.FabricConfig;
import com.telsadex.network.EnrichPlantPayload;
import com.telsadex.network.SlopeSelectPayload;
import com.telsadex.platform.Platform;
import com.telsadex.registry.ModContent;

import java.util.function.BiFunction;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1269;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

public class TelsaDexFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Installed first so that any later step that goes through Platform already finds the
        // Fabric hooks.
        Platform.set(new FabricPlatform());
        FabricConfig.load();
        FabricBeds.register();

        // Each payload type is registered with its codec for the client-to-server play direction
        // before its receiver. The handler is given the payload and the sending player taken from
        // the context.
        PayloadTypeRegistry.playC2S().register(SlopeSelectPayload.TYPE, SlopeSelectPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SlopeSelectPayload.TYPE, (payload, context) ->
                SlopeSelectPayload.handle(payload, context.player()));
        PayloadTypeRegistry.playC2S().register(EnrichPlantPayload.TYPE, EnrichPlantPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(EnrichPlantPayload.TYPE, (payload, context) ->
                EnrichPlantPayload.handle(payload, context.player()));

        // ModContent stays free of loader code: it supplies each id and object, and these lambdas
        // do the registry write. The steps run in a fixed order: data components, blocks, recipe
        // serializers, entity types, items, block entities.
        ModContent.registerDataComponents((id, type) -> class_2378.method_10230(class_7923.field_49658, id, type));
        ModContent.registerBlocks((id, block) -> class_2378.method_10230(class_7923.field_41175, id, block));
        ModContent.registerRecipeSerializers((id, serializer) -> class_2378.method_10230(class_7923.field_41189, id, serializer));
        ModContent.registerEntityTypes((id, type) -> class_2378.method_10230(class_7923.field_41177, id, type));
        ModContent.registerItems((id, item) -> class_2378.method_10230(class_7923.field_41178, id, item));
        ModContent.registerBlockEntities((id, type) -> class_2378.method_10230(class_7923.field_41181, id, type),
                new ModContent.BlockEntityTypeFactory() {
                    @Override
                    public <T extends class_2586> class_2591<T> create(
                            BiFunction<class_2338, class_2680, T> factory, class_2248... blocks) {
                        // Adapts ModContent's BiFunction to Fabric's builder by method reference;
                        // the given blocks become the blocks the new type is built for.
                        return FabricBlockEntityTypeBuilder.create(factory::apply, blocks).build();
                    }
                });

        // The tab is built by ModContent from Fabric's item group builder and registered under
        // ModContent.TAB_ID.
        class_2378.method_10230(class_7923.field_44687, ModContent.TAB_ID,
                ModContent.buildTab(FabricItemGroup.builder()));

        // Coverable blocks catch fire and burn like wooden planks.
        for (class_2248 block : ModContent.coverableBlocks()) {
            // 5 is the burn chance and 20 the spread chance; FabricPlatform reads them back as
            // fireSpreadSpeed and flammability.
            FlammableBlockRegistry.getDefaultInstance().add(block, 5, 20);
        }

        // Only non-spectator use on a CoverableBlock is handled, and block.use decides the result.
        // Anything else gets field_5811, the value FabricBeds returns to leave other blocks to the
        // default rules.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            class_2680 state = level.method_8320(hit.method_17777());
            if (!player.method_7325() && state.method_26204() instanceof CoverableBlock block) {
                return block.use(state, level, hit.method_17777(), player, hand, hit);
            }
            return class_1269.field_5811;
        });

        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            class_2680 state = level.method_8320(pos);
            // An attack is taken over only when block.attack returns true. On false, other blocks
            // or spectators it falls through with field_5811, so the normal attack goes on.
            if (!player.method_7325() && state.method_26204() instanceof CoverableBlock block
                    && block.attack(state, level, pos, player, direction)) {
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });
    }
}
