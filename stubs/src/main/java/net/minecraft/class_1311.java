// Stand-in for Minecraft's SpawnGroup (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_1311 {
    field_6302,
    field_6294,
    field_17715
}
