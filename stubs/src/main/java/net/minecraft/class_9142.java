// Stand-in for Minecraft's PacketEncoder (1.21.1): plain, only the members this mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_9142<O, T> {

    void encode(O buf, T value);
}
