// Stand-in for Minecraft's PacketDecoder (1.21.1): plain, only the members this mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {

    T decode(I buf);
}
