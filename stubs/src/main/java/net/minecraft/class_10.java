// Stand-in for Minecraft's NavigationType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_10 {
    field_50,
    field_48,
    field_51
}
