// Stand-in for Minecraft's server data loading (1.21.1: the data packs' tags, loot tables, recipes, advancements, structures): plain, only what the shipped files use.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.server.MinecraftServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Reads every {@code data/} folder on the class path (the mod's and the stand-in's, folders or jars, in class-path
 * order, as the packs of a server) once the registries are filled and the main entrypoints have run: tags, loot
 * tables, recipes, advancements and structures, in that order. A file that does not parse is reported and skipped,
 * as vanilla does.
 */
public final class DataPackLoader {

    /** One file under {@code data/}: its path there ({@code <namespace>/<kind>/<path>}) and its text. */
    record Resource(String path, String text) {

        String namespace() {
            return path.substring(0, path.indexOf('/'));
        }

        /** The file's id within the folder {@code dir} of its namespace, without the extension. */
        class_2960 id(String dir, String extension) {
            String rest = path.substring(namespace().length() + 1 + dir.length() + 1);
            return class_2960.method_60655(namespace(), rest.substring(0, rest.length() - extension.length()));
        }

        boolean in(String dir, String extension) {
            return path.indexOf('/') > 0 && path.startsWith(namespace() + "/" + dir + "/") && path.endsWith(extension);
        }
    }

    private DataPackLoader() {
    }

    /** Loads the data into the registries, the block loot hook, the server's recipe manager and advancement loader. */
    public static void load(MinecraftServer server) {
        List<Resource> files = readAll();
        List<String> report = new ArrayList<>();
        for (class_2378<?> registry : List.of(class_7923.field_41175, class_7923.field_41178, class_7923.FLUID,
                class_7923.field_41177)) {
            report.add(loadTags(files, registry));
        }
        LootTables lootTables = LootTables.load(files);
        class_2248.lootHook = lootTables::drops;
        report.add(lootTables.size() + " loot tables");
        report.add(loadRecipes(files, server) + " recipes");
        report.add(loadAdvancements(files, server) + " advancements");
        report.add(StructureTemplate.loadAll(files) + " structures");
        System.out.println("[data] loaded " + String.join(", ", report));
    }

    static void warn(String message) {
        System.out.println("[data] " + message);
    }

    // ---- the files ----

