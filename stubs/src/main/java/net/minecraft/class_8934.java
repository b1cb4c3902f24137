// Stand-in for Minecraft's LootableInventory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** An inventory that knows where it is. The stand-in rolls no loot tables into containers. */
public interface class_8934 extends class_1263 {

    class_1937 method_10997();

    class_2338 method_11016();
}
