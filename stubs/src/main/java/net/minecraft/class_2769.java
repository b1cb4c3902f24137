// Stand-in for Minecraft's Property (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/** A named block-state property with a fixed, ordered list of values. */
public abstract class class_2769<T extends Comparable<T>> {

    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() {
        return name;
    }

    public abstract Collection<T> method_11898();

    Class<T> getType() {
        return type;
    }

    /** The values in their fixed order (the first is the default of a fresh state manager). */
    List<T> values() {
        return List.copyOf(method_11898());
    }

    /** The name a value is written under in NBT, commands and block-state files. */
    abstract String name(T value);

    /** The value written under this name, if it is one of this property's values. */
    Optional<T> parse(String valueName) {
        for (T value : method_11898()) {
            if (name(value).equals(valueName)) {
                return Optional.of(value);
            }
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    String nameOf(Comparable<?> value) {
        return name((T) value);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2769<?> other && getClass() == other.getClass()
                && name.equals(other.name) && type.equals(other.type) && method_11898().equals(other.method_11898());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", values=" + method_11898() + "}";
    }
}
