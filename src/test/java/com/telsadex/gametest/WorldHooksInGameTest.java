/*
 * Runs six server-side checks inside the game class loader through InGame, each as a nested Body
 * subclass. An open hatch in the high half counts as a ladder, and an ice cover makes frames slide
 * further. A carpenter's bed gives a respawn point, and a bedrock cover survives an explosion. A
 * right-click with stone covers a frame, and a hammer left-click changes a frame's shape. Body
 * gives each check a shared server, a new world with a 9 by 9 stone floor, and a connected player.
 */
package com.telsadex.gametest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.telsadex.block.CarpentersBlockBlock;
import com.telsadex.block.FrameShape;
import com.telsadex.block.bed.CarpentersBedBlock;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.door.CarpentersHatchBlock;
import com.telsadex.registry.BedContent;
import com.telsadex.registry.DoorContent;
import com.telsadex.registry.ModContent;

import java.util.UUID;
import java.util.concurrent.Callable;

import net.fabricmc.api.EnvType;
import net.minecraft.GameTestRunner;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The mod's mixins and click callbacks that no game test reaches, each through the stand-in world (InGame). */
class WorldHooksInGameTest {

    @Test
    void openHighHatchIsALadder() throws Exception {
        InGame.call(EnvType.SERVER, Climb.class);
    }

    @Test
    void iceCoverMakesTheFrameSlippery() throws Exception {
        InGame.call(EnvType.SERVER, Slide.class);
    }

    @Test
    void playerRespawnsAtCarpentersBed() throws Exception {
        InGame.call(EnvType.SERVER, Respawn.class);
    }

    @Test
    void coverGivesTheBlastResistance() throws Exception {
        InGame.call(EnvType.SERVER, Blast.class);
    }

    @Test
    void rightClickWithStoneCoversTheFrame() throws Exception {
        InGame.call(EnvType.SERVER, Use.class);
    }

    @Test
    void hammerLeftClickCyclesTheShape() throws Exception {
        InGame.call(EnvType.SERVER, Attack.class);
    }

    /** Runs in the game class loader: a fresh world with a stone floor at y = 0 and a survival player in it. */
    abstract static class Body implements Callable<Object> {
        /**
         * Static, so the server is made once and reused by every Body in this class loader, while
         * each Body still gets its own world.
         */
        private static MinecraftServer server;
        final class_3218 world;
        final class_3222 player;
        final class_2338 pos = new class_2338(0, 1, 0);

