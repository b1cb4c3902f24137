// Stand-in for Minecraft's StateManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Builds every combination of an owner's property values once, in vanilla's order. */
public class class_2689<O, S extends class_2688<O, S>> {

    /** Creates the state object for one combination. */
    interface Factory<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    private class_2689(O owner, Factory<O, S> factory, Map<String, class_2769<?>> properties) {
        this.properties = properties;
        // Cartesian product in property-name order; the first property varies slowest, so the first
        // state holds every property's first value.
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> extended = new LinkedHashMap<>(combo);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combos = next;
        }
        List<S> list = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            list.add(factory.create(owner, combo));
        }
        this.states = List.copyOf(list);
        // In that order a property's values lie `stride` states apart, the product of the later properties' sizes.
        Map<class_2769<?>, Integer> strides = new HashMap<>();
        int stride = 1;
        for (class_2769<?> property : new ArrayList<>(properties.values()).reversed()) {
            strides.put(property, stride);
            stride *= property.method_11898().size();
        }
        for (int i = 0; i < states.size(); i++) {
            states.get(i).createWithTable(states, i, strides);
        }
    }

    public S method_11664() {
        return states.get(0);
    }

    List<S> getStates() {
        return states;
    }

    Collection<class_2769<?>> getProperties() {
        return properties.values();
    }

    class_2769<?> getProperty(String name) {
        return properties.get(name);
    }

    /** StateManager.Builder */
    public static class class_2690<O, S extends class_2688<O, S>> {

        private final O owner;
        private final Map<String, class_2769<?>> properties = new TreeMap<>();

        class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                // Vanilla's builder also rejects a property whose name, or any of whose value
                // names, fails its valid-name pattern; this stub checks only the value count and
                // duplicate names.
                if (property.method_11898().size() <= 1) {
                    throw new IllegalArgumentException(owner + " has property " + property.method_11899() + " with fewer than 2 values");
                }
                if (properties.containsKey(property.method_11899())) {
                    throw new IllegalArgumentException(owner + " has duplicate property " + property.method_11899());
                }
                properties.put(property.method_11899(), property);
            }
            return this;
        }

        class_2689<O, S> build(Factory<O, S> factory) {
            return new class_2689<>(owner, factory, new LinkedHashMap<>(properties));
        }
    }
}
