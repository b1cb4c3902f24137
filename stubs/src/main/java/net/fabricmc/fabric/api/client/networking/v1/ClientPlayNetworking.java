// Stand-in for Fabric API's ClientPlayNetworking (client networking v1): client-to-server play payloads, delivered in this process.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.PlayPayloads;
import net.minecraft.class_1132;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {

    private ClientPlayNetworking() {
    }

    /**
     * Sends the payload to the server: it is written with its registered codec, read back on the server side, and
     * handed to the receiver registered through ServerPlayNetworking, on the server thread, with the server's player
     * of the client's player. There is no connection, so the bytes go straight from one side to the other.
     */
    public static <T extends class_8710> void send(T payload) {
        class_310 client = class_310.method_1551();
        class_1132 server = client == null ? null : client.method_1576();
        if (server == null || client.field_1724 == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        @SuppressWarnings("unchecked")
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super class_9129, T> codec = PlayPayloads.c2sCodec(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id.comp_2242() + " is not registered for C2S PLAY");
        }
        class_9129 buf = new class_9129(Unpooled.buffer(), server.getRegistryManager());
        codec.encode(buf, payload);
        T received = codec.decode(buf);
        ServerPlayNetworking.PlayPayloadHandler<T> receiver = PlayPayloads.serverReceiver(id);
        server.execute(() -> {
            class_3222 player = server.method_3760().method_14602(client.field_1724.method_5667());
            if (receiver != null && player != null) {
                receiver.receive(received, () -> player);
            }
        });
    }
}
