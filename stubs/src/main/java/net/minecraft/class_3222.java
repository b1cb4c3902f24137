// Stand-in for Minecraft's ServerPlayerEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

/** A player on the server. The stand-in has no network: messages go nowhere, menus open in place. */
public class class_3222 extends class_1657 {

    private final MinecraftServer server;
    /** interactionManager: what the player's clicks on blocks do. */
    public final class_3225 interactionManager = new class_3225(this);
    private class_1934 gameMode = class_1934.field_9215;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
        this.server = server;
        method_31549().setFor(gameMode);
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    @Override
    public boolean method_7337() {
        return gameMode == class_1934.field_9220;
    }

    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        method_31549().setFor(mode);
        return true;
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != playerScreenHandler) {
            method_7346();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        return OptionalInt.of(screenHandlerSyncId);
    }

    @Override
    public void method_7346() {
        field_7512.onClosed(this);
        field_7512 = playerScreenHandler;
    }

    /**
     * Where a player whose spawn point is pos comes back: beside a working bed, or (when forced)
     * in the spawn block if it and the block above leave room.
     */
    public static Optional<class_243> method_60588(class_3218 world, class_2338 pos, float spawnAngle, boolean spawnForced, boolean alive) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();
        if (block instanceof class_2244 && class_2244.method_27352(world)) {
            return class_2244.method_9484(class_1299.PLAYER, world, pos, state.method_11654(class_2741.field_12481), spawnAngle);
        }
        if (!spawnForced) {
            return Optional.empty();
        }
        boolean roomHere = state.method_26220(world, pos).method_1110();
        boolean roomAbove = world.method_8320(pos.method_10084()).method_26220(world, pos.method_10084()).method_1110();
        return roomHere && roomAbove
            ? Optional.of(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.1, pos.method_10260() + 0.5))
            : Optional.empty();
    }
}
