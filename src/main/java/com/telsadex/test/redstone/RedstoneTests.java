/*
 * Game tests for the carpenters redstone blocks: buttons, levers, pressure plates and daylight
 * sensors. Each test builds a small scene from stone at the fixed positions below, places the
 * block through a player using the item against a face, then drives it by hand presses, hammer
 * right or left hits, or direct state edits. It then checks block state properties and the
 * redstone signal read next to or through the support. The timed tests wait with scheduled delays
 * or a sequence of waits before their last checks.
 */
package com.telsadex.test.redstone;

import com.telsadex.block.redstone.CarpentersButtonBlock;
import com.telsadex.block.redstone.CarpentersDaylightSensorBlock;
import com.telsadex.block.redstone.CarpentersLeverBlock;
import com.telsadex.block.redstone.CarpentersPressurePlateBlock;
import com.telsadex.block.redstone.PlateTrigger;
import com.telsadex.block.redstone.SensorSensitivity;
import com.telsadex.block.redstone.SidedRedstoneBlock;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.RedstoneContent;
import com.telsadex.test.CBGameTest;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/** Tests of the redstone blocks: buttons, levers, pressure plates and daylight sensors. */
public class RedstoneTests {

    /** The block buttons are placed against. */
    private static final class_2338 SUPPORT = new class_2338(1, 1, 1);
    /**
     * The tests read power here through throughSupport and take a signal at this spot as power
     * carried through the support block.
     */
    private static final class_2338 BEHIND = SUPPORT.method_10095();
    private static final class_2338 FLOOR = new class_2338(1, 0, 1);
    /**
     * Floor-mounted blocks placed against FLOOR's top face end up here, so the lever, plate and
     * sensor tests read and hammer this position.
     */
    private static final class_2338 ON_FLOOR = FLOOR.method_10084();

