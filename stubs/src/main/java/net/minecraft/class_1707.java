// Stand-in for Minecraft's GenericContainerScreenHandler (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A chest menu of 3 or 6 rows over an inventory (the factories' sync id is for clients; there are none). */
public class class_1707 extends class_1703 {

    private final class_1263 inventory;
    private final int rows;

    private class_1707(class_1661 playerInventory, class_1263 inventory, int rows) {
        if (inventory.method_5439() < rows * 9) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + rows * 9);
        }
        this.inventory = inventory;
        this.rows = rows;
        inventory.method_5435(playerInventory.player);
    }

    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(playerInventory, inventory, 3);
    }

    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(playerInventory, inventory, 6);
    }

    public int method_17388() {
        return rows;
    }

    public class_1263 method_7629() {
        return inventory;
    }

    @Override
    public void onClosed(class_1657 player) {
        super.onClosed(player);
        inventory.method_5432(player);
    }
}
