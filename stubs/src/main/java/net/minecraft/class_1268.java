// Stand-in for Minecraft's Hand (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
