// Stand-in for Minecraft's NbtHelper (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Optional;

public final class class_2512 {

    private class_2512() {
    }

    /** {Name: block id, Properties: {name: value name}}; Properties only when the state has any. */
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        class_2487 properties = new class_2487();
        state.getEntries().forEach((property, value) -> properties.method_10582(property.method_11899(), property.nameOf(value)));
        if (!properties.method_33133()) {
            nbt.method_10566("Properties", properties);
        }
        return nbt;
    }

    /**
     * The state named by the compound: air when the name is missing or unknown to the lookup; unknown
     * properties and values are left at the block's default.
     */
    public static class_2680 method_10681(class_7871<class_2248> blockLookup, class_2487 nbt) {
        if (!nbt.contains("Name", NbtTags.STRING)) {
            return class_2246.field_10124.method_9564();
        }
        class_2960 id = class_2960.parse(nbt.method_10558("Name"));
        Optional<class_2248> block = blockLookup.method_46746(class_5321.method_29179(class_7924.field_41254, id))
                .map(class_6880::comp_349);
        if (block.isEmpty()) {
            return class_2246.field_10124.method_9564();
        }
        class_2680 state = block.get().method_9564();
        class_2487 properties = nbt.method_10562("Properties");
        for (String key : properties.getKeys()) {
            class_2769<?> property = block.get().field_10647.getProperty(key);
            if (property != null) {
                state = withNamedValue(state, property, properties.method_10558(key));
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 withNamedValue(class_2680 state, class_2769<T> property, String name) {
        return property.parse(name).map(value -> state.method_11657(property, value)).orElse(state);
    }
}
