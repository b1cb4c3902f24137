/*
 * Starts a server inside the game class loader with a config that turns the ladder and the safe
 * off. From inside the game it then checks that the ladder field is null while tags still resolve.
 */
package com.telsadex.gametest;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsadex.registry.LadderContent;
import com.telsadex.registry.ModContent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

/** The data loaded with blocks turned off in the config: the tags that list them still load. */
class DisabledBlocksInGameTest {

    @Test
    void tagsLoadWithoutTheDisabledLadderAndSafe() throws Exception {
        // A fresh game directory holding only this config, so the game reads these settings when
        // it starts.
        Path game = Files.createTempDirectory("telsadex-game");
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/telsadex.json"), "{\"blocks\": {\"enableLadder\": false, \"enableSafe\": false}}");
        // Must be set before InGame.call, which starts the game only once per JVM; any later call
        // in the same JVM reuses the game started with these settings.
        System.setProperty("fabric.gameDir", game.toString());
        InGame.call(EnvType.SERVER, Tags.class);
    }

    static class Tags implements Callable<Object> {
        @Override
        public Object call() {
            assertNull(LadderContent.CARPENTERS_LADDER, "the ladder is off");
            // A vanilla block still carrying its tag shows that the tag loaded.
            assertTrue(class_2246.field_10597.method_9564().method_26164(class_3481.field_22414), "vine is still climbable");
            List<?> axe = class_7923.field_41175.method_40266(
                    class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("mineable/axe"))).orElseThrow();
            // The mod's own block must still be in the vanilla axe tag after the disabled blocks
            // are left out.
            assertTrue(axe.contains(ModContent.CARPENTERS_BLOCK), "mineable/axe loads");
            return null;
        }
    }
}
