// Stand-in for Minecraft's block loot tables (1.21.1: LootTable, LootPool, ItemEntry, the conditions and functions the shipped files use): plain.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * The loot tables from {@code data/<ns>/loot_table/**.json}, and the drops of a broken block from its table
 * {@code <ns>:blocks/<path>} (none without one). Pools with a constant number of rolls; {@code minecraft:item}
 * entries (picked by weight among those whose conditions pass); the conditions {@code survives_explosion},
 * {@code block_state_property} (exact values) and {@code any_of}; the function {@code set_components}, each with
 * its own conditions. A table using anything else is reported and not loaded.
 */
final class LootTables {

    /** What a drop is rolled for: the broken state, the world's random and the explosion that broke it, if any. */
    private record Context(class_2680 state, class_5819 random, class_1927 explosion) {
    }

    private record Entry(class_1792 item, int weight, Predicate<Context> condition, List<Function> functions) {
    }

    private record Function(Predicate<Context> condition, UnaryOperator<class_1799> apply) {
    }

    private record Pool(int rolls, Predicate<Context> condition, List<Entry> entries, List<Function> functions) {
    }

    private record Table(List<Pool> pools, List<Function> functions) {
    }

    private final Map<class_2960, Table> tables;

    private LootTables(Map<class_2960, Table> tables) {
        this.tables = tables;
    }

    static LootTables load(List<DataPackLoader.Resource> files) {
        return new LootTables(DataPackLoader.readEach(files, "loot_table", ".json", "loot table",
                (id, text) -> table(JsonParser.parseString(text).getAsJsonObject())));
    }

    int size() {
        return tables.size();
    }

    /** The loot hook of class_2248: the stacks the block's table gives for this state (vanilla getDroppedStacks). */
    List<class_1799> drops(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 breaker,
            class_1799 tool, class_1927 explosion) {
        class_2960 block = class_7923.field_41175.method_10221(state.method_26204());
        Table table = tables.get(class_2960.method_60655(block.method_12836(), "blocks/" + block.method_12832()));
        if (table == null) {
            return List.of();
        }
        // vanilla gives the explosion radius to the loot context only for explosions that decay their drops
        boolean decays = explosion != null && explosion.getDestructionType() == class_1927.DestructionType.DESTROY_WITH_DECAY;
        Context context = new Context(state, world.field_9229, decays ? explosion : null);
        List<class_1799> drops = new ArrayList<>();
        for (Pool pool : table.pools()) {
            if (!pool.condition().test(context)) {
                continue;
            }
            for (int roll = 0; roll < pool.rolls(); roll++) {
                Entry entry = pick(pool.entries(), context);
                if (entry != null) {
                    class_1799 stack = new class_1799(entry.item());
                    stack = apply(entry.functions(), stack, context);
                    stack = apply(pool.functions(), stack, context);
                    stack = apply(table.functions(), stack, context);
                    if (!stack.method_7960()) {
                        drops.add(stack);
                    }
                }
            }
        }
        return drops;
    }

    /** One entry among those whose conditions pass, picked at random by weight; null when none passes. */
    private static Entry pick(List<Entry> entries, Context context) {
        List<Entry> passing = entries.stream().filter(e -> e.condition().test(context)).toList();
        int total = passing.stream().mapToInt(Entry::weight).sum();
        if (passing.size() == 1 || total <= 0) {
            return passing.isEmpty() ? null : passing.get(0);
        }
        int choice = context.random().nextInt(total);
        for (Entry entry : passing) {
            choice -= entry.weight();
            if (choice < 0) {
                return entry;
            }
        }
        return null;
    }

    private static class_1799 apply(List<Function> functions, class_1799 stack, Context context) {
        for (Function function : functions) {
            if (function.condition().test(context)) {
                stack = function.apply().apply(stack);
            }
        }
        return stack;
    }

    // ---- reading ----

    private static Table table(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        for (JsonElement pool : array(json, "pools")) {
            pools.add(pool(pool.getAsJsonObject()));
        }
        return new Table(pools, functions(json));
    }

    private static Pool pool(JsonObject json) {
        if (!json.get("rolls").isJsonPrimitive()) {
            throw new IllegalArgumentException("Only a constant number of rolls is read: " + json.get("rolls"));
        }
        List<Entry> entries = new ArrayList<>();
        for (JsonElement entry : array(json, "entries")) {
            entries.add(entry(entry.getAsJsonObject()));
        }
        return new Pool(json.get("rolls").getAsInt(), conditions(json), entries, functions(json));
    }

