// Stand-in for Minecraft's Selectable (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** An element narration can select (the narrator is not part of the stand-in). */
public interface class_6379 {
}
