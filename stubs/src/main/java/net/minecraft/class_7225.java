// Stand-in for Minecraft's RegistryWrapper (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

/** Read access to a registry. */
public interface class_7225<T> extends class_7871<T> {

    /** RegistryWrapper.Impl: a wrapper of one registry. */
    interface class_7226<T> extends class_7225<T> {
    }

    /** RegistryWrapper.WrapperLookup: wrappers of all registries, and ops that can read registry entries. */
    interface class_7874 {

        <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey);

        default <V> class_6903<V> method_57093(DynamicOps<V> delegate) {
            return new class_6903<>(delegate);
        }
    }
}
