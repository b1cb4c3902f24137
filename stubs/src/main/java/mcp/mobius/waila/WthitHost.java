// Stand-in for WTHIT's plugin loading and tooltip gathering (12.x, 1.21.1): plain; reads waila_plugins.json from the class path.
package mcp.mobius.waila;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IClientRegistrar;
import mcp.mobius.waila.api.IEntityAccessor;
import mcp.mobius.waila.api.IEntityComponentProvider;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.IWailaClientPlugin;
import net.minecraft.class_1297;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;

/** The client start calls {@link #load()} once the client is up; {@link #play} gives WTHIT's lines for what it hands over. */
public final class WthitHost {

    private static final List<Map.Entry<Class<?>, IBlockComponentProvider>> blocks = new ArrayList<>();
    private static final List<Map.Entry<Class<?>, IEntityComponentProvider>> entities = new ArrayList<>();
    private static final List<String> plugins = new ArrayList<>();
    /** Every provider on, as WTHIT's defaults. */
    private static final IPluginConfig CONFIG = new IPluginConfig() {};

    private WthitHost() {}

    /**
     * As WTHIT: each waila_plugins.json on the class path maps plugin ids to {"entrypoints": {"client": class}}; each
     * client entrypoint (an IWailaClientPlugin) is created and registers its providers.
     */
    public static synchronized void load() {
        blocks.clear();
        entities.clear();
        plugins.clear();
        IClientRegistrar registrar = new IClientRegistrar() {

            @Override
            public <T> void body(IBlockComponentProvider provider, Class<T> clazz) {
                blocks.add(Map.entry(clazz, provider));
            }

            @Override
            public <T> void body(IEntityComponentProvider provider, Class<T> clazz) {
                entities.add(Map.entry(clazz, provider));
            }
        };
        ClassLoader loader = WthitHost.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("waila_plugins.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> plugin : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        JsonObject entrypoints = plugin.getValue().getAsJsonObject().getAsJsonObject("entrypoints");
                        if (entrypoints != null && entrypoints.has("client")) {
                            Class<?> type = Class.forName(entrypoints.get("client").getAsString(), true, loader);
                            ((IWailaClientPlugin) type.getDeclaredConstructor().newInstance()).register(registrar);
                            plugins.add(plugin.getKey());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create a WTHIT client plugin", e);
        }
    }

    /** The body lines for the block entity looked at from {@code side}: each provider registered for its block or itself. */
    public static synchronized List<class_2561> tooltip(class_2586 blockEntity, class_2350 side) {
        class_2248 block = blockEntity.method_11010().method_26204();
        IBlockAccessor accessor = new IBlockAccessor() {

            @Override
            @SuppressWarnings("unchecked")
            public <T extends class_2586> T getBlockEntity() {
                return (T) blockEntity;
            }

            @Override
            public class_2350 getSide() {
                return side;
            }
        };
        List<class_2561> lines = new ArrayList<>();
        for (Map.Entry<Class<?>, IBlockComponentProvider> entry : blocks) {
            if (entry.getKey().isInstance(block) || entry.getKey().isInstance(blockEntity)) {
                entry.getValue().appendBody(lines::add, accessor, CONFIG);
            }
        }
        return lines;
    }

    /** The body lines for the entity looked at: each provider registered for its class. */
    public static synchronized List<class_2561> tooltip(class_1297 entity) {
        IEntityAccessor accessor = new IEntityAccessor() {

            @Override
            @SuppressWarnings("unchecked")
            public <T extends class_1297> T getEntity() {
                return (T) entity;
            }
        };
        List<class_2561> lines = new ArrayList<>();
        for (Map.Entry<Class<?>, IEntityComponentProvider> entry : entities) {
            if (entry.getKey().isInstance(entity)) {
                entry.getValue().appendBody(lines::add, accessor, CONFIG);
            }
        }
        return lines;
    }

    /** The plugins' ids, then the block's lines (looked at from {@code side}) and the entity's, as plain strings. */
    public static synchronized List<String> play(class_2586 blockEntity, class_2350 side, class_1297 entity) {
        return List.of("plugins: " + plugins, "block from " + side.method_15434() + ": " + tooltip(blockEntity, side),
                "entity: " + tooltip(entity));
    }
}
