// Stand-in for Minecraft's Item (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** An item kind with its default components. */
public class class_1792 implements class_1935 {

    /** Each block's item: filled when a block item is registered (vanilla Item.BLOCK_ITEMS). */
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        this.components = Map.copyOf(settings.components);
    }

    /** The item's default components. */
    Map<class_9331<?>, Object> getComponents() {
        return components;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** Vanilla default: using the item on a block does nothing. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public String method_7876() {
        return itemTranslationKey();
    }

    /** item.namespace.path, from the registry id. */
    final String itemTranslationKey() {
        return class_7923.field_41178.method_10221(this).toTranslationKey("item");
    }

    public String method_7866(class_1799 stack) {
        return method_7876();
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).toString();
    }

    /** Item.Settings */
    public static class class_1793 {

        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793() {
            components.put(class_9334.MAX_STACK_SIZE, 64);
        }

        public class_1793 method_7889(int maxCount) {
            components.put(class_9334.MAX_STACK_SIZE, maxCount);
            return this;
        }

        /** A damageable item: stacks of one, starting undamaged. */
        public class_1793 method_7895(int maxDamage) {
            components.put(class_9334.MAX_DAMAGE, maxDamage);
            components.put(class_9334.MAX_STACK_SIZE, 1);
            components.put(class_9334.DAMAGE, 0);
            return this;
        }
    }
}
