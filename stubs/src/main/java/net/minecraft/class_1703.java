// Stand-in for Minecraft's ScreenHandler (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A menu a player has open. The stand-in has no slots or clients (so no sync id); it carries the close hook. */
public abstract class class_1703 {

    /** Called when the player closes the menu. */
    public void onClosed(class_1657 player) {
    }

    public static int method_7608(class_2586 blockEntity) {
        return blockEntity instanceof class_1263 inventory ? calculateComparatorOutput(inventory) : 0;
    }

    /** Vanilla's fullness formula: 0 when empty, else 1 + floor(fullness * 14). */
    static int calculateComparatorOutput(class_1263 inventory) {
        float fullness = 0.0F;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                fullness += (float) stack.method_7947() / inventory.getMaxCount(stack);
            }
        }
        fullness /= inventory.method_5439();
        return class_3532.method_15375(fullness * 14.0F) + (fullness > 0.0F ? 1 : 0);
    }
}
