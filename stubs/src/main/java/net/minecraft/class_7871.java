// Stand-in for Minecraft's RegistryEntryLookup (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Optional;

/** Looks up a registry's entries by key (NbtHelper.toBlockState reads blocks through it). */
public interface class_7871<T> {

    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);
}
