// Stand-in for Minecraft's Ingredient (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a recipe slot accepts: items and item tags, written {"item": id}, {"tag": id} or a list of those.
 * Crafting is not part of this stand-in, so only reading and writing them is.
 */
public final class class_1856 {

    /** One accepted item or tag. */
    record Entry(class_1792 item, class_6862<class_1792> tag) {
    }

    private static final Codec<Entry> ENTRY_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Entry entry) {
            Map<String, T> map = new LinkedHashMap<>();
            if (entry.item() != null) {
                map.put("item", ops.createString(class_7923.field_41178.method_10221(entry.item()).toString()));
            } else {
                map.put("tag", ops.createString(entry.tag().comp_327().toString()));
            }
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<Entry> parse(DynamicOps<T> ops, T input) {
            return ops.getMapEntries(input).flatMap(map -> {
                if (map.containsKey("item") == map.containsKey("tag")) {
                    return DataResult.error(() -> "An ingredient entry is either a tag or an item, not both or neither");
                }
                if (map.containsKey("item")) {
                    return class_7923.field_41178.getCodec().parse(ops, map.get("item")).flatMap(item -> item == class_1802.AIR
                            ? DataResult.error(() -> "Empty ingredient not allowed here")
                            : DataResult.success(new Entry(item, null)));
                }
                return ops.getStringValue(map.get("tag")).flatMap(id -> {
                    try {
                        return DataResult.success(new Entry(null, class_6862.method_40092(class_7924.field_41197, class_2960.parse(id))));
                    } catch (IllegalArgumentException e) {
                        return DataResult.error(() -> "Not a valid tag id: " + id);
                    }
                });
            });
        }
    };

    /** A non-empty ingredient: one entry, or a list of entries. */
    static final Codec<class_1856> DISALLOW_EMPTY_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1856 input) {
            if (input.entries.size() == 1) {
                return ENTRY_CODEC.encodeStart(ops, input.entries.get(0));
            }
            return ENTRY_CODEC.listOf().encodeStart(ops, input.entries);
        }

        @Override
        public <T> DataResult<class_1856> parse(DynamicOps<T> ops, T input) {
            DataResult<List<Entry>> entries = ops.getStream(input).isSuccess()
                    ? ENTRY_CODEC.listOf().parse(ops, input)
                    : ENTRY_CODEC.parse(ops, input).map(List::of);
            return entries.flatMap(list -> list.isEmpty() ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
                    : DataResult.success(new class_1856(list)));
        }
    };

    /**
     * Vanilla keeps the entries in an array and caches the matching stacks and their raw ids; here
     * only an immutable copy of the list is kept.
     */
    private final List<Entry> entries;

    private class_1856(List<Entry> entries) {
        this.entries = List.copyOf(entries);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1856 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
