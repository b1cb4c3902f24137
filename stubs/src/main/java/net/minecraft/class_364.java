// Stand-in for Minecraft's Element (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A GUI element that can take input (none of vanilla's input methods is called by the mod). */
public interface class_364 {
}
