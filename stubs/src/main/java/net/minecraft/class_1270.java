// Stand-in for Minecraft's ScreenHandlerFactory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_1270 {

    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
