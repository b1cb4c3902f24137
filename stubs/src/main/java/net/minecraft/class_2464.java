// Stand-in for Minecraft's BlockRenderType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_2464 {
    INVISIBLE,
    ENTITYBLOCK_ANIMATED,
    /** MODEL */
    field_11458
}
