// Stand-in for Minecraft's DirectionProperty (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;

public final class class_2753 extends class_2754<class_2350> {

    private class_2753(String name, Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }

    /** DirectionProperty.of(name, filter): the directions that pass, in Direction order. */
    static class_2753 of(String name, Predicate<class_2350> filter) {
        return new class_2753(name, Arrays.stream(class_2350.values()).filter(filter).toList());
    }

    /** DirectionProperty.of(name, directions...). */
    static class_2753 of(String name, class_2350... values) {
        return new class_2753(name, Arrays.asList(values));
    }
}
