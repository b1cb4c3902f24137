// Stand-in for Minecraft's TrackedDataHandler (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The value type of a tracked data key; the stand-in keeps values in memory and never sends them. */
public interface class_2941<T> {
}
