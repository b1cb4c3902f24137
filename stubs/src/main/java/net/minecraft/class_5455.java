// Stand-in for Minecraft's DynamicRegistryManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Every registry of the game by key. This stand-in has only the static registries of class_7923. */
public class class_5455 implements class_7225.class_7874 {

    static final class_5455 INSTANCE = new class_5455();

    class_5455() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
        class_2378<?> registry = class_7923.byKey(registryKey);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + registryKey);
        }
        return (class_7225.class_7226<T>) registry;
    }
}
