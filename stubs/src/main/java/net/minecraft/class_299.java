// Stand-in for Minecraft's ClientRecipeBook (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The client player's recipe book; what it adds to RecipeBook (its display groups) is not used. */
public class class_299 extends class_3439 {
}
