package com.telsadex.fabric;

import com.telsadex.block.bed.CarpentersBedBlock;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.class_1269;
import net.minecraft.class_2244;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/** The Fabric sleep events that make Carpenter's beds usable for sleeping. */
final class FabricBeds {

    private FabricBeds() {}

    /**
     * All three listeners act only on CarpentersBedBlock and pass other values through unchanged.
     */
    static void register() {
        // Carpenter's beds always allow sleeping; other blocks are left to the default rules.
        EntitySleepEvents.ALLOW_BED.register((entity, sleepingPos, state, vanillaResult) ->
                state.method_26204() instanceof CarpentersBedBlock ? class_1269.field_5812 : class_1269.field_5811);

        // Without a sleeping direction from vanilla, the bed's facing is used.
        EntitySleepEvents.MODIFY_SLEEPING_DIRECTION.register((entity, sleepingPos, sleepingDirection) -> {
            class_2680 state = entity.method_37908().method_8320(sleepingPos);
            // A direction that is already given is kept even for Carpenter's beds. Only a null
            // direction is replaced.
            return sleepingDirection == null && state.method_26204() instanceof CarpentersBedBlock
                    ? state.method_11654(CarpentersBedBlock.FACING)
                    : sleepingDirection;
        });

        // Without a wake-up position from vanilla, a stand-up spot around the bed is searched.
        EntitySleepEvents.MODIFY_WAKE_UP_POSITION.register((entity, sleepingPos, bedState, wakeUpPos) -> {
            if (wakeUpPos == null && bedState.method_26204() instanceof CarpentersBedBlock) {
                class_2350 facing = bedState.method_11654(CarpentersBedBlock.FACING);
                // When no spot is found, the empty result becomes null, the same as having no
                // wake-up position.
                return class_2244.method_9484(entity.method_5864(), entity.method_37908(), sleepingPos, facing, entity.method_36454())
                        .orElse(null);
            }
            return wakeUpPos;
        });
    }
}
