// Stand-in for Fabric API's ServerPlayNetworking: the server's receivers of client-to-server play payloads.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PlayPayloads;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import java.util.Set;

public final class ServerPlayNetworking {

    private ServerPlayNetworking() {}

    /** False when the type already has a receiver; the type must be registered with playC2S() first. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return PlayPayloads.registerServerReceiver(type, handler);
    }

    /** The ids of the payload types with a receiver. */
    public static Set<class_2960> getGlobalReceivers() {
        return PlayPayloads.serverReceiverIds();
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();
    }
}
