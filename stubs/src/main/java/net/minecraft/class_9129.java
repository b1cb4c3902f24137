// Stand-in for Minecraft's RegistryByteBuf (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * A packet buffer that also carries the registries, for codecs of registry-backed values. Those codecs read the
 * global registries in this stand-in, so the registries are not kept.
 */
public class class_9129 extends class_2540 {

    public class_9129(ByteBuf parent, class_7225.class_7874 registries) {
        super(parent);
    }
}
