// Stand-in helper for Minecraft's NBT (1.21.1): the number, string and array tags, package-private.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

/** The leaf tags of NBT and the tag type ids. */
final class NbtTags {

    static final byte END = 0;
    static final byte BYTE = 1;
    static final byte SHORT = 2;
    static final byte INT = 3;
    static final byte LONG = 4;
    static final byte FLOAT = 5;
    static final byte DOUBLE = 6;
    static final byte BYTE_ARRAY = 7;
    static final byte STRING = 8;
    static final byte LIST = 9;
    static final byte COMPOUND = 10;
    static final byte INT_ARRAY = 11;
    static final byte LONG_ARRAY = 12;

    private NbtTags() {
    }

    static NumberTag ofByte(byte value) {
        return new NumberTag(BYTE, value);
    }

    static NumberTag ofShort(short value) {
        return new NumberTag(SHORT, value);
    }

    static NumberTag ofInt(int value) {
        return new NumberTag(INT, value);
    }

    static NumberTag ofLong(long value) {
        return new NumberTag(LONG, value);
    }

    static NumberTag ofFloat(float value) {
        return class_2494.method_23244(value);
    }

    static NumberTag ofDouble(double value) {
        return class_2489.method_23241(value);
    }

    static StringTag ofString(String value) {
        return new StringTag(value);
    }

    /**
     * A byte, short, int, long, float or double tag; the value's class matches the type. Doubles and floats are
     * their vanilla classes ({@link class_2489}, {@link class_2494}).
     */
    static class NumberTag implements class_2520 {

        private final byte type;
        private final Number value;

        NumberTag(byte type, Number value) {
            this.type = type;
            this.value = value;
        }

        Number value() {
            return value;
        }

        @Override
        public byte method_10711() {
            return type;
        }

        @Override
        public class_2520 method_10707() {
            return this;
        }

        @Override
        public String method_10714() {
            return switch (type) {
                case BYTE -> value + "b";
                case SHORT -> value + "s";
                case LONG -> value + "L";
                case FLOAT -> value + "f";
                case DOUBLE -> value + "d";
                default -> value.toString();
            };
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof NumberTag other && type == other.type && value.equals(other.value);
        }

        @Override
        public int hashCode() {
            return 31 * type + value.hashCode();
        }

        @Override
        public String toString() {
            return method_10714();
        }
    }

    record StringTag(String value) implements class_2520 {

        @Override
        public byte method_10711() {
            return STRING;
        }

        @Override
        public class_2520 method_10707() {
            return this;
        }

        @Override
        public String method_10714() {
            return Snbt.quote(value);
        }

        @Override
        public String toString() {
            return method_10714();
        }
    }

    /** A byte, int or long array tag. */
    static final class ArrayTag implements class_2520 {

        private final byte type;
        private final long[] values;

        ArrayTag(byte type, long[] values) {
            this.type = type;
            this.values = values;
        }

        static ArrayTag ofInts(int[] values) {
            return new ArrayTag(INT_ARRAY, Arrays.stream(values).asLongStream().toArray());
        }

        int[] intValues() {
            return Arrays.stream(values).mapToInt(v -> (int) v).toArray();
        }

        /** Each element as its number tag. */
        NumberTag element(int index) {
            return switch (type) {
                case BYTE_ARRAY -> ofByte((byte) values[index]);
                case INT_ARRAY -> ofInt((int) values[index]);
                default -> ofLong(values[index]);
            };
        }

        int size() {
            return values.length;
        }

        @Override
        public byte method_10711() {
            return type;
        }

        @Override
        public class_2520 method_10707() {
            return new ArrayTag(type, values.clone());
        }

        @Override
        public String method_10714() {
            String prefix = type == BYTE_ARRAY ? "B" : type == INT_ARRAY ? "I" : "L";
            String suffix = type == BYTE_ARRAY ? "b" : type == INT_ARRAY ? "" : "L";
            return LongStream.of(values).mapToObj(v -> v + suffix).collect(Collectors.joining(",", "[" + prefix + ";", "]"));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ArrayTag other && type == other.type && Arrays.equals(values, other.values);
        }

        @Override
        public int hashCode() {
            return 31 * type + Arrays.hashCode(values);
        }

        @Override
        public String toString() {
            return method_10714();
        }
    }
}