    private static Entry entry(JsonObject json) {
        String type = json.get("type").getAsString();
        if (!type.equals("minecraft:item")) {
            throw new IllegalArgumentException("Unread entry type " + type);
        }
        class_2960 id = class_2960.parse(json.get("name").getAsString());
        if (!class_7923.field_41178.containsId(id)) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        return new Entry(class_7923.field_41178.get(id), weight, conditions(json), functions(json));
    }

    private static List<Function> functions(JsonObject json) {
        List<Function> functions = new ArrayList<>();
        for (JsonElement element : array(json, "functions")) {
            JsonObject function = element.getAsJsonObject();
            String type = function.get("function").getAsString();
            if (!type.equals("minecraft:set_components")) {
                throw new IllegalArgumentException("Unread function " + type);
            }
            functions.add(new Function(conditions(function), setComponents(function.getAsJsonObject("components"))));
        }
        return functions;
    }

    /** minecraft:set_components: each component decoded by its type's codec and set on the stack. */
    private static UnaryOperator<class_1799> setComponents(JsonObject components) {
        List<UnaryOperator<class_1799>> setters = new ArrayList<>();
        for (Map.Entry<String, JsonElement> component : components.entrySet()) {
            class_2960 id = class_2960.parse(component.getKey());
            class_9331<?> type = class_7923.field_49658.get(id);
            if (type == null || type.getCodec() == null) {
                throw new IllegalArgumentException("Unknown or unsaved component " + id);
            }
            setters.add(setter(type, component.getValue()));
        }
        return stack -> {
            class_1799 result = stack.method_7972();
            setters.forEach(setter -> setter.apply(result));
            return result;
        };
    }

    private static <T> UnaryOperator<class_1799> setter(class_9331<T> type, JsonElement json) {
        T value = type.getCodec().parse(class_5455.INSTANCE.method_57093(JsonOps.INSTANCE), json)
                .getOrThrow(message -> new IllegalArgumentException("Component " + type + ": " + message));
        return stack -> {
            stack.method_57379(type, value);
            return stack;
        };
    }

    /** All of the conditions in the object's "conditions" (none: always). */
    private static Predicate<Context> conditions(JsonObject json) {
        Predicate<Context> all = context -> true;
        for (JsonElement condition : array(json, "conditions")) {
            all = all.and(condition(condition.getAsJsonObject()));
        }
        return all;
    }

    private static Predicate<Context> condition(JsonObject json) {
        String type = json.get("condition").getAsString();
        return switch (type) {
            // vanilla SurvivesExplosionLootCondition: 1 in the explosion's radius survives
            case "minecraft:survives_explosion" -> context -> context.explosion() == null
                    || context.random().method_43057() <= 1.0F / context.explosion().getPower();
            case "minecraft:any_of" -> {
                Predicate<Context> any = context -> false;
                for (JsonElement term : array(json, "terms")) {
                    any = any.or(condition(term.getAsJsonObject()));
                }
                yield any;
            }
            case "minecraft:block_state_property" -> blockStateProperty(json);
            default -> throw new IllegalArgumentException("Unread condition " + type);
        };
    }

    /** minecraft:block_state_property: the state is of the block and each named property has the exact value. */
    private static Predicate<Context> blockStateProperty(JsonObject json) {
        class_2960 id = class_2960.parse(json.get("block").getAsString());
        if (!class_7923.field_41175.containsId(id)) {
            throw new IllegalArgumentException("Unknown block " + id);
        }
        class_2248 block = class_7923.field_41175.get(id);
        Map<class_2769<?>, String> values = new HashMap<>();
        if (json.has("properties")) {
            for (Map.Entry<String, JsonElement> property : json.getAsJsonObject("properties").entrySet()) {
                class_2769<?> found = block.field_10647.getProperty(property.getKey());
                if (found == null) {
                    throw new IllegalArgumentException("Block " + id + " has no property " + property.getKey());
                }
                if (!property.getValue().isJsonPrimitive()) {
                    throw new IllegalArgumentException("Only exact property values are read: " + property.getValue());
                }
                values.put(found, property.getValue().getAsString());
            }
        }
        return context -> context.state().method_27852(block) && values.entrySet().stream()
                .allMatch(v -> v.getKey().nameOf(context.state().getEntries().get(v.getKey())).equals(v.getValue()));
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }
}
