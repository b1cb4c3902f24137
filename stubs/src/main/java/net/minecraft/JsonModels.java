// Stand-in for Minecraft's block-state and JSON model loading and baking (1.21.1): plain, only what the mod's models use.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Reads {@code assets/<ns>/blockstates/*.json} and {@code assets/<ns>/models/*.json} from the class path as vanilla's
 * model loader does: a block-state variant whose {@code name=value} pairs all match names the model, turned by the
 * variant's {@code x} and {@code y} ({@link Turn}); parents are followed for textures, elements and ambient
 * occlusion; each element face bakes into one quad with vanilla's corner order, default UVs, cull face and tint
 * index. {@code minecraft:item/generated} (and {@code item/handheld} above it) gives each layer texture a front and
 * a back quad. A vanilla block without files is a plain cube of its own texture. Not supported: multipart and
 * element rotations (the mod's files use none), and display transforms (nothing draws an item in a display
 * context).
 */
final class JsonModels {

    private static final class_2960 MISSING = class_2960.method_60656("missingno");
    private static final class_2960 GENERATED = class_2960.method_60656("item/generated");
    private static final class_2960 HANDHELD = class_2960.method_60656("item/handheld");

    /** Vanilla cubes with other textures than their own name: up, down, sides. */
    private static final Map<String, String[]> CUBES = Map.of(
            "grass_block", new String[] { "grass_block_top", "dirt", "grass_block_side" },
            "mycelium", new String[] { "mycelium_top", "dirt", "mycelium_side" },
            "hay_block", new String[] { "hay_block_top", "hay_block_top", "hay_block_side" },
            "oak_log", new String[] { "oak_log_top", "oak_log_top", "oak_log" },
            "stripped_oak_log", new String[] { "stripped_oak_log_top", "stripped_oak_log_top", "stripped_oak_log" },
            "sandstone", new String[] { "sandstone_top", "sandstone_bottom", "sandstone" },
            "snow_block", new String[] { "snow", "snow", "snow" });

    /** Vanilla's tinted cube faces (tint index 0): the grass block's top; sugar cane and vine all over. */
    private static final Map<String, Set<class_2350>> TINTED = Map.of(
            "grass_block", Set.of(class_2350.field_11036),
            "sugar_cane", Set.of(class_2350.values()),
            "vine", Set.of(class_2350.values()));

    private final class_1059 atlas;
    private final Map<class_2960, JsonObject> files = new HashMap<>();
    private final Set<class_1091> warned = new HashSet<>();

    JsonModels(class_1059 atlas) {
        this.atlas = atlas;
    }

    void clear() {
        files.clear();
    }

    /** The baked model of a top-level id. */
    class_1087 load(class_1091 id) {
        class_2960 target = id.comp_2875();
        if ("inventory".equals(id.comp_2876())) {
            class_2960 model = class_2960.method_60655(target.method_12836(), "item/" + target.method_12832());
            return bakeOrMissing(id, model, Turn.NONE);
        }
        JsonObject blockState = read(target.method_12836(), "blockstates/" + target.method_12832());
        if (blockState == null) {
            if (target.method_12836().equals("minecraft")) {
                return bake(cube(target.method_12832()), Turn.NONE);
            }
            return missing(id, "no blockstate file");
        }
        JsonObject variants = blockState.getAsJsonObject("variants");
        Map<String, String> properties = properties(id.comp_2876());
        if (variants != null) {
            for (Map.Entry<String, JsonElement> variant : variants.entrySet()) {
                if (matches(variant.getKey(), properties)) {
                    JsonElement value = variant.getValue();
                    JsonObject chosen = value.isJsonArray() ? value.getAsJsonArray().get(0).getAsJsonObject()
                            : value.getAsJsonObject();
                    return bakeOrMissing(id, class_2960.parse(chosen.get("model").getAsString()), Turn.of(chosen));
                }
            }
        }
        return missing(id, "no variant matches");
    }

