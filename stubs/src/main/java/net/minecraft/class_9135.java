// Stand-in for Minecraft's PacketCodecs (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public final class class_9135 {

    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(
            ByteBuf::writeBoolean, ByteBuf::readBoolean);

    /** A variable-length int: seven bits a byte, low bits first, as vanilla's VarInts. */
    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437(
            class_9135::writeVarInt, class_9135::readVarInt);

    private class_9135() {
    }

    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & -128) != 0) {
            buf.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) == 128);
        return value;
    }
}
