// Stand-in for Fabric Loader's Knot class loader: defines the game's and the mods' classes itself, each through Mixin's transformer.
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Classes under {@link #GAME_PACKAGES} (Minecraft, the other stand-ins and the mod) are read from the parent's class
 * path and defined here after Mixin's transformer has seen them; everything else (the JDK, Mixin, the libraries, the
 * loader itself) comes from the parent, so both sides share those.
 */
public final class GameClassLoader extends ClassLoader {

    static {
        registerAsParallelCapable();
    }

    /** The game's packages: Minecraft and the other stand-ins, Fabric API, the loader's game side, the mod. */
    private static final String[] GAME_PACKAGES = {
        "net.minecraft.", "com.mojang.", "net.fabricmc.fabric.", "net.fabricmc.loader.impl.game.", "com.telsadex.",
        // the integration hosts' stand-ins
        "com.terraformersmc.modmenu.", "mezz.jei.", "me.shedaniel.", "dev.emi.", "snownee.jade.", "mcp.mobius.waila.",
    };

    private volatile IMixinTransformer transformer;

    GameClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    static boolean isGameClass(String name) {
        for (String prefix : GAME_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** From now on every game class defined here goes through {@code transformer}. */
    void setTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    /** The untransformed bytes of a class on the class path, or null. Names may use dots or slashes. */
    byte[] readClassBytes(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isGameClass(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = readClassBytes(name);
                IMixinTransformer mixins = transformer;
                if (mixins != null) {
                    // null bytes ask Mixin for a class it generates itself
                    bytes = mixins.transformClassBytes(name, name, bytes);
                }
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}
