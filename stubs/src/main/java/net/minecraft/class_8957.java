// Stand-in for Minecraft's RawShapedRecipe (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A shaped recipe's grid: the "pattern" rows and the "key" that maps each symbol to an ingredient. */
public final class class_8957 {

    private static final Codec<Character> KEY_CODEC = Codec.STRING.flatXmap(
            key -> key.length() != 1 ? DataResult.error(() -> "Invalid key entry: '" + key + "' is an invalid symbol (must be 1 character only).")
                    : " ".equals(key) ? DataResult.error(() -> "Invalid key entry: ' ' is a reserved symbol.")
                    : DataResult.success(key.charAt(0)),
            symbol -> DataResult.success(String.valueOf(symbol)));
    private static final Codec<Map<Character, class_1856>> KEYS = Codec.unboundedMap(KEY_CODEC, class_1856.DISALLOW_EMPTY_CODEC);
    private static final Codec<List<String>> PATTERN = Codec.STRING.listOf();

    public static final MapCodec<class_8957> field_47321 = new MapCodec<>() {
        @Override
        public <T> DataResult<class_8957> decode(DynamicOps<T> ops, Map<String, T> input) {
            if (!input.containsKey("key") || !input.containsKey("pattern")) {
                return DataResult.error(() -> "A shaped recipe needs a key and a pattern");
            }
            return KEYS.parse(ops, input.get("key"))
                    .flatMap(key -> PATTERN.parse(ops, input.get("pattern")).flatMap(pattern -> fromData(key, pattern)));
        }

        @Override
        public <T> DataResult<Map<String, T>> encode(class_8957 input, DynamicOps<T> ops, Map<String, T> prefix) {
            DataResult<T> key = KEYS.encodeStart(ops, input.key);
            DataResult<T> pattern = PATTERN.encodeStart(ops, input.pattern);
            return key.flatMap(k -> pattern.map(p -> {
                prefix.put("key", k);
                prefix.put("pattern", p);
                return prefix;
            }));
        }
    };

    private final Map<Character, class_1856> key;
    private final List<String> pattern;

    private class_8957(Map<Character, class_1856> key, List<String> pattern) {
        this.key = new LinkedHashMap<>(key);
        this.pattern = List.copyOf(pattern);
    }

    /** Checks the pattern (1-3 rows of equal length up to 3) and that every symbol and every key is used. */
    private static DataResult<class_8957> fromData(Map<Character, class_1856> key, List<String> pattern) {
        if (pattern.isEmpty() || pattern.size() > 3) {
            return DataResult.error(() -> "Invalid pattern: must have between 1 and 3 rows");
        }
        int width = pattern.get(0).length();
        for (String row : pattern) {
            if (row.length() > 3) {
                return DataResult.error(() -> "Invalid pattern: too many columns, 3 is maximum");
            }
            if (row.length() != width) {
                return DataResult.error(() -> "Invalid pattern: each row must be the same width");
            }
        }
        if (width == 0) {
            return DataResult.error(() -> "Invalid pattern: empty pattern not allowed");
        }
        Set<Character> unused = new HashSet<>(key.keySet());
        for (String row : pattern) {
            for (char symbol : row.toCharArray()) {
                if (symbol == ' ') {
                    continue;
                }
                if (!key.containsKey(symbol)) {
                    return DataResult.error(() -> "Pattern references symbol '" + symbol + "' but it's not defined in the key");
                }
                unused.remove(symbol);
            }
        }
        if (!unused.isEmpty()) {
            return DataResult.error(() -> "Key defines symbols that aren't used in pattern: " + unused);
        }
        // The pattern is kept exactly as given, whereas Minecraft's RawShapedRecipe first trims
        // rows and columns that are blank at the edges, so there a padded pattern matches within a
        // smaller grid.
        return DataResult.success(new class_8957(key, pattern));
    }
}
