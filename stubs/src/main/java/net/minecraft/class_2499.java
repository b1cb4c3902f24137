// Stand-in for Minecraft's NbtList (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have one type. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {

    private final List<class_2520> elements;
    private byte type;

    public class_2499() {
        this(new ArrayList<>(), NbtTags.END);
    }

    private class_2499(List<class_2520> elements, byte type) {
        this.elements = elements;
        this.type = type;
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) instanceof class_2487 compound
                ? compound : new class_2487();
    }

    /** The type of the held tags (0 while none was ever added). */
    byte heldType() {
        return type;
    }

    int getInt(int index) {
        return number(index).intValue();
    }

    public float method_10604(int index) {
        return number(index).floatValue();
    }

    public double method_10611(int index) {
        return number(index).doubleValue();
    }

    private Number number(int index) {
        // Any number tag is read and converted in this stub; vanilla's getInt, getFloat and
        // getDouble give 0 unless the element is exactly an int, float or double tag.
        return index >= 0 && index < elements.size() && elements.get(index) instanceof NbtTags.NumberTag number
                ? number.value() : 0;
    }

    private void checkType(class_2520 element) {
        byte elementType = element.method_10711();
        if (elementType == NbtTags.END || type != NbtTags.END && type != elementType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + elementType + " to list of " + type);
        }
        type = elementType;
    }

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        checkType(element);
        return elements.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        checkType(element);
        elements.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 removed = elements.remove(index);
        if (elements.isEmpty()) {
            type = NbtTags.END;
        }
        return removed;
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public byte method_10711() {
        return NbtTags.LIST;
    }

    @Override
    public class_2520 method_10707() {
        List<class_2520> copy = new ArrayList<>(elements.size());
        elements.forEach(element -> copy.add(element.method_10707()));
        return new class_2499(copy, type);
    }

    @Override
    public String method_10714() {
        return Snbt.write(this);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2499 other && elements.equals(other.elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