    /**
     * A false condition reports its message as the test's failure, so each message names the
     * behaviour that was expected.
     */
    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) helper.method_35995(message);
    }

    private static class_3965 hit(class_4516 helper, class_2338 onBlock, class_2350 face) {
        // Moves half a block from the point given for the block along the face's unit vector, so
        // the hit lands on the given face itself.
        class_243 onFace = class_243.method_24953(helper.method_36052(onBlock))
                .method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5));
        return new class_3965(onFace, face, helper.method_36052(onBlock), false);
    }

    /** A player holding the block places it against a face, looking the given way. */
    private static class_1657 place(class_4516 helper, class_2248 block, class_2338 against, class_2350 face, class_2350 look) {
        class_1657 player = helper.method_36021(class_1934.field_9220);
        // Turns the player to the look direction before placing, because placement can read which
        // way the player faces, as the lever tests show.
        player.method_36456(look.method_10144());
        player.method_6122(class_1268.field_5808, new class_1799(block));
        // Placement goes through the held stack's normal use path, so facing and axis are set from
        // the hit face and the player's heading, as they are in play.
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, hit(helper, against, face)));
        return player;
    }

    /** Presses it by hand, the way a player would. */
    private static void use(class_4516 helper, class_1657 player, class_2338 onBlock) {
        class_1937 level = helper.method_35943();
        // Relative test coordinates are turned into world positions here; the cast means this
        // helper only works on SidedRedstoneBlock blocks, and the hit always lands on the top
        // face.
        class_2338 absolute = helper.method_36052(onBlock);
        ((SidedRedstoneBlock) level.method_8320(absolute).method_26204())
                .use(level.method_8320(absolute), level, absolute, player, class_1268.field_5808, hit(helper, onBlock, class_2350.field_11036));
    }

    /** Hammers it, the way a player with the hammer in their hand does. */
    private static void hammerRight(class_4516 helper, class_1657 player, class_2338 onBlock) {
        // The hammer stays in the player's hand afterwards, which is why the tests empty the hand
        // before a plain press.
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
        use(helper, player, onBlock);
    }

    private static void hammerLeft(class_4516 helper, class_1657 player, class_2338 onBlock) {
        class_1937 level = helper.method_35943();
        class_2338 absolute = helper.method_36052(onBlock);
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
        ((SidedRedstoneBlock) level.method_8320(absolute).method_26204())
                .attack(level.method_8320(absolute), level, absolute, player, class_2350.field_11036);
    }

    private static int signalAt(class_4516 helper, class_2338 pos) {
        // Reads the signal the world sees at the position, so a block beside a powered block reads
        // that block's output level.
        return helper.method_35943().method_49804(helper.method_36052(pos));
    }

    private static boolean throughSupport(class_4516 helper) {
        return helper.method_35943().method_49803(helper.method_36052(BEHIND));
    }

    /** A stone support with a button placed on its south face. */
    private static class_1657 buttonOnSupport(class_4516 helper) {
        helper.method_35984(SUPPORT, class_2246.field_10340);
        // The button goes on the support's south face with the player looking north, toward the
        // support.
        return place(helper, RedstoneContent.CARPENTERS_BUTTON, SUPPORT, class_2350.field_11035, class_2350.field_11043);
    }

    /** A pressed button powers its support for a second, then lets go. */
    @CBGameTest
    public void buttonsPowerTheirSupportForOneSecond(class_4516 helper) {
        class_1657 player = buttonOnSupport(helper);
        // The button sits one block south of the support, on the face it was placed against.
        class_2338 button = SUPPORT.method_10072();

        // Placed on the south face, so it sticks out to the south.
        check(helper, helper.method_35980(button).method_11654(SidedRedstoneBlock.FACING) == class_2350.field_11035, "button faces out of the support");
        check(helper, !throughSupport(helper), "idle button gives no power");

        use(helper, player, button);
        check(helper, helper.method_35980(button).method_11654(CarpentersButtonBlock.POWERED), "pressed");
        // The block east of the button reads 15, the full signal level.
        check(helper, signalAt(helper, button.method_10078()) == 15, "full weak power beside it");
        check(helper, throughSupport(helper), "strong power through the support");

        // Still pressed after 18 ticks (about 0.9 s), gone by 22 (about 1.1 s).
        helper.method_35951(18L, () -> {
            check(helper, helper.method_35980(button).method_11654(CarpentersButtonBlock.POWERED), "still pressed before a second");
        });
        helper.method_35951(22L, () -> {
            check(helper, !helper.method_35980(button).method_11654(CarpentersButtonBlock.POWERED), "pops back out");
            check(helper, !throughSupport(helper), "and the power goes");
            helper.method_36036();
        });
    }

    /** Inverted, the power comes from sitting and goes when pressed. */
    @CBGameTest
    public void invertedButtonsPowerUntilPressed(class_4516 helper) {
        class_1657 player = buttonOnSupport(helper);
        class_2338 button = SUPPORT.method_10072();

        // One left hammer hit sets INVERTED, and an inverted idle button already powers its
        // support.
        hammerLeft(helper, player, button);
        check(helper, helper.method_35980(button).method_11654(SidedRedstoneBlock.INVERTED), "hammer inverts it");
        check(helper, throughSupport(helper), "inverted idle button powers");

        // Empties the hand so the next use is a plain press, not another hammer action.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        use(helper, player, button);
        check(helper, !throughSupport(helper), "pressing cuts the power");
        helper.method_36036();
    }

    /** Breaking the support breaks the button. */
    @CBGameTest
    public void buttonsFallWithTheirSupport(class_4516 helper) {
        buttonOnSupport(helper);
        // Clearing the support must leave the button's spot empty as well, not a button hanging in
        // the air.
        helper.method_35984(SUPPORT, class_2246.field_10124);
        check(helper, helper.method_35980(SUPPORT.method_10072()).method_26215(), "button drops off");
        helper.method_36036();
    }

    /** A lever turns power on and off every time it is used, and swings the way it was placed. */
    @CBGameTest
    public void leversToggleAndFollowTheirPlacement(class_4516 helper) {
        helper.method_35984(FLOOR, class_2246.field_10340);
        // Placed on the floor's top face with the player looking east, so the lever's axis comes
        // from the player's heading.
        class_1657 player = place(helper, RedstoneContent.CARPENTERS_LEVER, FLOOR, class_2350.field_11036, class_2350.field_11034);
        class_2680 lever = helper.method_35980(ON_FLOOR);
        check(helper, lever.method_27852(RedstoneContent.CARPENTERS_LEVER), "lever placed");
        check(helper, lever.method_11654(SidedRedstoneBlock.FACING) == class_2350.field_11036, "on the floor");
        check(helper, !CarpentersLeverBlock.alongZ(lever), "swings the way the player looks");

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // Two uses in a row must give 15 and then 0, so each use flips the lever and nothing
        // latches.
        use(helper, player, ON_FLOOR);
        check(helper, signalAt(helper, ON_FLOOR.method_10078()) == 15, "on");
        check(helper, throughSupportBelow(helper), "powers the floor");
        use(helper, player, ON_FLOOR);
        check(helper, signalAt(helper, ON_FLOOR.method_10078()) == 0, "off again");

        // On a wall it follows the wall, not the way the player's looking: it sticks out.
        class_2338 wall = new class_2338(0, 1, 0);
        helper.method_35984(wall, class_2246.field_10340);
        // Here the player looks north, yet the lever on the wall's east face must still not run
        // along Z, because the wall face decides its axis.
        place(helper, RedstoneContent.CARPENTERS_LEVER, wall, class_2350.field_11034, class_2350.field_11043);
        check(helper, !CarpentersLeverBlock.alongZ(helper.method_35980(wall.method_10078())),
                "a wall lever swings out from the wall, whichever way the player looks");
        helper.method_36036();
    }

    /** A plate set for players ignores a pig until the hammer sets it for animals. */
    @CBGameTest
    public void platesIgnoreAnimalsUntilSetForThem(class_4516 helper) {
        helper.method_35984(FLOOR, class_2246.field_10340);
        class_1657 player = place(helper, RedstoneContent.CARPENTERS_PRESSURE_PLATE, FLOOR, class_2350.field_11036, class_2350.field_11043);
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersPressurePlateBlock.TRIGGER) == PlateTrigger.PLAYER, "players by default");

        // The pig is spawned on the plate while it still triggers for players only.
        class_1452 pig = helper.method_36009(class_1299.field_6093, ON_FLOOR);
        helper.method_36041()
                .method_36076(10).method_36085(() -> {
                    check(helper, !helper.method_35980(ON_FLOOR).method_11654(CarpentersPressurePlateBlock.POWERED), "a pig doesn't press a player plate");
                    // Two right hammer hits move the trigger from PLAYER to ANIMAL, so one other
                    // trigger setting lies between them in the cycle.
                    hammerRight(helper, player, ON_FLOOR);
                    hammerRight(helper, player, ON_FLOOR);
                    check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersPressurePlateBlock.TRIGGER) == PlateTrigger.ANIMAL,
                            "hammer cycles to animals");
                })
                .method_36079(() -> helper.method_35987(ON_FLOOR, CarpentersPressurePlateBlock.POWERED, true))
                .method_36085(() -> {
                    check(helper, throughSupportBelow(helper), "strong power into the floor");
                    // Removing the pig must release the plate; the next wait holds until POWERED
                    // is false, then the east signal must be 0.
                    pig.method_31472();
                })
                .method_36079(() -> helper.method_35987(ON_FLOOR, CarpentersPressurePlateBlock.POWERED, false))
                .method_36085(() -> check(helper, signalAt(helper, ON_FLOOR.method_10078()) == 0, "released"))
                .method_36075();
    }

    private static boolean throughSupportBelow(class_4516 helper) {
        // Reads the block west of the floor, so a signal there has passed through the floor block
        // under the plate.
        return helper.method_35943().method_49803(helper.method_36052(FLOOR.method_10067()));
    }

    /** A daylight sensor reads the sky, dynamic gives the value, and inverted gives the rest of it. */
    @CBGameTest
    public void daylightSensorsReadBySensitivityAndPolarity(class_4516 helper) {
        helper.method_35984(FLOOR, class_2246.field_10340);
        class_1657 player = place(helper, RedstoneContent.CARPENTERS_DAYLIGHT_SENSOR, FLOOR, class_2350.field_11036, class_2350.field_11043);
        check(helper, helper.method_35980(ON_FLOOR).method_27852(RedstoneContent.CARPENTERS_DAYLIGHT_SENSOR), "placed");

        // Two hammer hits cycle the sensitivity to dynamic.
        hammerRight(helper, player, ON_FLOOR);
        // The second hit reaches dynamic; the first leaves the sensor on another sensitivity.
        hammerRight(helper, player, ON_FLOOR);
        class_2680 sensor = helper.method_35980(ON_FLOOR);
        check(helper, sensor.method_11654(CarpentersDaylightSensorBlock.SENSITIVITY) == SensorSensitivity.DYNAMIC, "hammer cycles to dynamic");
        class_2338 beside = ON_FLOOR.method_10078();

        // Sets READING directly to 10, so the result does not hang on the real sky or time of day.
        helper.method_35986(ON_FLOOR, sensor.method_11657(CarpentersDaylightSensorBlock.READING, 10));
        check(helper, signalAt(helper, beside) == 10, "dynamic gives the reading");

        hammerLeft(helper, player, ON_FLOOR);
        // Inverted dynamic gives the rest of the scale: 15 - 10 = 5.
        check(helper, signalAt(helper, beside) == 5, "inverted gives the rest");

        // Sleep: on only when it is dark enough to sleep, off at 10 and on at 12.
        hammerRight(helper, player, ON_FLOOR);
        check(helper, signalAt(helper, beside) == 15, "inverted sleep: dark enough to sleep at 10");
        hammerLeft(helper, player, ON_FLOOR);
        check(helper, signalAt(helper, beside) == 0, "sleep: off at 10");
        // Raising READING to 12 turns the non-inverted sleep sensor on, so the sleep threshold
        // lies above 10 and at or below 12.
        helper.method_35986(ON_FLOOR, helper.method_35980(ON_FLOOR).method_11657(CarpentersDaylightSensorBlock.READING, 12));
        check(helper, signalAt(helper, beside) == 15, "sleep: on at 12");
        helper.method_36036();
    }

    /** A daylight sensor can't be placed under a ceiling. */
    @CBGameTest
    public void daylightSensorsStayOffCeilings(class_4516 helper) {
        class_2338 ceiling = new class_2338(1, 3, 1);
        helper.method_35984(ceiling, class_2246.field_10340);
        // The sensor is tried against the ceiling's bottom face, and the spot below must stay
        // empty.
        place(helper, RedstoneContent.CARPENTERS_DAYLIGHT_SENSOR, ceiling, class_2350.field_11033, class_2350.field_11043);
        check(helper, helper.method_35980(ceiling.method_10074()).method_26215(), "no sensor under a ceiling");
        helper.method_36036();
    }
}