    private static List<Resource> readAll() {
        List<Resource> files = new ArrayList<>();
        try {
            Set<String> roots = new LinkedHashSet<>();
            for (URL url : Collections.list(DataPackLoader.class.getClassLoader().getResources("data"))) {
                if (!roots.add(url.toString())) {
                    continue;
                }
                if (url.getProtocol().equals("jar")) {
                    readJar(url, files);
                } else {
                    readFolder(Path.of(url.toURI()), files);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    private static void readFolder(Path root, List<Resource> files) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(Files::isRegularFile).sorted().toList()) {
                files.add(new Resource(root.relativize(file).toString().replace('\\', '/'), Files.readString(file)));
            }
        }
    }

    private static void readJar(URL url, List<Resource> files) throws IOException {
        JarURLConnection connection = (JarURLConnection) url.openConnection();
        connection.setUseCaches(false);
        try (JarFile jar = connection.getJarFile()) {
            List<JarEntry> entries = Collections.list(jar.entries()).stream()
                    .filter(e -> !e.isDirectory() && e.getName().startsWith("data/"))
                    .sorted((a, b) -> a.getName().compareTo(b.getName())).toList();
            for (JarEntry entry : entries) {
                try (InputStream in = jar.getInputStream(entry)) {
                    files.add(new Resource(entry.getName().substring("data/".length()),
                            new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
        }
    }

    /** The files in {@code <namespace>/<dir>/} with that extension, read by id; a file that does not read is reported and skipped. */
    static <T> Map<class_2960, T> readEach(List<Resource> files, String dir, String extension, String what,
            BiFunction<class_2960, String, T> read) {
        Map<class_2960, T> loaded = new LinkedHashMap<>();
        for (Resource file : files) {
            if (file.in(dir, extension)) {
                class_2960 id = file.id(dir, extension);
                try {
                    loaded.put(id, read.apply(id, file.text()));
                } catch (RuntimeException e) {
                    warn("Couldn't load " + what + " " + id + ": " + e.getMessage());
                }
            }
        }
        return loaded;
    }

    // ---- tags (vanilla TagGroupLoader) ----

    /** One line of a tag file: an entry id or a {@code #tag}, and whether a missing one fails the tag. */
    private record TagEntry(class_2960 id, boolean tag, boolean required) {

        static TagEntry parse(JsonElement json) {
            String value = json.isJsonObject() ? json.getAsJsonObject().get("id").getAsString() : json.getAsString();
            boolean required = !json.isJsonObject() || !json.getAsJsonObject().has("required")
                    || json.getAsJsonObject().get("required").getAsBoolean();
            boolean tag = value.startsWith("#");
            return new TagEntry(class_2960.parse(tag ? value.substring(1) : value), tag, required);
        }
    }

    /**
     * The tags of one registry from {@code data/<ns>/tags/<registry>/**.json}: the files of one tag merge (a file with
     * {@code "replace": true} drops what came before), {@code #} references resolve, optional entries that are absent
     * are left out, and a tag missing a required entry (or in a cycle) is reported and not loaded.
     */
    private static <T> String loadTags(List<Resource> files, class_2378<T> registry) {
        String dir = "tags/" + registry.getKey().getValue().method_12832();
        Map<class_2960, List<TagEntry>> raw = new LinkedHashMap<>();
        for (Resource file : files) {
            if (!file.in(dir, ".json")) {
                continue;
            }
            class_2960 id = file.id(dir, ".json");
            try {
                JsonObject json = JsonParser.parseString(file.text()).getAsJsonObject();
                List<TagEntry> entries = new ArrayList<>();
                for (JsonElement value : json.getAsJsonArray("values")) {
                    entries.add(TagEntry.parse(value));
                }
                if (json.has("replace") && json.get("replace").getAsBoolean()) {
                    raw.remove(id);
                }
                raw.computeIfAbsent(id, k -> new ArrayList<>()).addAll(entries);
            } catch (RuntimeException e) {
                warn("Couldn't read tag " + id + " from " + file.path() + ": " + e);
            }
        }
        Map<class_2960, Set<T>> built = new HashMap<>();
        Map<class_6862<T>, Collection<T>> tags = new HashMap<>();
        for (class_2960 id : raw.keySet()) {
            Set<T> entries = buildTag(registry, raw, id, built, new LinkedHashSet<>());
            if (entries != null) {
                tags.put(class_6862.method_40092(registry.getKey(), id), entries);
            }
        }
        registry.bindTags(tags);
        return tags.size() + " " + registry.getKey().getValue().method_12832() + " tags";
    }

    /** The tag's entries, or null (reported) when a required entry or tag is missing or the tag refers to itself. */
    private static <T> Set<T> buildTag(class_2378<T> registry, Map<class_2960, List<TagEntry>> raw, class_2960 id,
            Map<class_2960, Set<T>> built, Set<class_2960> building) {
        if (built.containsKey(id)) {
            return built.get(id);
        }
        if (!building.add(id)) {
            warn("Tag " + id + " of " + registry.getKey().getValue() + " refers to itself");
            return null;
        }
        Set<T> entries = new LinkedHashSet<>();
        List<String> missing = new ArrayList<>();
        for (TagEntry entry : raw.get(id)) {
            if (entry.tag()) {
                Set<T> referenced = raw.containsKey(entry.id()) ? buildTag(registry, raw, entry.id(), built, building) : null;
                if (referenced != null) {
                    entries.addAll(referenced);
                } else if (entry.required()) {
                    missing.add("#" + entry.id());
                }
            } else if (registry.containsId(entry.id())) {
                entries.add(registry.get(entry.id()));
            } else if (entry.required()) {
                missing.add(entry.id().toString());
            }
        }
        building.remove(id);
        if (!missing.isEmpty()) {
            warn("Couldn't load tag " + id + " of " + registry.getKey().getValue() + " as it is missing " + missing);
            entries = null;
        }
        built.put(id, entries);
        return entries;
    }

    // ---- recipes and advancements ----

    private static int loadRecipes(List<Resource> files, MinecraftServer server) {
        Map<class_2960, class_8786<?>> recipes = readEach(files, "recipe", ".json", "recipe",
                (id, text) -> class_1863.deserialize(id, JsonParser.parseString(text), server.getRegistryManager()).getOrThrow());
        server.getRecipeManager().setRecipes(recipes.values());
        return recipes.size();
    }

    private static int loadAdvancements(List<Resource> files, MinecraftServer server) {
        Map<class_2960, class_8779> advancements = readEach(files, "advancement", ".json", "advancement",
                (id, text) -> new class_8779(id, class_161.fromJson(JsonParser.parseString(text).getAsJsonObject())));
        server.method_3851().load(advancements);
        return advancements.size();
    }
}
