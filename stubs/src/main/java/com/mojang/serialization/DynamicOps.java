// Stand-in for DataFixerUpper's DynamicOps: plain, the subset this project's codecs use.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

/**
 * A serialized form's primitives, lists and maps. Unlike the full library, maps are keyed by strings
 * (both JSON objects and NBT compounds are).
 */
public interface DynamicOps<T> {

    T createNumeric(Number value);

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    T createString(String value);

    T createList(Stream<T> values);

    /** A map from its entries, in the given order. */
    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    /** The entries of a map, in order; an error when the input is not a map. */
    DataResult<Map<String, T>> getMapEntries(T input);
}
