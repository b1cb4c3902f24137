/*
 * Game tests for how carpenter's doors, hatches, garage doors, gates, buttons and levers react to
 * a wind-charge burst set off next to them. Each test places its blocks through the helper, fires
 * burst or a plain explosion at a template-local position, and reads the resulting states with
 * check, which fails the test with its message; the test succeeds only after every check. door and
 * the garage-door test build blocks that span several positions, to show that a blast reaching
 * several parts toggles the whole block once rather than once per part.
 */
package com.telsadex.test.wind;

import com.telsadex.block.barrier.CarpentersGateBlock;
import com.telsadex.block.door.CarpentersDoorBlock;
import com.telsadex.block.door.CarpentersGarageDoorBlock;
import com.telsadex.block.door.CarpentersHatchBlock;
import com.telsadex.block.redstone.CarpentersButtonBlock;
import com.telsadex.block.redstone.CarpentersLeverBlock;
import com.telsadex.registry.BarrierContent;
import com.telsadex.registry.DoorContent;
import com.telsadex.registry.RedstoneContent;
import com.telsadex.test.CBGameTest;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2750;
import net.minecraft.class_2756;
import net.minecraft.class_3417;
import net.minecraft.class_4516;

/**
 * A wind charge bursting next to a carpenter's block opens it.
 * <p>
 * It is counted once per block, though the blast reaches every part of it.
 * Rigid blocks ignore it, and other explosions don't swing doors.
 */
public class WindChargeTests
{
    /**
     * A false condition fails the test with message, so the closing success call runs only when
     * every check has held.
     */
    private static void check(class_4516 helper, boolean condition, String message)
    {
        if (!condition) {
            helper.method_35995(message);
        }
    }

    /**
     * A wind-charge burst centered on this block.
     * <p>
     * No one fired this one.
     */
    private static void burst(class_4516 helper, class_2338 pos)
    {
        // The centre of the block at its absolute position, so the blast sits in the middle of
        // pos.
        class_243 at = class_243.method_24953(helper.method_36052(pos));
        // No entity, damage source or behaviour is passed, and power is 1.2; the source type
        // field_51779 is what sets this burst apart from the explosion in
        // otherExplosionsDontSwingDoors.
        helper.method_35943().method_8454(null, null, null,
                                          at.field_1352, at.field_1351, at.field_1350,
                                          1.2F, false, class_1937.class_7867.field_51779,
                                          class_2398.field_49139, class_2398.field_49140,
                                          class_3417.field_49044);
    }

    private static boolean opens(class_2680 state)
    {
        // Reads OPEN as a door property, so it is only used here on door states.
        return state.method_11654(CarpentersDoorBlock.OPEN);
    }

    /** Both halves of a door, on stone, from a template-local position. */
    private static void door(class_4516 helper, class_2338 lower,
                             class_2750 hinge, boolean rigid)
    {
        // Both halves share facing, hinge and rigidity; only HALF is set differently below.
        class_2680 state = DoorContent.CARPENTERS_DOOR.method_9564()
                                           .method_11657(CarpentersDoorBlock.FACING, class_2350.field_11035)
                                           .method_11657(CarpentersDoorBlock.HINGE, hinge)
                                           .method_11657(CarpentersDoorBlock.RIGID, rigid);

        // Stone under the lower half gives the door its support.
        helper.method_35984(lower.method_10074(), class_2246.field_10340);
        // The lower half goes at lower and the upper half one block above it, so the pair forms a
        // complete door.
        helper.method_35986(lower, state.method_11657(CarpentersDoorBlock.HALF,
                                                      class_2756.field_12607));
        helper.method_35986(lower.method_10084(), state.method_11657(CarpentersDoorBlock.HALF,
                                                                     class_2756.field_12609));
    }

    @CBGameTest
    public void windChargeSwingsADoorOnce(class_4516 helper)
    {
        class_2338 lower = new class_2338(1, 1, 1);
        door(helper, lower, class_2750.field_12588, false);

        // Set off at the upper half. Both halves are within reach of the
        // blast, but the door is opened once: had each half been counted, it
        // would have been closed again.
        burst(helper, lower.method_10084());

        // Both halves must read open after the single burst, so they must agree as well as swing.
        check(helper, opens(helper.method_35980(lower)) && opens(helper.method_35980(lower.method_10084())),
              "both halves open, though the blast reaches both");
        helper.method_36036();
    }

    @CBGameTest
    public void windChargeSwingsDoubleDoorsTogether(class_4516 helper)
    {
        // Two neighbouring doors with opposite hinges form a double door; the burst is set at the
        // right door only, so the left opening shows that the pair swing together.
        class_2338 left = new class_2338(2, 1, 1);
        class_2338 right = new class_2338(1, 1, 1);
        door(helper, left, class_2750.field_12588, false);
        door(helper, right, class_2750.field_12586, false);

        burst(helper, right);
        check(helper, opens(helper.method_35980(left)) && opens(helper.method_35980(right)),
              "both doors open");
        helper.method_36036();
    }

