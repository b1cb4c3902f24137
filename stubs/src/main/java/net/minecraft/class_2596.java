// Stand-in for Minecraft's Packet (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A packet handled by a listener of type T. */
public interface class_2596<T> {
}
