// Stand-in for Minecraft's DefaultedList (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;

/** A fixed-size list whose empty slots hold a default element. */
public class class_2371<E> extends AbstractList<E> {

    private final Object[] elements;
    private final E defaultElement;

    private class_2371(int size, E defaultElement) {
        this.defaultElement = Objects.requireNonNull(defaultElement);
        this.elements = new Object[size];
        Arrays.fill(elements, defaultElement);
    }

    public static <E> class_2371<E> method_10213(int size, E defaultElement) {
        return new class_2371<>(size, defaultElement);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public E set(int index, E element) {
        E previous = get(index);
        elements[index] = Objects.requireNonNull(element);
        return previous;
    }

    @Override
    public int size() {
        return elements.length;
    }

    /** Puts the default element back into every slot. */
    @Override
    public void clear() {
        Arrays.fill(elements, defaultElement);
    }
}
