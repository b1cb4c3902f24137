// Stand-in for Minecraft's RecipeBook (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A player's recipe book. No recipe book is shown here, so which books are open is not kept. */
public class class_3439 {

    public void method_14884(class_5421 category, boolean open) {
    }
}
