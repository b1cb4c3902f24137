// Stand-in for Minecraft's State (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * One combination of property values of an owner (a block or a fluid). States are interned by their
 * StateManager: every combination exists once, so states compare by identity, and {@code with}
 * looks the neighbouring combination up in a table filled when the manager is built.
 */
public abstract class class_2688<O, S> {

    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private Map<class_2769<?>, Map<Comparable<?>, S>> withTable;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.getType().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> current = entries.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (current.equals(value)) {
            return self();
        }
        S state = withTable.get(property).get(value);
        if (state == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner
                    + ", it is not an allowed value");
        }
        return state;
    }

    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        return method_11657(property, next(property.method_11898(), method_11654(property)));
    }

    public boolean method_28498(class_2769<?> property) {
        return entries.containsKey(property);
    }

    public Collection<class_2769<?>> method_28501() {
        return entries.keySet();
    }

    Map<class_2769<?>, Comparable<?>> getEntries() {
        return entries;
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    private static <T> T next(Collection<T> values, T value) {
        Iterator<T> it = values.iterator();
        while (it.hasNext()) {
            if (it.next().equals(value)) {
                return it.hasNext() ? it.next() : values.iterator().next();
            }
        }
        return it.next();
    }

    /**
     * Called once by the StateManager with its states in product order, this one at {@code index}: maps every
     * (property, value) to the interned neighbour state, {@code strides.get(property)} states apart per value.
     */
    void createWithTable(List<S> states, int index, Map<class_2769<?>, Integer> strides) {
        Map<class_2769<?>, Map<Comparable<?>, S>> table = new HashMap<>();
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : entries.entrySet()) {
            List<? extends Comparable<?>> values = entry.getKey().values();
            int stride = strides.get(entry.getKey());
            int first = index - values.indexOf(entry.getValue()) * stride;
            Map<Comparable<?>, S> byValue = new HashMap<>();
            for (int i = 0; i < values.size(); i++) {
                byValue.put(values.get(i), states.get(first + i * stride));
            }
            table.put(entry.getKey(), byValue);
        }
        this.withTable = table;
    }

    @Override
    public String toString() {
        String props = entries.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + e.getKey().nameOf(e.getValue()))
                .collect(Collectors.joining(","));
        return owner + (entries.isEmpty() ? "" : "[" + props + "]");
    }

    static List<class_2769<?>> sortedByName(Collection<class_2769<?>> properties) {
        return properties.stream().sorted((a, b) -> a.method_11899().compareTo(b.method_11899())).toList();
    }
}