    private class_1087 bakeOrMissing(class_1091 id, class_2960 model, Turn turn) {
        JsonObject resolved = resolve(model);
        return resolved == null ? missing(id, "no model file " + model) : bake(resolved, turn);
    }

    private class_1087 missing(class_1091 id, String why) {
        if (warned.add(id)) {
            System.err.println("[models] missing model for " + id + ": " + why);
        }
        JsonObject cube = cube(MISSING.method_12832());
        for (String key : new String[] { "up", "down", "side" }) {
            cube.getAsJsonObject("textures").addProperty(key, MISSING.toString());
        }
        return bake(cube, Turn.NONE);
    }

    private static Map<String, String> properties(String variant) {
        Map<String, String> properties = new HashMap<>();
        for (String pair : variant.split(",")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                properties.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        return properties;
    }

    /** "" matches every state; otherwise each {@code name=value} of the key must be the state's. */
    private static boolean matches(String key, Map<String, String> properties) {
        for (Map.Entry<String, String> pair : properties(key).entrySet()) {
            if (!pair.getValue().equals(properties.get(pair.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** A full cube of one texture per face, culled on each face; tinted where vanilla tints it. */
    private static JsonObject cube(String block) {
        String[] textures = CUBES.getOrDefault(block, new String[] { block, block, block });
        JsonObject textureMap = new JsonObject();
        textureMap.addProperty("up", "minecraft:block/" + textures[0]);
        textureMap.addProperty("down", "minecraft:block/" + textures[1]);
        textureMap.addProperty("side", "minecraft:block/" + textures[2]);
        textureMap.addProperty("particle", "#side");
        JsonObject faces = new JsonObject();
        for (class_2350 face : class_2350.values()) {
            JsonObject faceJson = new JsonObject();
            String name = face.getName();
            faceJson.addProperty("texture", face == class_2350.field_11036 ? "#up" : face == class_2350.field_11033
                    ? "#down" : "#side");
            faceJson.addProperty("cullface", name);
            if (TINTED.getOrDefault(block, Set.of()).contains(face)) {
                faceJson.addProperty("tintindex", 0);
            }
            faces.add(name, faceJson);
        }
        JsonObject element = new JsonObject();
        element.add("from", numbers(0, 0, 0));
        element.add("to", numbers(16, 16, 16));
        element.add("faces", faces);
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject model = new JsonObject();
        model.add("textures", textureMap);
        model.add("elements", elements);
        return model;
    }

    private static JsonArray numbers(double... values) {
        JsonArray array = new JsonArray();
        for (double value : values) {
            array.add(value);
        }
        return array;
    }

    /** The model with its parents merged in: textures child first, elements and AO from the nearest. */
    private @Nullable JsonObject resolve(class_2960 id) {
        JsonObject merged = new JsonObject();
        JsonObject textures = new JsonObject();
        merged.add("textures", textures);
        Set<class_2960> seen = new HashSet<>();
        class_2960 current = id;
        while (current != null && seen.add(current)) {
            if (current.equals(GENERATED) || current.method_12832().equals("builtin/generated")) {
                if (!merged.has("elements")) {
                    merged.add("elements", generated(textures));
                    merged.addProperty("generated", true);
                }
                break;
            }
            JsonObject json = current.equals(HANDHELD) ? handheld() : read(current.method_12836(),
                    "models/" + current.method_12832());
            if (json == null) {
                return current == id ? null : merged;
            }
            copyMissing(json.getAsJsonObject("textures"), textures);
            for (String key : new String[] { "elements", "ambientocclusion", "gui_light" }) {
                if (!merged.has(key) && json.has(key)) {
                    merged.add(key, json.get(key));
                }
            }
            current = json.has("parent") ? class_2960.parse(json.get("parent").getAsString()) : null;
        }
        return merged;
    }

    private static JsonObject handheld() {
        JsonObject json = new JsonObject();
        json.addProperty("parent", GENERATED.toString());
        return json;
    }

    private static void copyMissing(@Nullable JsonObject from, JsonObject into) {
        if (from != null) {
            from.entrySet().forEach(entry -> {
                if (!into.has(entry.getKey())) {
                    into.add(entry.getKey(), entry.getValue());
                }
            });
        }
    }

    /** Vanilla's generated item model, flat: per layerN texture a south and a north quad, tint index N. */
    private static JsonArray generated(JsonObject textures) {
        JsonArray elements = new JsonArray();
        for (int layer = 0; textures.has("layer" + layer); layer++) {
            JsonObject faces = new JsonObject();
            for (String side : new String[] { "south", "north" }) {
                JsonObject face = new JsonObject();
                face.addProperty("texture", "#layer" + layer);
                face.add("uv", side.equals("south") ? numbers(0, 0, 16, 16) : numbers(16, 0, 0, 16));
                face.addProperty("tintindex", layer);
                faces.add(side, face);
            }
            JsonObject element = new JsonObject();
            element.add("from", numbers(0, 0, 7.5));
            element.add("to", numbers(16, 16, 8.5));
            element.add("faces", faces);
            elements.add(element);
        }
        return elements;
    }

    private @Nullable JsonObject read(String namespace, String path) {
        class_2960 key = class_2960.method_60655(namespace, path);
        if (files.containsKey(key)) {
            return files.get(key);
        }
        String resource = "assets/" + namespace + "/" + path + ".json";
        JsonObject json = null;
        try (InputStream in = JsonModels.class.getClassLoader().getResourceAsStream(resource)) {
            if (in != null) {
                json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Can't read " + resource, e);
        }
        files.put(key, json);
        return json;
    }

    private class_1058 sprite(JsonObject textures, String reference) {
        String value = reference;
        for (int depth = 0; value != null && value.startsWith("#") && depth < 16; depth++) {
            JsonElement next = textures.get(value.substring(1));
            value = next == null ? null : next.getAsString();
        }
        return atlas.method_4608(value == null || value.startsWith("#") ? MISSING : class_2960.parse(value));
    }

    private class_1087 bake(JsonObject model, Turn turn) {
        JsonObject textures = model.getAsJsonObject("textures");
        List<class_777> unculled = new ArrayList<>();
        Map<class_2350, List<class_777>> culled = new EnumMap<>(class_2350.class);
        JsonArray elements = model.has("elements") ? model.getAsJsonArray("elements") : new JsonArray();
        for (JsonElement elementJson : elements) {
            JsonObject element = elementJson.getAsJsonObject();
            float[] from = floats(element.getAsJsonArray("from"));
            float[] to = floats(element.getAsJsonArray("to"));
            boolean shade = !element.has("shade") || element.get("shade").getAsBoolean();
            for (Map.Entry<String, JsonElement> faceEntry : element.getAsJsonObject("faces").entrySet()) {
                class_2350 face = direction(faceEntry.getKey());
                JsonObject faceJson = faceEntry.getValue().getAsJsonObject();
                float[] uv = faceJson.has("uv") ? floats(faceJson.getAsJsonArray("uv")) : defaultUv(face, from, to);
                int rotation = faceJson.has("rotation") ? faceJson.get("rotation").getAsInt() : 0;
                int tint = faceJson.has("tintindex") ? faceJson.get("tintindex").getAsInt() : -1;
                class_777 quad = quad(face, from, to, uv, rotation, sprite(textures, faceJson.get("texture").getAsString()),
                        tint, shade, turn);
                if (faceJson.has("cullface")) {
                    culled.computeIfAbsent(turn.face(direction(faceJson.get("cullface").getAsString())),
                            key -> new ArrayList<>()).add(quad);
                } else {
                    unculled.add(quad);
                }
            }
        }
        boolean ao = !model.has("ambientocclusion") || model.get("ambientocclusion").getAsBoolean();
        boolean sideLit = !model.has("gui_light") || !model.get("gui_light").getAsString().equals("front");
        return new BasicModel(unculled, culled, ao, !model.has("generated"), sideLit,
                sprite(textures, textures.has("particle") ? "#particle" : "#missing"));
    }

    private static float[] floats(JsonArray array) {
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.get(i).getAsFloat();
        }
        return values;
    }

    private static class_2350 direction(String name) {
        for (class_2350 direction : class_2350.values()) {
            if (direction.getName().equals(name)) {
                return direction;
            }
        }
        throw new IllegalArgumentException("Unknown face " + name);
    }

    /** Vanilla's UVs for a face without "uv": the element's extent seen from that face, in sixteenths. */
    private static float[] defaultUv(class_2350 face, float[] from, float[] to) {
        return switch (face) {
            case field_11033 -> new float[] { from[0], 16 - to[2], to[0], 16 - from[2] };
            case field_11036 -> new float[] { from[0], from[2], to[0], to[2] };
            case field_11043 -> new float[] { 16 - to[0], 16 - to[1], 16 - from[0], 16 - from[1] };
            case field_11035 -> new float[] { from[0], 16 - to[1], to[0], 16 - from[1] };
            case field_11039 -> new float[] { from[2], 16 - to[1], to[2], 16 - from[1] };
            case field_11034 -> new float[] { 16 - to[2], 16 - to[1], 16 - from[2], 16 - from[1] };
        };
    }

    /** Where vanilla's default UVs put a point (in blocks) of a face, in sixteenths: what uvlock keeps in place. */
    private static float[] lockedUv(class_2350 face, float[] point) {
        float x = point[0] * 16, y = point[1] * 16, z = point[2] * 16;
        return switch (face) {
            case field_11033 -> new float[] { x, 16 - z };
            case field_11036 -> new float[] { x, z };
            case field_11043 -> new float[] { 16 - x, 16 - y };
            case field_11035 -> new float[] { x, 16 - y };
            case field_11039 -> new float[] { z, 16 - y };
            case field_11034 -> new float[] { 16 - z, 16 - y };
        };
    }

    /**
     * One face of an element as vanilla bakes it: corners in vanilla's order for the face, vertex i taking
     * (u1, v1), (u1, v2), (u2, v2), (u2, v1) shifted by the face's UV rotation; positions in blocks. The variant's
     * turn then moves each corner and the face, its UVs going along unless it locks them.
     */
    private static class_777 quad(class_2350 face, float[] from, float[] to, float[] uv, int rotation,
            class_1058 sprite, int tint, boolean shade, Turn turn) {
        float x1 = from[0] / 16F, y1 = from[1] / 16F, z1 = from[2] / 16F;
        float x2 = to[0] / 16F, y2 = to[1] / 16F, z2 = to[2] / 16F;
        float[][] corners = switch (face) {
            case field_11033 -> new float[][] { { x1, y1, z2 }, { x1, y1, z1 }, { x2, y1, z1 }, { x2, y1, z2 } };
            case field_11036 -> new float[][] { { x1, y2, z1 }, { x1, y2, z2 }, { x2, y2, z2 }, { x2, y2, z1 } };
            case field_11043 -> new float[][] { { x2, y2, z1 }, { x2, y1, z1 }, { x1, y1, z1 }, { x1, y2, z1 } };
            case field_11035 -> new float[][] { { x1, y2, z2 }, { x1, y1, z2 }, { x2, y1, z2 }, { x2, y2, z2 } };
            case field_11039 -> new float[][] { { x1, y2, z1 }, { x1, y1, z1 }, { x1, y1, z2 }, { x1, y2, z2 } };
            case field_11034 -> new float[][] { { x2, y2, z2 }, { x2, y1, z2 }, { x2, y1, z1 }, { x2, y2, z1 } };
        };
        class_2350 turned = turn.face(face);
        int normal = (turned.method_10148() * 127 & 0xFF) | (turned.method_10164() * 127 & 0xFF) << 8
                | (turned.method_10165() * 127 & 0xFF) << 16;
        int[] data = new int[32];
        for (int i = 0; i < 4; i++) {
            float[] corner = turn.point(corners[i]);
            int index = (i + rotation / 90) % 4;
            float[] locked = turn.uvlock() ? lockedUv(turned, corner) : null;
            float u = (locked != null ? locked[0] : index == 0 || index == 1 ? uv[0] : uv[2]) / 16F;
            float v = (locked != null ? locked[1] : index == 0 || index == 3 ? uv[1] : uv[3]) / 16F;
            int o = i * 8;
            data[o] = Float.floatToRawIntBits(corner[0]);
            data[o + 1] = Float.floatToRawIntBits(corner[1]);
            data[o + 2] = Float.floatToRawIntBits(corner[2]);
            data[o + 3] = -1;
            data[o + 4] = Float.floatToRawIntBits(sprite.method_4594() + (sprite.method_4577() - sprite.method_4594()) * u);
            data[o + 5] = Float.floatToRawIntBits(sprite.method_4593() + (sprite.method_4575() - sprite.method_4593()) * v);
            data[o + 7] = normal;
        }
        return new class_777(data, tint, turned, sprite, shade);
    }

    /**
     * A block-state variant's {@code x} and {@code y} as vanilla's ModelRotation applies them, about the block's
     * centre: first x quarter turns about the X axis (x 90 turns up to north), then y about the Y axis (y 90 turns
     * north to east). With {@code uvlock} each vertex takes the default UV of where it lands, so the texture stays
     * where the world has it (the mod's turned faces give no {@code uv} of their own).
     */
    private record Turn(int x, int y, boolean uvlock) {

        static final Turn NONE = new Turn(0, 0, false);

        static Turn of(JsonObject variant) {
            return new Turn(quarters(variant, "x"), quarters(variant, "y"),
                    variant.has("uvlock") && variant.get("uvlock").getAsBoolean());
        }

        /** 0, 90, 180 or 270 degrees as quarter turns; vanilla knows no other. */
        private static int quarters(JsonObject variant, String axis) {
            int degrees = variant.has(axis) ? variant.get(axis).getAsInt() : 0;
            if (degrees < 0 || degrees > 270 || degrees % 90 != 0) {
                throw new IllegalArgumentException("Invalid variant rotation " + axis + ": " + degrees);
            }
            return degrees / 90;
        }

        /** A position in blocks, turned. */
        float[] point(float[] position) {
            return turn(position, 1);
        }

        class_2350 face(class_2350 face) {
            float[] vector = turn(new float[] { face.method_10148(), face.method_10164(), face.method_10165() }, 0);
            return class_2350.method_10147(vector[0], vector[1], vector[2]);
        }

        /** Quarter turns of a position in a cube spanning 0 to {@code span} on each axis (0: a vector). */
        private float[] turn(float[] position, float span) {
            float px = position[0], py = position[1], pz = position[2];
            for (int i = 0; i < x; i++) {
                float was = py;
                py = pz;
                pz = span - was;
            }
            for (int i = 0; i < y; i++) {
                float was = px;
                px = span - pz;
                pz = was;
            }
            return new float[] { px, py, pz };
        }
    }

    /** Vanilla's BasicBakedModel: fixed quads per cull face. */
    private record BasicModel(List<class_777> unculled, Map<class_2350, List<class_777>> culled, boolean ao,
            boolean depth, boolean sideLit, class_1058 particle) implements class_1087 {

        @Override
        public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 face, class_5819 random) {
            return face == null ? unculled : culled.getOrDefault(face, List.of());
        }

        @Override
        public boolean method_4708() {
            return ao;
        }

        @Override
        public boolean method_4712() {
            return depth;
        }

        @Override
        public boolean method_24304() {
            return sideLit;
        }

        @Override
        public boolean method_4713() {
            return false;
        }

        @Override
        public class_1058 method_4711() {
            return particle;
        }

        @Override
        public class_809 method_4709() {
            return class_809.NONE;
        }

        @Override
        public class_806 method_4710() {
            return class_806.field_4292;
        }
    }
}
