// Stand-in for Minecraft's RecipeEntry (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A loaded recipe with its id. */
public record class_8786<T extends class_1860<?>>(class_2960 comp_1932, T comp_1933) {
}
