// Stand-in for Fabric API's PayloadTypeRegistryImpl and global receiver registry: play payload codecs by type, the server's receivers.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.ByteBuf;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.PlayPayloadHandler;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class PlayPayloads {

    public static final Registry<class_9129> C2S = new Registry<>();

    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> SERVER_RECEIVERS = new LinkedHashMap<>();

    private PlayPayloads() {}

    /** The codec registered with playC2S() for the type, or null. */
    public static <T extends class_8710> class_9139<? super class_9129, T> c2sCodec(class_8710.class_9154<T> id) {
        return C2S.codec(id);
    }

    /** The server's receiver of the type, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends class_8710> PlayPayloadHandler<T> serverReceiver(class_8710.class_9154<T> id) {
        return (PlayPayloadHandler<T>) SERVER_RECEIVERS.get(id);
    }

    public static synchronized <T extends class_8710> boolean registerServerReceiver(class_8710.class_9154<T> id,
            PlayPayloadHandler<T> handler) {
        if (c2sCodec(id) == null) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \""
                    + id.comp_2242() + "\" for C2S PLAY");
        }
        return SERVER_RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static synchronized Set<class_2960> serverReceiverIds() {
        Set<class_2960> ids = new LinkedHashSet<>();
        SERVER_RECEIVERS.keySet().forEach(id -> ids.add(id.comp_2242()));
        return ids;
    }

    /** One direction's payload types. */
    public static final class Registry<B extends ByteBuf> implements PayloadTypeRegistry<B> {

        private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new LinkedHashMap<>();

        private Registry() {}

        @Override
        public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id,
                class_9139<? super B, T> codec) {
            if (codecs.putIfAbsent(id, codec) != null) {
                throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered");
            }
        }

        @SuppressWarnings("unchecked")
        synchronized <T extends class_8710> class_9139<? super B, T> codec(class_8710.class_9154<T> id) {
            return (class_9139<? super B, T>) codecs.get(id);
        }
    }
}
