// Stand-in for Minecraft's Formatting (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_124 {
    /** BOLD (code l) */
    field_1067
}
