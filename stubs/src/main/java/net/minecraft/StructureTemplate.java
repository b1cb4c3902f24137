// Stand-in for Minecraft's StructureTemplate and its manager (1.21.1), for the game-test structures in SNBT: plain, block states only.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * A structure read from {@code data/<ns>/gametest/structure/<path>.snbt} (vanilla's SNBT form: {@code size},
 * {@code data} with each block's {@code pos} and {@code state} string, and {@code palette}): the block states it
 * places. Its size, block-entity data and entities are not read.
 */
public final class StructureTemplate {

    private static Map<class_2960, StructureTemplate> loaded = Map.of();

    private final Map<class_2338, class_2680> blocks;

    private StructureTemplate(Map<class_2338, class_2680> blocks) {
        this.blocks = blocks;
    }

    /** The loaded structure with this id (e.g. {@code telsadex:empty}). */
    public static Optional<StructureTemplate> get(class_2960 id) {
        return Optional.ofNullable(loaded.get(id));
    }

    /** Sets each of the structure's blocks, relative to {@code origin} (its low corner), as vanilla's place does with flags 2. */
    public void place(class_1937 world, class_2338 origin) {
        blocks.forEach((pos, state) -> world.method_8652(origin.method_10081(pos), state, 2));
    }

    static int loadAll(List<DataPackLoader.Resource> files) {
        loaded = DataPackLoader.readEach(files, "gametest/structure", ".snbt", "structure", (id, text) -> read(Snbt.parseCompound(text)));
        return loaded.size();
    }

    private static StructureTemplate read(class_2487 nbt) {
        Map<class_2338, class_2680> blocks = new HashMap<>();
        class_2499 data = nbt.method_10554("data", NbtTags.COMPOUND);
        for (int i = 0; i < data.size(); i++) {
            class_2487 block = data.method_10602(i);
            class_2499 pos = block.method_10554("pos", NbtTags.INT);
            blocks.put(new class_2338(pos.getInt(0), pos.getInt(1), pos.getInt(2)), parseState(block.method_10558("state")));
        }
        return new StructureTemplate(Map.copyOf(blocks));
    }

    /** A state as SNBT structures write it: {@code minecraft:oak_stairs{facing:east,half:bottom}}. */
    private static class_2680 parseState(String text) {
        int brace = text.indexOf('{');
        class_2960 id = class_2960.parse(brace < 0 ? text : text.substring(0, brace));
        if (!class_7923.field_41175.containsId(id)) {
            throw new IllegalArgumentException("Unknown block " + id);
        }
        class_2248 block = class_7923.field_41175.get(id);
        class_2680 state = block.method_9564();
        List<String> pairs = new ArrayList<>();
        if (brace >= 0) {
            String inner = text.substring(brace + 1, text.lastIndexOf('}')).trim();
            pairs.addAll(inner.isEmpty() ? List.of() : List.of(inner.split(",")));
        }
        for (String pair : pairs) {
            String[] nameValue = pair.split(":", 2);
            class_2769<?> property = block.field_10647.getProperty(nameValue[0].trim());
            if (property == null || nameValue.length < 2) {
                throw new IllegalArgumentException("Block " + id + " has no property " + pair);
            }
            state = with(state, property, nameValue[1].trim());
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        return state.method_11657(property, property.parse(value).orElseThrow(
                () -> new IllegalArgumentException("Property " + property.method_11899() + " can't take " + value)));
    }
}
