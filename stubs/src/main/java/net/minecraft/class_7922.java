// Stand-in for Minecraft's DefaultedRegistry (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A registry with a default entry, answered for unknown ids and unregistered values. */
public class class_7922<T> extends class_2378<T> {

    private final class_2960 defaultId;

    class_7922(class_5321<? extends class_2378<T>> key, String defaultId) {
        super(key);
        this.defaultId = class_2960.method_60656(defaultId);
    }

    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id == null ? defaultId : id;
    }

    @Override
    T get(class_2960 id) {
        T entry = super.get(id);
        return entry == null ? super.get(defaultId) : entry;
    }
}
