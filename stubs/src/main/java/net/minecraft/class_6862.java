// Stand-in for Minecraft's TagKey (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Names a tag of a registry; its contents come from data (see class_2378.bindTags). */
public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 comp_327) {

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.getValue() + " / " + comp_327 + "]";
    }
}
