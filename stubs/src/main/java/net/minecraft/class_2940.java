// Stand-in for Minecraft's TrackedData (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** One key of an entity's tracked data: its index and its value type. */
public record class_2940<T>(int id, class_2941<T> handler) {
}
