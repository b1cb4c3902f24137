// Stand-in for Minecraft's Inventories (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;

public class class_1262 {

    private class_1262() {
    }

    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
            ? stacks.get(slot).method_7971(amount)
            : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /** Writes the non-empty stacks as an "Items" list, each with its "Slot" byte. */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 items = new class_2499();
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            if (!stack.method_7960()) {
                class_2487 entry = (class_2487) stack.method_57358(registries);
                entry.method_10567("Slot", (byte) slot);
                items.add(entry);
            }
        }
        // Unlike vanilla's writeNbt without a setIfEmpty flag, which always puts an Items list
        // even when it is empty, this leaves Items out when every stack is empty.
        if (!items.isEmpty()) {
            nbt.method_10566("Items", items);
        }
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 items = nbt.method_10554("Items", NbtTags.COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            class_2487 entry = items.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < stacks.size()) {
                stacks.set(slot, class_1799.method_57359(registries, entry));
            }
        }
    }
}
