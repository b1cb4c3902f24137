// Stand-in for Minecraft's ClientPlayPacketListener (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The client's handler of play packets. */
public interface class_2602 {
}
