// Stand-in for Minecraft's RecipeBookCategory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A recipe book. */
public enum class_5421 {
    /** CRAFTING */
    field_25763
}
