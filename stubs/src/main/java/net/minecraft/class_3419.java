// Stand-in for Minecraft's SoundCategory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_3419 {
    field_15245
}
