// Stand-in for Minecraft's GameMode (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_1934 {
    field_9215,
    field_9220,
    /** SPECTATOR */
    field_9219
}
