// Stand-in for Minecraft's PacketCodecs (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_9135 {
}
