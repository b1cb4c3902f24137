// Stand-in for Minecraft's Registry (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Entries by id, in registration order, with tags (tags are bound from data). */
public class class_2378<T> implements class_7225.class_7226<T>, Iterable<T> {

    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private Map<class_6862<T>, List<T>> tags = Map.of();

    class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Registers the entry under the id and returns it. A block item registered as an item becomes its block's item (as vanilla Items and Fabric's BlockItemTracker do). */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        if (entry instanceof class_1747 blockItem && registry == (class_2378<?>) class_7923.field_41178) {
            class_1792.BLOCK_ITEMS.put(blockItem.method_7711(), blockItem);
        }
        if (entry instanceof class_2248 block && registry == (class_2378<?>) class_7923.field_41175) {
            class_2248.registerStateIds(block);
        }
        return entry;
    }

    private void add(class_2960 id, T entry) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.getValue());
        }
        if (ids.containsKey(entry)) {
            throw new IllegalStateException("Adding duplicate value '" + entry + "' to registry " + key.getValue());
        }
        byId.put(id, entry);
        ids.put(entry, id);
    }

    /** The id of a registered entry, or null. */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** The entries of the tag when the tag exists in loaded data. */
    public Optional<List<T>> method_40266(class_6862<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    class_5321<? extends class_2378<T>> getKey() {
        return key;
    }

    /** get: the entry under the id, or null. */
    T get(class_2960 id) {
        return byId.get(id);
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) {
        T entry = entryKey.getRegistry().equals(key.getValue()) ? byId.get(entryKey.getValue()) : null;
        return entry == null ? Optional.empty() : Optional.of(new class_6880.class_6883<>(entryKey, entry));
    }

    boolean containsId(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    /** isIn: whether the tag (as loaded from data) holds the value. */
    boolean isIn(class_6862<T> tag, T value) {
        List<T> entries = tags.get(tag);
        return entries != null && entries.contains(value);
    }

    /** Binds the tags read from data; every tag not in the map stops existing. */
    void bindTags(Map<class_6862<T>, ? extends Collection<T>> loaded) {
        Map<class_6862<T>, List<T>> bound = new HashMap<>();
        loaded.forEach((tag, entries) -> bound.put(tag, List.copyOf(entries)));
        this.tags = bound;
    }

    /** The codec of entries by id (vanilla Registry.getCodec). */
    Codec<T> getCodec() {
        return Codec.STRING.flatXmap(
                string -> {
                    T entry;
                    try {
                        entry = get(class_2960.parse(string));
                    } catch (IllegalArgumentException e) {
                        return DataResult.error(() -> "Not a valid resource location: " + string + " " + e.getMessage());
                    }
                    return entry != null ? DataResult.success(entry)
                            : DataResult.error(() -> "Unknown registry key in " + key.getValue() + ": " + string);
                },
                value -> {
                    class_2960 id = method_10221(value);
                    return id != null ? DataResult.success(id.toString())
                            : DataResult.error(() -> "Unknown registry element in " + key.getValue() + ": " + value);
                });
    }

    @Override
    public String toString() {
        return "Registry[" + key.getValue() + "]";
    }
}
