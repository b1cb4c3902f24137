// Stand-in for Minecraft's Advancement (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An advancement as read from data: its rewards and criteria (each criterion by name, with its trigger id).
 * Parent, display, requirements and the criteria's conditions are not modelled.
 */
public record class_161(class_170 comp_1914, Map<String, class_2960> comp_1915) {

    /** Reads an advancement file; throws IllegalArgumentException when it is malformed. */
    static class_161 fromJson(JsonObject json) {
        class_170 rewards = class_170.NONE;
        if (json.has("rewards")) {
            JsonObject object = json.getAsJsonObject("rewards");
            List<class_2960> recipes = new ArrayList<>();
            if (object.has("recipes")) {
                for (JsonElement recipe : object.getAsJsonArray("recipes")) {
                    recipes.add(class_2960.parse(recipe.getAsString()));
                }
            }
            rewards = new class_170(List.copyOf(recipes));
        }
        if (!json.has("criteria") || json.getAsJsonObject("criteria").size() == 0) {
            throw new IllegalArgumentException("Advancement criteria cannot be empty");
        }
        Map<String, class_2960> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
            criteria.put(entry.getKey(), class_2960.parse(entry.getValue().getAsJsonObject().get("trigger").getAsString()));
        }
        return new class_161(rewards, Map.copyOf(criteria));
    }
}