        Body() {
            server = server == null ? GameTestRunner.createServer() : server;
            world = server.createWorld();
            // i runs over 81 cells, and i % 9 - 4 and i / 9 - 4 each span -4 to 4: i = 0 gives
            // (-4, 0, -4) and i = 80 gives (4, 0, 4).
            for (int i = 0; i < 81; i++) {
                world.method_8652(new class_2338(i % 9 - 4, 0, i / 9 - 4), class_2246.field_10340.method_9564(), 3);
            }
            player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "x1"));
            server.method_3760().onPlayerConnect(player);
            // Starts the player at (3.5, 1, -3.5), a corner of the floor away from pos at (0, 1,
            // 0), so checks that use pos don't collide with the player.
            player.setPosition(3.5, 1.0, -3.5);
        }

        abstract void run();

        @Override
        public Object call() {
            // run() reports failure by throwing JUnit assertion errors, which InGame.call passes
            // out unchanged.
            run();
            return null;
        }

        /**
         * Sets a carpenter's block at the given position and gives its base the cover; the checks
         * pass null to get a bare frame.
         */
        CoverableBlockEntity frame(class_2338 at, class_2680 cover) {
            world.method_8652(at, ModContent.CARPENTERS_BLOCK.method_9564(), 3);
            CoverableBlockEntity be = (CoverableBlockEntity) world.method_8321(at);
            be.setCover(CoverData.BASE, cover);
            return be;
        }

        /** A main-hand right-click with the stack on the top face of the block at. */
        void use(class_1799 stack, class_2338 at) {
            // The same stack is both put in the main hand and passed to interactBlock, so the
            // interaction sees what is actually held.
            player.method_6122(class_1268.field_5808, stack);
            player.interactionManager.interactBlock(player, world, stack, class_1268.field_5808,
                    new class_3965(class_243.method_24953(at).method_1031(0, 0.5, 0), class_2350.field_11036, at, false));
        }
    }

    static class Climb extends Body {
        @Override
        void run() {
            class_2680 hatch = DoorContent.CARPENTERS_HATCH.method_9564().method_11657(CarpentersHatchBlock.OPEN, true);
            world.method_8652(pos, hatch, 3);
            player.setPosition(0.5, 1.0, 0.5);
            // With the default half, the open hatch must not report the player as climbing; only
            // the high half set below should.
            assertFalse(player.method_6101(), "a low hatch");
            world.method_8652(pos, hatch.method_11657(CarpentersHatchBlock.HALF, class_2760.field_12619), 3);
            assertTrue(player.method_6101(), "an open high hatch");
        }
    }

    static class Slide extends Body {
        @Override
        void run() {
            // The bare frames are at z = -3 and the ice ones at z = 2, on separate rows inside the
            // floor, so the two runs share no frames.
            double bare = coast(-3, null);
            double ice = coast(2, class_2246.field_10295.method_9564());
            // Ice must more than double the bare distance: for example, 0.3 on the bare frame
            // needs over 0.6 on ice.
            assertTrue(ice > 2 * bare, "slid " + ice + " on ice, " + bare + " on the bare frame");
        }

        /** Walks east for 10 ticks on a row of frames, then lets go: how far the player slides on. */
        double coast(int z, class_2680 cover) {
            // Four frames at x = 0 to 3, one block above the stone floor; the player is then put
            // at y = 2 on top of them.
            for (int x = 0; x < 4; x++) {
                frame(new class_2338(x, 1, z), cover);
            }
            player.method_5808(0.5, 2.0, z + 0.5, -90.0F, 0.0F);
            double released = 0.0;
            // Over 30 ticks the input is 1 for ticks 0 to 9 and 0 from tick 10. The position is
            // read at tick 10 before that tick's move, so the result is the drift over the last 20
            // ticks.
            for (int tick = 0; tick < 30; tick++) {
                released = tick == 10 ? player.method_23317() : released;
                player.method_6091(new class_243(0, 0, tick < 10 ? 1 : 0));
            }
            return player.method_23317() - released;
        }
    }

    static class Respawn extends Body {
        @Override
        void run() {
            // The facing is set before placing, since it decides where the bed's parts land
            // relative to pos.
            player.method_36456(class_2350.field_11035.method_10144());
            // Clicks the top face of the block below pos, so the bed is placed on the floor.
            use(new class_1799(BedContent.CARPENTERS_BED), pos.method_10074());
            assertInstanceOf(CarpentersBedBlock.class, world.method_8320(pos.method_10072()).method_26204());
            // Asks the respawn lookup for the bed's position directly; a present result means the
            // bed is accepted.
            assertTrue(class_3222.method_60588(world, pos.method_10072(), 0.0F, false, true).isPresent());
        }
    }

    static class Blast extends Body {
        @Override
        void run() {
            class_2338 covered = new class_2338(-2, 1, 0);
            // The bare frame at x = 2 and the bedrock-covered one at x = -2 are the same distance
            // from the blast at (0.5, 1.5, 0.5), so only the cover tells them apart.
            frame(new class_2338(2, 1, 0), null);
            frame(covered, class_2246.field_9987.method_9564());
            world.method_8437(null, 0.5, 1.5, 0.5, 4.0F, class_1937.class_7867.field_40889);
            assertTrue(world.method_8320(new class_2338(2, 1, 0)).method_26215(), "the bare frame is blown away");
            assertSame(ModContent.CARPENTERS_BLOCK, world.method_8320(covered).method_26204(), "bedrock cover");
        }
    }

    static class Use extends Body {
        @Override
        void run() {
            CoverableBlockEntity be = frame(pos, null);
            use(new class_1799(class_2246.field_10340), pos);
            assertEquals(class_2246.field_10340.method_9564(), be.getCoverData().cover(CoverData.BASE));
            // The click must go to the frame as a cover and must not fall through to placing a
            // stone on top.
            assertTrue(world.method_8320(pos.method_10084()).method_26215(), "no stone placed above");
        }
    }

    static class Attack extends Body {
        @Override
        void run() {
            frame(pos, null);
            player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
            // Only the left-click is sent; the frame must still be there afterwards, with a shape
            // other than FULL.
            player.interactionManager.processBlockBreakingAction(pos, class_2350.field_11036);
            assertNotEquals(FrameShape.FULL, world.method_8320(pos).method_11654(CarpentersBlockBlock.SHAPE));
        }
    }
}
