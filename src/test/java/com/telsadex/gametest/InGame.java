package com.telsadex.gametest;

import java.lang.reflect.Constructor;
import java.util.concurrent.Callable;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.launch.Launcher;

/**
 * Runs test code where the mod's mixins apply: inside the launcher's game class loader. The game starts once per
 * JVM (without its game tests), so tests using this run in mod/pom.xml's game-tests execution (classes named
 * *InGameTest), one JVM per test class.
 */
public final class InGame {

    private static boolean started;

    private InGame() {}

    /**
     * A new {@code body} (a Callable with a no-argument constructor, e.g. a static nested class of the test),
     * loaded through the game class loader, is called there; returns what it returns (plain JDK data) or throws
     * what it throws (JUnit's assertion errors pass through as they are).
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T call(EnvType env, Class<? extends Callable<T>> body) throws Exception {
        ClassLoader game = Launcher.launch(env);
        if (!started) {
            started = true;
            System.setProperty("fabric-api.gametest", "false");
            Launcher.startGame(env, new String[0]);
        }
        Constructor<?> constructor = Class.forName(body.getName(), true, game).getDeclaredConstructor();
        constructor.setAccessible(true);
        return ((Callable<T>) constructor.newInstance()).call();
    }
}
