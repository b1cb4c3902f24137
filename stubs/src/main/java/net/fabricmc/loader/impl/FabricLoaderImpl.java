// Stand-in for Fabric Loader's FabricLoaderImpl: reads each fabric.mod.json on the class path, its mixin configs and entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

public final class FabricLoaderImpl implements FabricLoader {

    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, JsonObject> mods = new LinkedHashMap<>();
    private final Map<String, Object> entrypointInstances = new HashMap<>();
    private EnvType env = EnvType.SERVER;
    private ClassLoader gameLoader;

    private FabricLoaderImpl() {}

    /**
     * Reads every fabric.mod.json that {@code gameLoader} finds; entrypoint classes are then loaded through it.
     * Without a call (a plain unit test), the mods are read from this class's loader on first use.
     */
    public synchronized void load(EnvType env, ClassLoader gameLoader) {
        this.env = env;
        this.gameLoader = gameLoader;
        mods.clear();
        entrypointInstances.clear();
        try {
            for (URL url : Collections.list(gameLoader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    String id = mod.get("id").getAsString();
                    if (mods.putIfAbsent(id, mod) != null) {
                        throw new IllegalStateException("Mod " + id + " is on the class path twice (" + url + ")");
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each mod's fabric.mod.json by mod id, in class-path order. */
    public synchronized Map<String, JsonObject> mods() {
        if (gameLoader == null) {
            load(env, FabricLoaderImpl.class.getClassLoader());
        }
        return Collections.unmodifiableMap(mods);
    }

    /** The mod's mixin configs, those marked for the other side left out. */
    public List<String> mixinConfigs(JsonObject mod) {
        List<String> configs = new ArrayList<>();
        if (mod.has("mixins")) {
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                if (entry.isJsonPrimitive()) {
                    configs.add(entry.getAsString());
                } else if (matchesSide(entry.getAsJsonObject())) {
                    configs.add(entry.getAsJsonObject().get("config").getAsString());
                }
            }
        }
        return configs;
    }

    private boolean matchesSide(JsonObject entry) {
        String side = entry.has("environment") ? entry.get("environment").getAsString() : "*";
        return side.equals("*") || side.toUpperCase(Locale.ROOT).equals(env.name());
    }

    @Override
    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String modId : mods().keySet()) {
            result.addAll(getEntrypoints(modId, key, type));
        }
        return result;
    }

    /** The entrypoints of {@code key} that the mod {@code modId} declares (Fabric's entrypoint containers tell it). */
    public synchronized <T> List<T> getEntrypoints(String modId, String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        JsonObject mod = mods().get(modId);
        JsonObject entrypoints = mod == null ? null : mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(key)) {
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                String value = entry.isJsonObject()
                        ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                // Only a plain class name is read here; the object's "adapter" key is ignored and
                // the class is created through its no-argument constructor. This differs from
                // Fabric Loader, whose default adapter also accepts "Class::field" and
                // "Class::method" values and which can hand entrypoints to other language
                // adapters.
                result.add(type.cast(entrypointInstances.computeIfAbsent(value, this::instantiate)));
            }
        }
        return result;
    }

    private Object instantiate(String className) {
        try {
            return Class.forName(className, true, gameLoader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create entrypoint " + className, e);
        }
    }

    /** Calls each entrypoint of {@code key}; every one runs, and the failures are then thrown together. */
    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> call) {
        RuntimeException failure = null;
        for (T entrypoint : getEntrypoints(key, type)) {
            try {
                call.accept(entrypoint);
            } catch (Throwable t) {
                if (failure == null) {
                    failure = new RuntimeException("Could not execute entrypoint stage '" + key + "' due to errors", t);
                } else {
                    failure.addSuppressed(t);
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    /** A mod is loaded when a fabric.mod.json declares it, as its id or among the ids it "provides". */
    @Override
    public boolean isModLoaded(String id) {
        // Only ids named by a fabric.mod.json count here, so "minecraft" and "java" are loaded
        // only if such a file declares them. In Fabric Loader both are built-in mods that are
        // reported as loaded without any file.
        for (Map.Entry<String, JsonObject> mod : mods().entrySet()) {
            JsonElement provides = mod.getValue().get("provides");
            if (mod.getKey().equals(id)
                    || provides != null && provides.getAsJsonArray().contains(new JsonPrimitive(id))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public EnvType getEnvironmentType() {
        return env;
    }

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
    }

    @Override
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }
}
