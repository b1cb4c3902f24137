/*
 * Game tests for the carpenter's torch. Each test builds its scene through the helper, and any
 * check that does not hold fails the test with its message, so the final success call is reached
 * only when all of them pass. torchOnFloor sets stone at FLOOR and has a mock player use a torch
 * item on its top face, which gives each test that calls it a torch at ON_FLOOR; place aims that
 * use through hit. The tests then set states directly or call the block's use, attack and
 * random-tick handlers and read the results back.
 */
package com.telsadex.test.torch;

import com.telsadex.block.sided.SidedBlock;
import com.telsadex.block.torch.CarpentersTorchBlock;
import com.telsadex.block.torch.TorchFlame;
import com.telsadex.block.torch.TorchType;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.TorchContent;
import com.telsadex.test.CBGameTest;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/**
 * Carpenter's Torches can be placed on walls and floors and give light, and any
 * torch lights one that has gone out.
 * <p>
 * Left-clicking one with a hammer switches it to a lantern, which is solid.
 */
public class TorchTests
{
    /** Against the floor. */
    private static final class_2338 FLOOR = new class_2338(1, 0, 1);

    /** On the floor. */
    private static final class_2338 ON_FLOOR = FLOOR.method_10084();

    /**
     * Turns a boolean into a test failure carrying message; a true condition does nothing, so
     * several checks can run in a row.
     */
    private static void check(class_4516 helper, boolean condition, String message)
    {
        if (!condition) {
            helper.method_35995(message);
        }
    }

    /** Aiming at this face of this block. */
    private static class_3965 hit(class_4516 helper, class_2338 pos,
                                  class_2350 face)
    {
        // Starts at the centre of the absolute block and moves half a block along the face's unit
        // normal, which lands on that face: for the top face of a block with corner (x, y, z), the
        // point is (x+0.5, y+1.0, z+0.5).
        class_243 onFace = class_243.method_24953(helper.method_36052(pos))
                          .method_1019(class_243.method_24954(face.method_10163())
                                   .method_1021(0.5));
        // The hit names the same absolute block and face, so placing an item puts the new block on
        // the neighbour across that face.
        return new class_3965(onFace, face, helper.method_36052(pos), false);
    }

