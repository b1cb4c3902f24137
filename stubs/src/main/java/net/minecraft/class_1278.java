// Stand-in for Minecraft's SidedInventory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_1278 extends class_1263 {

    int[] method_5494(class_2350 side);

    boolean method_5492(int slot, class_1799 stack, class_2350 side);

    boolean method_5493(int slot, class_1799 stack, class_2350 side);
}
