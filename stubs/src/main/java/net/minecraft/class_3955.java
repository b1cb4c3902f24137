// Stand-in for Minecraft's CraftingRecipe (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;

/** A crafting-table recipe (its input: the grid's stacks). */
public interface class_3955 extends class_1860<List<class_1799>> {

    class_7710 method_45441();
}
