// Stand-in for EMI's EmiStack (1.1, 1.21.1): plain, an item stack as EMI lists it.
package dev.emi.emi.api.stack;

import net.minecraft.class_1799;

public final class EmiStack {

    private final class_1799 stack;

    private EmiStack(class_1799 stack) {
        this.stack = stack;
    }

    public static EmiStack of(class_1799 stack) {
        return new EmiStack(stack);
    }

    public class_1799 getItemStack() {
        return stack;
    }

    /** What default comparisons are keyed by: the item. */
    public Object getKey() {
        return stack.method_7909();
    }
}
