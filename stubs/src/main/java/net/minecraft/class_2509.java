// Stand-in for Minecraft's NbtOps (1.21.1): plain, NBT as a codec form.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/** NBT tags as a serialized form; lists of bytes, ints or longs become arrays, as vanilla. */
public final class class_2509 implements DynamicOps<class_2520> {

    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {
    }

    @Override
    public class_2520 createNumeric(Number value) {
        // The tag of the number's own type, so a tag read out of NBT and written back keeps it.
        return switch (value) {
            // Vanilla NbtOps turns every number passed to createNumeric into a double tag, unlike
            // this stub.
            case Byte b -> NbtTags.ofByte(b);
            case Short s -> NbtTags.ofShort(s);
            case Integer i -> NbtTags.ofInt(i);
            case Long l -> NbtTags.ofLong(l);
            case Float f -> NbtTags.ofFloat(f);
            default -> NbtTags.ofDouble(value.doubleValue());
        };
    }

    @Override
    public class_2520 createByte(byte value) {
        return NbtTags.ofByte(value);
    }

    @Override
    public class_2520 createInt(int value) {
        return NbtTags.ofInt(value);
    }

    @Override
    public class_2520 createString(String value) {
        return NbtTags.ofString(value);
    }

    @Override
    public class_2520 createList(Stream<class_2520> values) {
        List<class_2520> elements = values.toList();
        byte first = elements.isEmpty() ? NbtTags.END : elements.get(0).method_10711();
        boolean uniform = elements.stream().allMatch(e -> e.method_10711() == first);
        if (uniform && (first == NbtTags.BYTE || first == NbtTags.INT || first == NbtTags.LONG)) {
            byte arrayType = first == NbtTags.BYTE ? NbtTags.BYTE_ARRAY : first == NbtTags.INT ? NbtTags.INT_ARRAY : NbtTags.LONG_ARRAY;
            return new NbtTags.ArrayTag(arrayType,
                    elements.stream().mapToLong(e -> ((NbtTags.NumberTag) e).value().longValue()).toArray());
        }
        class_2499 list = new class_2499();
        for (class_2520 element : elements) {
            if (uniform) {
                list.add(element);
            } else {
                // Mixed types: each element wrapped in a compound under the empty key, as vanilla.
                class_2487 wrapper = element instanceof class_2487 compound ? compound : new class_2487();
                if (wrapper != element) {
                    wrapper.method_10566("", element);
                }
                list.add(wrapper);
            }
        }
        return list;
    }

    @Override
    public class_2520 createMap(Map<String, class_2520> entries) {
        class_2487 compound = new class_2487();
        entries.forEach(compound::method_10566);
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof NbtTags.NumberTag number ? DataResult.success(number.value())
                : DataResult.error(() -> "Not a number");
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof NbtTags.StringTag string ? DataResult.success(string.value())
                : DataResult.error(() -> "Not a string");
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        if (input instanceof class_2499 list) {
            List<class_2520> elements = new ArrayList<>(list);
            if (list.heldType() == NbtTags.COMPOUND) {
                elements.replaceAll(e -> ((class_2487) e).size() == 1 && ((class_2487) e).get("") != null
                        ? ((class_2487) e).get("") : e);
            }
            return DataResult.success(elements.stream());
        }
        if (input instanceof NbtTags.ArrayTag array) {
            return DataResult.success(IntStream.range(0, array.size()).mapToObj(array::element));
        }
        return DataResult.error(() -> "Not a list");
    }

    @Override
    public DataResult<Map<String, class_2520>> getMapEntries(class_2520 input) {
        if (input instanceof class_2487 compound) {
            Map<String, class_2520> entries = new LinkedHashMap<>();
            compound.getKeys().forEach(key -> entries.put(key, compound.get(key)));
            return DataResult.success(entries);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
