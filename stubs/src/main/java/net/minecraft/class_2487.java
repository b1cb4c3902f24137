// Stand-in for Minecraft's NbtCompound (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Named tags. Getters of a missing or mistyped key give 0, "" or a new empty tag, as vanilla. */
public class class_2487 implements class_2520 {

    /**
     * A LinkedHashMap here, so keys and SNBT text follow insertion order; vanilla's compound uses
     * a HashMap with no set order.
     */
    private final Map<String, class_2520> entries;

    public class_2487() {
        this(new LinkedHashMap<>());
    }

    private class_2487(Map<String, class_2520> entries) {
        this.entries = entries;
    }

    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) {
            throw new NullPointerException("Invalid null NBT value with key " + key);
        }
        return entries.put(key, element);
    }

    public void method_10567(String key, byte value) {
        entries.put(key, NbtTags.ofByte(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, NbtTags.ofInt(value));
    }

    public void method_10582(String key, String value) {
        entries.put(key, NbtTags.ofString(value));
    }

    /** Stored as an int array of four, as vanilla. */
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, NbtTags.ArrayTag.ofInts(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof NbtTags.ArrayTag array && array.method_10711() == NbtTags.INT_ARRAY
                && array.size() == 4;
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + entries.get(key));
        }
        int[] ints = ((NbtTags.ArrayTag) entries.get(key)).intValues();
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof NbtTags.StringTag string ? string.value() : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    /** The list under the key if it holds tags of {@code type} (or is empty); otherwise a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.heldType() == type)) {
            return list;
        }
        return new class_2499();
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public class_2487 method_10553() {
        Map<String, class_2520> copy = new LinkedHashMap<>();
        entries.forEach((key, value) -> copy.put(key, value.method_10707()));
        return new class_2487(copy);
    }

    class_2520 get(String key) {
        return entries.get(key);
    }

    /** Whether the key holds a tag of that type. */
    boolean contains(String key, int type) {
        // Only an exact type match counts in this stub; vanilla's contains also answers true for
        // any number tag when asked for the number type 99.
        class_2520 element = entries.get(key);
        return element != null && element.method_10711() == type;
    }

    Set<String> getKeys() {
        return entries.keySet();
    }

    int size() {
        return entries.size();
    }

    class_2520 remove(String key) {
        return entries.remove(key);
    }

    /** Copies the other compound's entries in, merging nested compounds. */
    class_2487 copyFrom(class_2487 source) {
        source.entries.forEach((key, value) -> {
            if (value instanceof class_2487 compound && entries.get(key) instanceof class_2487 own) {
                own.copyFrom(compound);
            } else {
                entries.put(key, value.method_10707());
            }
        });
        return this;
    }

    private Number number(String key) {
        return entries.get(key) instanceof NbtTags.NumberTag number ? number.value() : 0;
    }

    @Override
    public byte method_10711() {
        return NbtTags.COMPOUND;
    }

    @Override
    public class_2520 method_10707() {
        return method_10553();
    }

    @Override
    public String method_10714() {
        return Snbt.write(this);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
