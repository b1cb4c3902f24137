// Stand-in for Minecraft's DataComponentTypes (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** The vanilla data components that stacks in this stand-in carry. */
final class class_9334 {

    static final class_9331<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.intRange(1, 99));
    static final class_9331<Integer> MAX_DAMAGE = register("max_damage", Codec.intRange(1, Integer.MAX_VALUE));
    static final class_9331<Integer> DAMAGE = register("damage", Codec.intRange(0, Integer.MAX_VALUE));
    /** The saved data of the block entity a stack places (vanilla NbtComponent; here the compound itself). */
    static final class_9331<class_2487> BLOCK_ENTITY_DATA = register("block_entity_data", new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_2487 input) {
            return convert(class_2509.field_11560, ops, input.method_10553());
        }

        @Override
        public <T> DataResult<class_2487> parse(DynamicOps<T> ops, T input) {
            return convert(ops, class_2509.field_11560, input).flatMap(nbt -> nbt instanceof class_2487 compound
                    ? DataResult.success(compound) : DataResult.error(() -> "Not a compound tag: " + nbt));
        }
    });

    private class_9334() {
    }

    private static <T> class_9331<T> register(String id, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id),
                class_9331.<T>method_57873().method_57881(codec).method_57880());
    }

    /** Rewrites a value of one form into another (vanilla Dynamic.convert): maps, lists, strings and numbers. */
    static <A, B> DataResult<B> convert(DynamicOps<A> from, DynamicOps<B> to, A value) {
        if (from == to) {
            @SuppressWarnings("unchecked")
            B same = (B) value;
            return DataResult.success(same);
        }
        DataResult<Map<String, A>> map = from.getMapEntries(value);
        if (map.isSuccess()) {
            Map<String, B> out = new LinkedHashMap<>();
            for (Map.Entry<String, A> entry : map.getOrThrow().entrySet()) {
                DataResult<B> converted = convert(from, to, entry.getValue());
                if (converted.isError()) {
                    return converted;
                }
                out.put(entry.getKey(), converted.getOrThrow());
            }
            return DataResult.success(to.createMap(out));
        }
        DataResult<Stream<A>> list = from.getStream(value);
        if (list.isSuccess()) {
            List<B> out = new ArrayList<>();
            for (A element : list.getOrThrow().toList()) {
                DataResult<B> converted = convert(from, to, element);
                if (converted.isError()) {
                    return converted;
                }
                out.add(converted.getOrThrow());
            }
            return DataResult.success(to.createList(out.stream()));
        }
        DataResult<String> string = from.getStringValue(value);
        if (string.isSuccess()) {
            return DataResult.success(to.createString(string.getOrThrow()));
        }
        // From NbtOps, each number goes out through createNumeric and each array through
        // createList above, so its tag kind is lost; vanilla's NbtOps conversion uses each kind's
        // own method, such as createInt or createByteList.
        DataResult<Number> number = from.getNumberValue(value);
        if (number.isSuccess()) {
            return DataResult.success(to.createNumeric(number.getOrThrow()));
        }
        // An NBT end tag lands here as an error, whereas vanilla's NbtOps conversion gives the
        // target's empty value for it.
        return DataResult.error(() -> "Cannot convert " + value);
    }
}
