/*
 * Message record naming an inventory slot and a direction. STREAM_CODEC writes slot and then
 * forward, and rebuilds the record in that order. handle rewrites the SLOPE_KIND component of the
 * stack in that slot.
 */
package com.telsadex.network;

import com.telsadex.TelsaDex;
import com.telsadex.block.slope.SlopeItem;
import com.telsadex.registry.SlopeContent;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Cycles the slope kind of the slope item in the given hotbar slot. */
public record SlopeSelectPayload(int slot, boolean forward) implements class_8710 {

    public static final class_8710.class_9154<SlopeSelectPayload> TYPE =
            new class_8710.class_9154<>(TelsaDex.id("slope_select"));

    public static final class_9139<class_2540, SlopeSelectPayload> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48550, SlopeSelectPayload::slot,
            class_9135.field_48547, SlopeSelectPayload::forward,
            SlopeSelectPayload::new);

    @Override
    public class_8710.class_9154<SlopeSelectPayload> method_56479() {
        return TYPE;
    }

    public static void handle(SlopeSelectPayload payload, class_1657 player) {
        // Rejects out-of-range slots before the inventory is read: with a bound of N from
        // method_7368, only 0 to N-1 pass, so -1 or N returns without change.
        if (payload.slot < 0 || payload.slot >= class_1661.method_7368()) return;

        class_1799 stack = player.method_31548().method_5438(payload.slot);
        // Only SlopeItem stacks change, and stacks of any other item are left as they are. The
        // stored kind is cycled one step in the sent direction and written back onto the same
        // stack.
        if (stack.method_7909() instanceof SlopeItem) {
            stack.method_57379(SlopeContent.SLOPE_KIND, SlopeItem.kind(stack).cycle(payload.forward));
        }
    }

}
