// Stand-in for Minecraft's Recipe (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/**
 * A recipe read from data. T is the input it crafts from (vanilla RecipeInput); crafting itself is not
 * part of this stand-in, only what recipes are and what they give.
 */
public interface class_1860<T> {

    class_1799 method_8110(class_7225.class_7874 registries);

    class_1865<?> method_8119();

    String method_8112();

    boolean method_49188();
}
