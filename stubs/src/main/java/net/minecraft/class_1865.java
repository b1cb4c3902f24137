// Stand-in for Minecraft's RecipeSerializer (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Reads a recipe type from data (codec) and syncs it (packet codec). */
public interface class_1865<T extends class_1860<?>> {

    class_1865<class_1869> field_9035 = register("crafting_shaped", new class_1869.Serializer());

    MapCodec<T> method_53736();

    class_9139<class_9129, T> method_56104();

    private static <S extends class_1865<?>> S register(String id, S serializer) {
        return class_2378.method_10230(class_7923.field_41189, class_2960.method_60656(id), serializer);
    }
}