    /** Places a carpenter's torch the player is holding. */
    private static class_1657 place(class_4516 helper, class_2338 against, class_2350 face)
    {
        // Each call makes a new mock player, so placements share no held stack.
        class_1657 player = helper.method_36021(class_1934.field_9220);
        // Sets the player's yaw from field_11043, so any placement that depends on where the
        // player looks sees the same angle on every run.
        player.method_36456(class_2350.field_11043.method_10144());
        player.method_6122(class_1268.field_5808,
                           new class_1799(TorchContent.CARPENTERS_TORCH));
        // Uses the held stack on the aimed face through a main-hand use context, as a right-click
        // would; if the torch refuses that face, nothing is placed, which the ceiling case relies
        // on.
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808,
                                                          hit(helper, against, face)));
        return player;
    }

    /** A carpenter's torch on the floor. */
    private static class_1657 torchOnFloor(class_4516 helper)
    {
        // The stone gives the torch something to stand on, and aiming at its top face puts the
        // torch at ON_FLOOR.
        helper.method_35984(FLOOR, class_2246.field_10340);
        return place(helper, FLOOR, class_2350.field_11036);
    }

    @CBGameTest
    public void torchesGoOnFloorsAndWallsButNotCeilings(class_4516 helper)
    {
        torchOnFloor(helper);
        // FACING records the face the torch was placed against, so a floor torch reads upward.
        check(helper, helper.method_35980(ON_FLOOR).method_11654(SidedBlock.FACING) == class_2350.field_11036,
              "floor torch");

        class_2338 wall = new class_2338(0, 2, 1);
        helper.method_35984(wall, class_2246.field_10340);
        // The torch goes on this wall block's east face at height 2, so it lands one block east
        // and must face east.
        place(helper, wall, class_2350.field_11034);
        check(helper, helper.method_35980(wall.method_10078()).method_11654(SidedBlock.FACING) == class_2350.field_11034,
              "wall torch");

        // You cannot put a torch on a ceiling.
        class_2338 ceiling = new class_2338(2, 3, 2);
        helper.method_35984(ceiling, class_2246.field_10340);
        // Aiming at the underside must place nothing, leaving the block below the ceiling empty.
        place(helper, ceiling, class_2350.field_11033);
        check(helper, helper.method_35980(ceiling.method_10074()).method_26215(),
              "no torch under a ceiling");

        // And a wall torch goes where its wall does.
        helper.method_35984(wall, class_2246.field_10124);
        // Checked straight after the wall is cleared, so the torch must be gone at once, not on a
        // later tick.
        check(helper, helper.method_35980(wall.method_10078()).method_26215(),
              "wall torch falls with its wall");
        // Reached only when every check above has held.
        helper.method_36036();
    }

    @CBGameTest
    public void torchesGiveLightByFlameAndRelightFromAnotherTorch(class_4516 helper)
    {
        class_1657 player = torchOnFloor(helper);
        // Kept as the base state: each later state is derived from this lit one, so each step
        // changes only FLAME.
        class_2680 lit = helper.method_35980(ON_FLOOR);

        // 14 is the light a vanilla torch gives.
        check(helper, lit.method_26213() == 14, "lit torch shines like a vanilla one");

        helper.method_35986(ON_FLOOR, lit.method_11657(CarpentersTorchBlock.FLAME, TorchFlame.SMOLDERING));
        // Two thirds of 14 is 9.33, which becomes 9 as a whole light level.
        check(helper, helper.method_35980(ON_FLOOR).method_26213() == 9, "smoldering gives two thirds");

        helper.method_35986(ON_FLOOR, lit.method_11657(CarpentersTorchBlock.FLAME, TorchFlame.UNLIT));
        check(helper, helper.method_35980(ON_FLOOR).method_26213() == 0, "unlit is dark");

        // Right-clicking with another torch in hand lights it.
        class_1937 level = helper.method_35943();
        class_2338 abs = helper.method_36052(ON_FLOOR);
        // Holds an ordinary torch item rather than a carpenter's torch, to show that any torch
        // relights it.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_22001));
        // Calls the block's use handler directly with the current state at the absolute position,
        // instead of simulating a click.
        TorchContent.CARPENTERS_TORCH.use(level.method_8320(abs), level, abs, player,
                                          class_1268.field_5808,
                                          hit(helper, ON_FLOOR, class_2350.field_11036));
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersTorchBlock.FLAME) == TorchFlame.LIT,
              "any torch relights it");
        helper.method_36036();
    }

    @CBGameTest
    public void weatherTicksMoveTheFlame(class_4516 helper)
    {
        torchOnFloor(helper);
        class_1937 level = helper.method_35943();
        class_2338 abs = helper.method_36052(ON_FLOOR);
        // Starting unlit lets any change made by the tick show in FLAME.
        helper.method_35986(ON_FLOOR, helper.method_35980(ON_FLOOR)
                                            .method_11657(CarpentersTorchBlock.FLAME, TorchFlame.UNLIT));

        // A random tick moves the flame by whatever the weather is here.
        boolean wet = level.method_8520(abs);
        // One random tick on the current state; the expected flame comes from TorchFlame's own
        // weather step for the wet value read just before, so the check holds whether or not it is
        // raining.
        level.method_8320(abs).method_26199(helper.method_35943(), abs, level.method_8409());
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersTorchBlock.FLAME) == TorchFlame.UNLIT.weather(wet),
              "a random tick moves the flame with the weather");

        // Lanterns don't care what is falling on them.
        helper.method_35986(ON_FLOOR, helper.method_35980(ON_FLOOR)
                                            .method_11657(CarpentersTorchBlock.TYPE, TorchType.LANTERN)
                                            .method_11657(CarpentersTorchBlock.FLAME, TorchFlame.UNLIT));
        // The same tick on a lantern must leave UNLIT as it is, whatever the weather.
        level.method_8320(abs).method_26199(helper.method_35943(), abs, level.method_8409());
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersTorchBlock.FLAME) == TorchFlame.UNLIT,
              "lanterns ignore the weather");
        helper.method_36036();
    }

    @CBGameTest
    public void hammerSwitchesToALanternYouCanBumpInto(class_4516 helper)
    {
        class_1657 player = torchOnFloor(helper);
        class_1937 level = helper.method_35943();
        class_2338 abs = helper.method_36052(ON_FLOOR);

        // An empty collision shape means entities can walk through the torch.
        check(helper, level.method_8320(abs).method_26220(level, abs).method_1110(),
              "torches let you through");

        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
        // attack is the left-click handler; with the hammer held it must switch TYPE to LANTERN.
        TorchContent.CARPENTERS_TORCH.attack(level.method_8320(abs), level, abs, player,
                                             class_2350.field_11036);
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersTorchBlock.TYPE) == TorchType.LANTERN,
              "left-click: lantern");
        // A lantern must have a non-empty collision shape.
        check(helper, !level.method_8320(abs).method_26220(level, abs).method_1110(),
              "lanterns are solid");

        // Right-click puts it back.
        TorchContent.CARPENTERS_TORCH.use(level.method_8320(abs), level, abs, player,
                                          class_1268.field_5808,
                                          hit(helper, ON_FLOOR, class_2350.field_11036));
        // The hammer is still in hand, so this use call must switch TYPE back to VANILLA.
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersTorchBlock.TYPE) == TorchType.VANILLA,
              "right-click: back to a torch");
        helper.method_36036();
    }
}
