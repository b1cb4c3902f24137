// Stand-in for Minecraft's InventoryScreen (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The player's inventory screen (its slots and recipe book panel are not drawn). */
public class class_490 extends class_437 {

    public class_490(class_1657 player) {
        super(class_2561.method_43471("container.crafting"));
    }
}