    @CBGameTest
    public void rigidDoorIgnoresWindCharges(class_4516 helper)
    {
        class_2338 lower = new class_2338(1, 1, 1);
        // The last argument makes this door rigid.
        door(helper, lower, class_2750.field_12588, true);

        burst(helper, lower);
        check(helper, !opens(helper.method_35980(lower)), "a rigid door stays shut, as an iron door");
        helper.method_36036();
    }

    @CBGameTest
    public void otherExplosionsDontSwingDoors(class_4516 helper)
    {
        class_2338 lower = new class_2338(1, 1, 1);
        door(helper, lower, class_2750.field_12588, false);

        // The same spot and power as burst, but a plain explosion of source type field_40888.
        class_243 at = class_243.method_24953(helper.method_36052(lower));
        helper.method_35943().method_8437(null, at.field_1352, at.field_1351, at.field_1350,
                                          1.2F, class_1937.class_7867.field_40888);
        // The door must still be shut afterwards.
        check(helper, !opens(helper.method_35980(lower)), "only wind charges swing doors");
        helper.method_36036();
    }

    @CBGameTest
    public void windChargeSwingsAHatch(class_4516 helper)
    {
        class_2338 hatch = new class_2338(1, 1, 1);
        // A stone block beside the hatch gives it something to hang on.
        helper.method_35984(hatch.method_10072(), class_2246.field_10340);
        helper.method_35986(hatch, DoorContent.CARPENTERS_HATCH.method_9564()
                                               .method_11657(CarpentersHatchBlock.FACING, class_2350.field_11035));

        burst(helper, hatch);
        check(helper, helper.method_35980(hatch).method_11654(CarpentersHatchBlock.OPEN), "opens");
        helper.method_36036();
    }

    @CBGameTest
    public void windChargeRollsUpAGarageDoorOnce(class_4516 helper)
    {
        // Stone directly above the column's top piece at y 2.
        helper.method_35984(new class_2338(1, 3, 1), class_2246.field_10340);

        class_2680 piece = DoorContent.CARPENTERS_GARAGE_DOOR.method_9564()
                                      .method_11657(CarpentersGarageDoorBlock.FACING, class_2350.field_11035);

        // Only the top piece is marked as HOST; the two pieces below it are not.
        helper.method_35986(new class_2338(1, 2, 1), piece.method_11657(CarpentersGarageDoorBlock.HOST, true));
        helper.method_35986(new class_2338(1, 1, 1), piece.method_11657(CarpentersGarageDoorBlock.HOST, false));
        helper.method_35986(new class_2338(1, 0, 1), piece.method_11657(CarpentersGarageDoorBlock.HOST, false));

        // Fired at the middle of the column. Every piece is within the blast,
        // but the door rolls up once, and every piece ends up rolled up.
        burst(helper, new class_2338(1, 1, 1));

        // Checks the three pieces at y 0, 1 and 2: a second toggle would have closed a piece
        // again, so every one must read open.
        for (int y = 0; y <= 2; y++) {
            check(helper, helper.method_35980(new class_2338(1, y, 1))
                                .method_11654(CarpentersGarageDoorBlock.OPEN),
                  "every piece opens, once, at y " + y);
        }
        helper.method_36036();
    }

    @CBGameTest
    public void windChargeSwingsAGate(class_4516 helper)
    {
        class_2338 gate = new class_2338(1, 1, 1);
        // The gate is placed in its default state, with nothing set.
        helper.method_35986(gate, BarrierContent.CARPENTERS_GATE.method_9564());

        burst(helper, gate);
        check(helper, helper.method_35980(gate).method_11654(CarpentersGateBlock.OPEN), "opens");
        helper.method_36036();
    }

    @CBGameTest
    public void windChargePressesAButtonAndFlipsALever(class_4516 helper)
    {
        class_2338 button = new class_2338(1, 1, 1);
        class_2338 lever = new class_2338(1, 1, 2);
        // Stone under each block, so both the button and the lever can be mounted facing up.
        helper.method_35984(button.method_10074(), class_2246.field_10340);
        helper.method_35984(lever.method_10074(), class_2246.field_10340);
        helper.method_35986(button, RedstoneContent.CARPENTERS_BUTTON.method_9564()
                                                    .method_11657(CarpentersButtonBlock.FACING, class_2350.field_11036));
        helper.method_35986(lever, RedstoneContent.CARPENTERS_LEVER.method_9564()
                                                   .method_11657(CarpentersLeverBlock.FACING, class_2350.field_11036));

        // One burst at the button only; the lever sits one block away along z and must still be
        // reached and switched on.
        burst(helper, button);
        check(helper, helper.method_35980(button).method_11654(CarpentersButtonBlock.POWERED),
              "the button is pressed");
        check(helper, helper.method_35980(lever).method_11654(CarpentersLeverBlock.POWERED),
              "the lever is on");
        helper.method_36036();
    }
}
