// Stand-in for Minecraft's DataTracker (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {

    /** The last id handed out per entity class; subclasses continue after their superclass. */
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    private final Object[] values;

    private class_2945(Object[] values) {
        this.values = values;
    }

    public static synchronized <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
        int id;
        if (LAST_IDS.containsKey(entityClass)) {
            id = LAST_IDS.get(entityClass) + 1;
        } else {
            id = 0;
            for (Class<?> type = entityClass.getSuperclass(); type != null && type != Object.class; type = type.getSuperclass()) {
                if (LAST_IDS.containsKey(type)) {
                    id = LAST_IDS.get(type) + 1;
                    break;
                }
            }
        }
        // Unlike vanilla, this stub does not reject ids above 254.
        LAST_IDS.put(entityClass, id);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) values[data.id()];
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        // Vanilla's set only acts when the value changes, then marks the entry dirty and calls the
        // owner's onTrackedDataSet; this stub just stores the value.
        values[data.id()] = value;
    }

    /** DataTracker.Builder */
    public static class class_9222 {

        private final Object owner;
        private final Map<Integer, Object> entries = new HashMap<>();

        class_9222(Object owner) {
            this.owner = owner;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (entries.containsKey(data.id())) {
                throw new IllegalArgumentException("Duplicate id value for " + data.id() + " in " + owner.getClass());
            }
            entries.put(data.id(), value);
            return this;
        }

        class_2945 build() {
            int size = entries.keySet().stream().mapToInt(Integer::intValue).max().orElse(-1) + 1;
            Object[] values = new Object[size];
            for (int id = 0; id < size; id++) {
                if (!entries.containsKey(id)) {
                    throw new IllegalStateException("Entity " + owner.getClass() + " has not defined synched data value " + id);
                }
                values[id] = entries.get(id);
            }
            return new class_2945(values);
        }
    }
}
