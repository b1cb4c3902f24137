// Stand-in for Fabric Loader's FabricLoader (0.16): the side, the game and config folders, the mods and their entrypoints.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;

import java.nio.file.Path;
import java.util.List;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** One instance per listed class of every mod that declares the entrypoint {@code key}, in mod order. */
    <T> List<T> getEntrypoints(String key, Class<T> type);

    boolean isModLoaded(String id);

    EnvType getEnvironmentType();

    Path getGameDir();

    /** {@code <game dir>/config}, created when missing. */
    Path getConfigDir();
}
