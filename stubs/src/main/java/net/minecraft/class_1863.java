// Stand-in for Minecraft's RecipeManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.google.gson.JsonElement;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** The recipes loaded from data, by id. */
public class class_1863 {

    private Map<class_2960, class_8786<?>> recipes = Map.of();

    public Collection<class_8786<?>> method_8126() {
        return Collections.unmodifiableCollection(recipes.values());
    }

    public Optional<class_8786<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(recipes.get(id));
    }

    /** Replaces the recipes (the data loader calls this). */
    void setRecipes(Collection<class_8786<?>> entries) {
        Map<class_2960, class_8786<?>> byId = new LinkedHashMap<>();
        for (class_8786<?> entry : entries) {
            byId.put(entry.comp_1932(), entry);
        }
        this.recipes = byId;
    }

    /** Reads one recipe file: its "type" names the serializer whose codec reads the rest. */
    static DataResult<class_8786<?>> deserialize(class_2960 id, JsonElement json, class_7225.class_7874 registries) {
        if (!json.isJsonObject() || !json.getAsJsonObject().has("type")) {
            return DataResult.error(() -> "Recipe " + id + " has no type");
        }
        String type = json.getAsJsonObject().get("type").getAsString();
        class_1865<?> serializer;
        try {
            serializer = class_7923.field_41189.get(class_2960.parse(type));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Invalid recipe type " + type + " in " + id);
        }
        if (serializer == null) {
            return DataResult.error(() -> "Unknown recipe type " + type + " in " + id);
        }
        return serializer.method_53736().codec().parse(registries.method_57093(JsonOps.INSTANCE), json)
                .map(recipe -> (class_8786<?>) new class_8786<>(id, recipe));
    }
}
