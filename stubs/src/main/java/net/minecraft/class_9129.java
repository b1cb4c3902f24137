// Stand-in for Minecraft's RegistryByteBuf (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/** A packet buffer that also carries the registries, for codecs of registry-backed values. */
public class class_9129 extends class_2540 {

    private final class_7225.class_7874 registries;

    public class_9129(ByteBuf parent, class_7225.class_7874 registries) {
        super(parent);
        this.registries = registries;
    }

    class_7225.class_7874 registries() {
        return registries;
    }
}
