// Stand-in for Minecraft's PacketByteBuf (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/**
 * A packet buffer over a netty buffer. Netty's plain delegating wrapper is not public, so this extends
 * its (deprecated but public) duplicating view: same bytes as the parent, indices of its own.
 */
@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {

    public class_2540(ByteBuf parent) {
        super(parent);
    }
}
