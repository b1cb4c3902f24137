// Stand-in for Minecraft's StringIdentifiable (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public interface class_3542 {

    String method_15434();

    /** A codec writing each constant as its {@link #method_15434()} name. */
    static <E extends Enum<E> & class_3542> class_7292<E> method_28140(Supplier<E[]> values) {
        return new class_7292<>(values.get());
    }

    /** StringIdentifiable.EnumCodec */
    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {

        private final Map<String, E> byName = new HashMap<>();

        class_7292(E[] values) {
            for (E value : values) {
                byName.put(value.method_15434(), value);
            }
        }

        /**
         * Writes and reads only the name as a string, unlike vanilla's EnumCodec, which also has
         * an ordinal form for compressed formats.
         */
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) {
            return DataResult.success(ops.createString(input.method_15434()));
        }

        @Override
        public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(name -> {
                E value = byName.get(name);
                return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown element name: " + name);
            });
        }
    }
}
