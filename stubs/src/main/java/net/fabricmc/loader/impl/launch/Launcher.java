// Stand-in for Fabric Loader's Knot launcher: reads the mods, applies their mixins, calls the entrypoints, starts the game.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonObject;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * {@code java -cp <class path> net.fabricmc.loader.impl.launch.Launcher [server|client] [game arguments]}: the mods
 * on the class path (their fabric.mod.json) are loaded with their mixins applied and the game is started
 * ({@link #startGame}), which calls the side's entrypoints ({@link #initializeMods}).
 */
public final class Launcher {

    /** The game's side of the handover, loaded by the game class loader. */
    private static final String GAME_START = "net.fabricmc.loader.impl.game.GameStart";

    private static GameClassLoader gameLoader;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        EnvType env = args.length > 0 && args[0].equalsIgnoreCase("client") ? EnvType.CLIENT : EnvType.SERVER;
        String[] gameArgs = args.length > 0 && args[0].matches("(?i)client|server")
                ? Arrays.copyOfRange(args, 1, args.length) : args;
        launch(env);
        startGame(env, gameArgs);
    }

    /**
     * Once per JVM: makes the game class loader, reads the mods, bootstraps Mixin and MixinExtras with every mod's
     * mixin config, and from then on passes each game class through Mixin. Returns the game class loader.
     */
    public static synchronized ClassLoader launch(EnvType env) {
        if (gameLoader != null) {
            return gameLoader;
        }
        GameClassLoader loader = new GameClassLoader(Launcher.class.getClassLoader());
        FabricLoaderImpl.INSTANCE.load(env, loader);
        LauncherMixinService.gameLoader = loader;

        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        FabricLoaderImpl.INSTANCE.mods().forEach(Launcher::addMixinConfigs);
        // Fabric Loader moves Mixin on to its DEFAULT phase the same way, once the configs are in.
        gotoPhase(MixinEnvironment.Phase.INIT);
        gotoPhase(MixinEnvironment.Phase.DEFAULT);
        loader.setTransformer(LauncherMixinService.transformer);
        gameLoader = loader;
        return loader;
    }

    /** Adds the mod's mixin configs, each marked with the mod id and the Mixin behaviour it was written for. */
    private static void addMixinConfigs(String modId, JsonObject mod) {
        int compatibility = mixinCompatibility(mod);
        for (String name : FabricLoaderImpl.INSTANCE.mixinConfigs(mod)) {
            Mixins.addConfiguration(name);
            for (Config config : Mixins.getConfigs()) {
                if (config.getName().equals(name)) {
                    config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
                    config.getConfig().decorate(FabricUtil.KEY_COMPATIBILITY, compatibility);
                }
            }
        }
    }

    /**
     * Fabric Loader's rule: the Mixin behaviour of the oldest loader the mod accepts, from the lower bound of its
     * {@code "depends": {"fabricloader": ">=x.y.z"}}; without one, the oldest behaviour.
     */
    private static int mixinCompatibility(JsonObject mod) {
        JsonObject depends = mod.getAsJsonObject("depends");
        String range = depends != null && depends.has("fabricloader") ? depends.get("fabricloader").getAsString() : "";
        if (!range.startsWith(">=")) {
            return FabricUtil.COMPATIBILITY_0_9_2;
        }
        int[] min = Arrays.stream(range.substring(2).trim().split("[.+-]", 4)).limit(3)
                .mapToInt(Integer::parseInt).toArray();
        int version = min[0] * 1_000_000 + (min.length > 1 ? min[1] * 1_000 : 0) + (min.length > 2 ? min[2] : 0);
        return version >= 17_000 ? FabricUtil.COMPATIBILITY_0_17_0
                : version >= 16_005 ? FabricUtil.COMPATIBILITY_0_16_5
                : version >= 14_000 ? FabricUtil.COMPATIBILITY_0_14_0
                : version >= 12_000 ? FabricUtil.COMPATIBILITY_0_10_0
                : FabricUtil.COMPATIBILITY_0_9_2;
    }

    private static void gotoPhase(MixinEnvironment.Phase phase) {
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, phase);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not move Mixin to phase " + phase, e);
        }
    }

    /**
     * The handover to the game: {@code GameStart.start(EnvType, String[])} runs inside the game class loader. The game
     * calls {@link #initializeMods} back once its registries are up, as Fabric's hooks in Minecraft's start do.
     */
    public static void startGame(EnvType env, String[] args) throws Exception {
        Method start = Class.forName(GAME_START, true, gameLoader).getMethod("start", EnvType.class, String[].class);
        try {
            start.invoke(null, env, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error error) {
                throw error;
            }
            throw e.getCause() instanceof Exception cause ? cause : e;
        }
    }

    /**
     * The side's entrypoints, "main" and on the client then "client" (the integration hosts call theirs later); then
     * every class a mixin targets is loaded, so a mixin that misses its target stops the start here.
     */
    public static void initializeMods(EnvType env) {
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        if (env == EnvType.CLIENT) {
            FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class,
                    ClientModInitializer::onInitializeClient);
        }
        MixinEnvironment.getCurrentEnvironment().audit();
    }
}
