// Stand-in for Minecraft's RegistryEntry (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A value as held by a registry (a reference with its key) or directly. */
public interface class_6880<T> {

    T comp_349();

    /** RegistryEntry.of: a direct entry, not held by any registry. */
    static <T> class_6880<T> method_40223(T value) {
        return new Direct<>(value);
    }

    /** RegistryEntry.Direct */
    record Direct<T>(T comp_349) implements class_6880<T> {
    }

    /** RegistryEntry.Reference: a registered value and its key. */
    final class class_6883<T> implements class_6880<T> {

        private final class_5321<T> key;
        private final T value;

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
