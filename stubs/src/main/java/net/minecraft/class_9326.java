// Stand-in for Minecraft's ComponentChanges (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * How a stack's components differ from its item's defaults: a value set, or (empty) a default removed.
 * Saved as a map from component id to value, a removed one as "!id": {}.
 */
public final class class_9326 {

    static final class_9326 EMPTY = new class_9326(Map.of());

    static final Codec<class_9326> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_9326 input) {
            Map<String, T> out = new LinkedHashMap<>();
            for (Map.Entry<class_9331<?>, Optional<?>> entry : input.changes.entrySet()) {
                class_9331<?> type = entry.getKey();
                class_2960 id = class_7923.field_49658.method_10221(type);
                // An unregistered component type is skipped here without a word, whereas vanilla's
                // patch codec fails the encode with an "unregistered component" error.
                if (id == null || type.getCodec() == null) {
                    continue;
                }
                if (entry.getValue().isEmpty()) {
                    out.put("!" + id, ops.createMap(Map.of()));
                    continue;
                }
                DataResult<T> value = encodeValue(type, entry.getValue().get(), ops);
                if (value.isError()) {
                    return value;
                }
                out.put(id.toString(), value.getOrThrow());
            }
            return DataResult.success(ops.createMap(out));
        }

        @Override
        public <T> DataResult<class_9326> parse(DynamicOps<T> ops, T input) {
            return ops.getMapEntries(input).flatMap(entries -> {
                Map<class_9331<?>, Optional<?>> changes = new LinkedHashMap<>();
                for (Map.Entry<String, T> entry : entries.entrySet()) {
                    boolean removed = entry.getKey().startsWith("!");
                    String name = removed ? entry.getKey().substring(1) : entry.getKey();
                    class_9331<?> type;
                    try {
                        type = class_7923.field_49658.get(class_2960.parse(name));
                    } catch (IllegalArgumentException e) {
                        return DataResult.error(() -> "Invalid component id " + name);
                    }
                    if (type == null || type.getCodec() == null) {
                        return DataResult.error(() -> "No saved component with id " + name);
                    }
                    if (removed) {
                        changes.put(type, Optional.empty());
                        continue;
                    }
                    DataResult<?> value = type.getCodec().parse(ops, entry.getValue());
                    if (value.isError()) {
                        // Only the component's name reaches this error; the value codec's own
                        // message is dropped, whereas vanilla's map codec passes that message on.
                        return DataResult.error(() -> "Bad value for component " + name);
                    }
                    changes.put(type, Optional.of(value.getOrThrow()));
                }
                return DataResult.success(new class_9326(changes));
            });
        }
    };

    private final Map<class_9331<?>, Optional<?>> changes;

    class_9326(Map<class_9331<?>, Optional<?>> changes) {
        this.changes = Collections.unmodifiableMap(new LinkedHashMap<>(changes));
    }

    @SuppressWarnings("unchecked")
    private static <T, V> DataResult<T> encodeValue(class_9331<V> type, Object value, DynamicOps<T> ops) {
        return type.getCodec().encodeStart(ops, (V) value);
    }

    public boolean method_57848() {
        return changes.isEmpty();
    }

    /** The changes: present for a set value, empty for a removed default. */
    Map<class_9331<?>, Optional<?>> entries() {
        return changes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9326 other && changes.equals(other.changes);
    }

    @Override
    public int hashCode() {
        return changes.hashCode();
    }

    @Override
    public String toString() {
        return changes.toString();
    }
}
