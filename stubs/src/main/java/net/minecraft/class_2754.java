// Stand-in for Minecraft's EnumProperty (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {

    private final List<T> values;

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        if (values.isEmpty()) {
            throw new IllegalArgumentException("No values for " + name);
        }
        // Unlike vanilla's EnumProperty, this stub does not reject two values that share the same
        // name.
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }

    /** EnumProperty.of(name, type, filter): the constants that pass, in declaration order. */
    static <T extends Enum<T> & class_3542> class_2754<T> of(String name, Class<T> type, Predicate<T> filter) {
        return new class_2754<>(name, type, Arrays.stream(type.getEnumConstants()).filter(filter).toList());
    }

    @Override
    public Collection<T> method_11898() {
        return values;
    }

    @Override
    String name(T value) {
        return value.method_15434();
    }
}
