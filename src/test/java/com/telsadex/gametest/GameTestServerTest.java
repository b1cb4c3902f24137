package com.telsadex.gametest;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.DynamicTest.dynamicTest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.launch.Launcher;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/**
 * The mod's game tests: the server started through the launcher with -Dfabric-api.gametest, one dynamic test per
 * game test; a failing game test fails the build.
 */
class GameTestServerTest {

    @TestFactory
    List<DynamicTest> gameTests() throws Exception {
        List<DynamicTest> tests = new ArrayList<>();
        BiConsumer<String[], Throwable> listener = (test, failure) -> tests.add(dynamicTest(test[1], () -> {
            if (failure != null) {
                throw failure;
            }
        }));
        // the game class loader's copy of the start (the mod's classes are only used through it, transformed)
        ClassLoader game = Launcher.launch(EnvType.SERVER);
        Class.forName("net.fabricmc.loader.impl.game.GameStart", true, game).getField("gameTestListener")
                .set(null, listener);
        System.setProperty("fabric-api.gametest", "true");
        try {
            Launcher.startGame(EnvType.SERVER, new String[0]);
        } catch (IllegalStateException e) {
            // required game tests failed: each is reported below; anything else stops here
            if (!String.valueOf(e.getMessage()).endsWith(" required game tests failed")) {
                throw e;
            }
        }
        assertFalse(tests.isEmpty(), "no game test ran");
        return tests;
    }
}
