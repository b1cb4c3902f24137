/*
 * Message record carrying a single position, identified by the TYPE id "enrich_plant" and
 * serialized by STREAM_CODEC as just that position. handle acts on it for the given player by
 * calling CarpentersFlowerPotBlock.enrich at pos.
 */
package com.telsadex.network;

import com.telsadex.TelsaDex;
import com.telsadex.block.flowerpot.CarpentersFlowerPotBlock;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record EnrichPlantPayload(class_2338 pos) implements class_8710 {

    public static final class_8710.class_9154<EnrichPlantPayload> TYPE =
            new class_8710.class_9154<>(TelsaDex.id("enrich_plant"));

    public static final class_9139<class_2540, EnrichPlantPayload> STREAM_CODEC = class_9139.method_56434(
            class_2338.field_48404, EnrichPlantPayload::pos,
            EnrichPlantPayload::new);

    @Override
    public class_8710.class_9154<EnrichPlantPayload> method_56479() {
        return TYPE;
    }

    public static void handle(EnrichPlantPayload payload, class_1657 player) {
        // Both tests must pass, or the message is dropped with no effect: method_56093 on pos with
        // 1.0 must succeed, and the block at pos must be a CarpentersFlowerPotBlock.
        if (player.method_56093(payload.pos, 1.0)
                && player.method_37908().method_8320(payload.pos).method_26204() instanceof CarpentersFlowerPotBlock) {
            CarpentersFlowerPotBlock.enrich(player.method_37908(), payload.pos, player);
        }
    }

}
