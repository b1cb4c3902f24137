// Stand-in for Fabric Loader's FabricLoader: the game directory, its config folder and the mods found on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return Instance.LOADER;
    }

    Path getConfigDir();

    boolean isModLoaded(String id);

    /** The loader: the game directory is the working directory, or {@code -Dfabric.gameDir}. */
    final class Instance implements FabricLoader {

        static final Instance LOADER = new Instance();

        private final Map<String, JsonObject> mods = new LinkedHashMap<>();

        private Instance() {
            try {
                for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                        mods.put(mod.get("id").getAsString(), mod);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /** Each mod's fabric.mod.json, by mod id, in class-path order. */
        public Map<String, JsonObject> mods() {
            return Collections.unmodifiableMap(mods);
        }

        public Path getGameDir() {
            return Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
        }

        @Override
        public Path getConfigDir() {
            return getGameDir().resolve("config");
        }

        @Override
        public boolean isModLoaded(String id) {
            return mods.containsKey(id);
        }
    }
}
