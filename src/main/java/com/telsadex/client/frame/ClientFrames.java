/*
 * Connects each carpenters block to its frame builder in FrameModels, and swaps in a wrapped item
 * model for the slope. registerAll checks every content field for null before registering, so only
 * blocks that were actually created get a frame model. itemModel is a per-item hook: it receives
 * the baked model and returns either that model or a SlopeItemModel around it.
 */
package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.registry.BarrierContent;
import com.telsadex.registry.BedContent;
import com.telsadex.registry.CollapsibleContent;
import com.telsadex.registry.DoorContent;
import com.telsadex.registry.FlowerPotContent;
import com.telsadex.registry.LadderContent;
import com.telsadex.registry.RedstoneContent;
import com.telsadex.registry.SafeContent;
import com.telsadex.registry.SlopeContent;
import com.telsadex.registry.TorchContent;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

public final class ClientFrames {

    private ClientFrames() {}

    /**
     * Each block goes through the same guarded step; adding a new carpenters block means adding a
     * null check and a FrameModels.register call here.
     */
    public static void registerAll() {
        if (SlopeContent.CARPENTERS_SLOPE != null) {
            FrameModels.register(SlopeContent.CARPENTERS_SLOPE, SlopeFrames.INSTANCE);
        }
        if (BarrierContent.CARPENTERS_BARRIER != null) {
            FrameModels.register(BarrierContent.CARPENTERS_BARRIER, BarrierFrames.BARRIER);
        }
        if (BarrierContent.CARPENTERS_GATE != null) {
            FrameModels.register(BarrierContent.CARPENTERS_GATE, BarrierFrames.GATE);
        }
        if (RedstoneContent.CARPENTERS_BUTTON != null) {
            FrameModels.register(RedstoneContent.CARPENTERS_BUTTON, RedstoneFrames.BUTTON);
        }
        if (RedstoneContent.CARPENTERS_LEVER != null) {
            // The lever uses the builder named LEVER_FRAME, unlike the other redstone blocks,
            // which use builders named after the block.
            FrameModels.register(RedstoneContent.CARPENTERS_LEVER, RedstoneFrames.LEVER_FRAME);
        }
        if (RedstoneContent.CARPENTERS_PRESSURE_PLATE != null) {
            FrameModels.register(RedstoneContent.CARPENTERS_PRESSURE_PLATE, RedstoneFrames.PRESSURE_PLATE);
        }
        if (RedstoneContent.CARPENTERS_DAYLIGHT_SENSOR != null) {
            FrameModels.register(RedstoneContent.CARPENTERS_DAYLIGHT_SENSOR, RedstoneFrames.DAYLIGHT_SENSOR);
        }
        if (TorchContent.CARPENTERS_TORCH != null) {
            FrameModels.register(TorchContent.CARPENTERS_TORCH, TorchFrames.TORCH);
        }
        if (LadderContent.CARPENTERS_LADDER != null) {
            FrameModels.register(LadderContent.CARPENTERS_LADDER, LadderFrames.LADDER);
        }
        if (DoorContent.CARPENTERS_DOOR != null) {
            FrameModels.register(DoorContent.CARPENTERS_DOOR, DoorFrames.DOOR);
        }
        if (DoorContent.CARPENTERS_HATCH != null) {
            FrameModels.register(DoorContent.CARPENTERS_HATCH, DoorFrames.HATCH);
        }
        if (DoorContent.CARPENTERS_GARAGE_DOOR != null) {
            FrameModels.register(DoorContent.CARPENTERS_GARAGE_DOOR, DoorFrames.GARAGE_DOOR);
        }
        if (BedContent.CARPENTERS_BED != null) {
            FrameModels.register(BedContent.CARPENTERS_BED, BedFrames.BED);
        }
        if (CollapsibleContent.CARPENTERS_COLLAPSIBLE_BLOCK != null) {
            FrameModels.register(CollapsibleContent.CARPENTERS_COLLAPSIBLE_BLOCK, CollapsibleFrames.COLLAPSIBLE);
        }
        if (FlowerPotContent.CARPENTERS_FLOWER_POT != null) {
            FrameModels.register(FlowerPotContent.CARPENTERS_FLOWER_POT, FlowerPotFrames.POT);
            // Only the flower pot needs an extra client-side registration, done right after its
            // frame model inside the same null check.
            FlowerPotFrames.registerClient(FlowerPotContent.CARPENTERS_FLOWER_POT);
        }
        if (SafeContent.CARPENTERS_SAFE != null) {
            FrameModels.register(SafeContent.CARPENTERS_SAFE, SafeFrames.SAFE);
        }
    }

    /**
     * Wraps the slope's item model; every other item keeps its baked model.
     */
    public static class_1087 itemModel(class_2960 itemId, class_1087 baked) {
        // Compared by full identifier equality, so only the exact carpenters_slope id gets the
        // wrapper.
        if (itemId.equals(TelsaDex.id("carpenters_slope"))) {
            return new SlopeItemModel(baked);
        }
        return baked;
    }
}
