// Stand-in for Fabric API's PayloadTypeRegistry: the client-to-server play payload types with their codecs.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import net.fabricmc.fabric.impl.networking.PlayPayloads;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B extends ByteBuf> {

    static PayloadTypeRegistry<class_9129> playC2S() {
        return PlayPayloads.C2S;
    }

    /** Each type once per direction. */
    <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);
}
