// Stand-in for Minecraft's EquipmentSlot (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_1304 {
    field_6173,
    field_6171
}
