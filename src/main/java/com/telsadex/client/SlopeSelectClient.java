package com.telsadex.client;

import com.telsadex.block.slope.SlopeItem;
import com.telsadex.network.SlopeSelectPayload;

import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

/**
 * Client half of the sneak-scroll slope selection. While a sneaking player holds a slope with no
 * screen open, every scroll is consumed and sent as a selection change instead of switching
 * hotbar slots; {@code false} lets vanilla handle the scroll.
 */
public final class SlopeSelectClient {

    /** Sends the selection to the server; does nothing until a sender is set. */
    public static Consumer<class_8710> sender = payload -> {};

    private SlopeSelectClient() {
    }

    public static boolean onScroll(double amount) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // If any condition fails, the method returns false so the scroll reaches vanilla's hotbar
        // handling.
        if (client.field_1755 != null || player == null || !player.method_5715()
            || player.method_7325() || !(player.method_6047().method_7909() instanceof SlopeItem)) {
            return false;
        }
        // A zero amount sends nothing but is still consumed. A positive amount is sent as true.
        if (amount != 0) {
            sender.accept(new SlopeSelectPayload(player.method_31548().field_7545, amount > 0));
        }
        return true;
    }

}
