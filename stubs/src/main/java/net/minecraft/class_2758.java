// Stand-in for Minecraft's IntProperty (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class class_2758 extends class_2769<Integer> {

    private final List<Integer> values;

    private class_2758(String name, int min, int max) {
        super(name, Integer.class);
        // Vanilla checks the same bounds but throws a separate message for each.
        if (min < 0 || max <= min) {
            throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        }
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(i);
        }
        this.values = List.copyOf(list);
    }

    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name, min, max);
    }

    @Override
    public Collection<Integer> method_11898() {
        return values;
    }

    @Override
    String name(Integer value) {
        return value.toString();
    }
}
