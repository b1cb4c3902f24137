/*
 * Plays a client inside the game class loader through InGame. A player joins holding a wedge
 * slope, then three wheel notches are sent: the first two while sneaking, the last while standing.
 * After each notch the test records the kind of the server player's held stack and the client's
 * hotbar slot.
 */
package com.telsadex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import com.telsadex.block.slope.SlopeItem;
import com.telsadex.block.slope.SlopeKind;
import com.telsadex.gametest.InGame;
import com.telsadex.registry.SlopeContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ClientHost;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class SlopeScrollInGameTest {

    @Test
    void sneakingWheelTurnsTheHeldSlopeOnTheServerAndKeepsTheHotbarSlot() throws Exception {
        // per notch (up, down sneaking; then up standing): the held kind on the server, the hotbar slot
        assertEquals(List.of("OBLIQUE_INTERIOR 0", "WEDGE 0", "WEDGE 8"),
                InGame.call(EnvType.CLIENT, Scroll.class));
    }

    /**
     * Loaded again by the game class loader inside InGame.call, so it needs its implicit
     * no-argument constructor and must return plain JDK data.
     */
    static final class Scroll implements Callable<List<String>> {

        @Override
        public List<String> call() {
            class_310 client = ClientHost.start(FabricLoader.getInstance().getGameDir().toFile());
            ClientHost.join(client, new GameProfile(UUID.randomUUID(), "Dev"), new class_2338(0, 1, 0));
            ClientHost.hold(client, SlopeItem.stack(SlopeContent.CARPENTERS_SLOPE, SlopeKind.WEDGE));
            List<String> seen = new ArrayList<>();
            for (double notch : new double[] {1, -1, 1}) {
                // Sneaking stays on while fewer than two results are recorded, so only the first
                // two notches are sneaking ones.
                ClientHost.sneak(client, seen.size() < 2);
                ClientHost.scroll(client, notch);
                // The kind is read from the server player, so a turn counts only once it has
                // reached the server.
                seen.add(SlopeItem.kind(ClientHost.serverPlayer(client).method_6047()) + " "
                        + client.field_1724.method_31548().field_7545);
            }
            return seen;
        }
    }
}
