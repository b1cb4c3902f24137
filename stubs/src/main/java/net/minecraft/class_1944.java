// Stand-in for Minecraft's LightType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_1944 {
    /** Sky light; 15 where the sky is open. */
    field_9284
}
