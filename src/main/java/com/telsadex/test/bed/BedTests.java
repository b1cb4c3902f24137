/*
 * Tests the carpenter's bed in game tests. Each test lays stone under FOOT and HEAD, spawns a
 * player who places the bed from the main hand, and then calls the bed block's own use and attack
 * methods directly. It reads block states and coverable block entities back at the two relative
 * positions. The helpers turn relative positions into absolute ones through the test helper before
 * touching the level, because the block methods take world coordinates. check fails the test with
 * its message, and each test marks success only after its checks.
 */
package com.telsadex.test.bed;

import com.telsadex.block.bed.CarpentersBedBlock;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.design.DesignList;
import com.telsadex.registry.BedContent;
import com.telsadex.registry.ModContent;
import com.telsadex.test.CBGameTest;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/**
 * Gameplay behavior of the carpenter's bed: two halves placed and broken
 * together, use/attack/shift-use on both, the blanket dyed and returned, and
 * the sleep mechanics spanning both halves.
 */
public class BedTests {

    /**
     * FOOT is the clicked spot and HEAD lies one block further along +z, which is south. That
     * matches the player turned south in bedPlayer. Both are at y 1, so the floor goes at y 0.
     */
    private static final class_2338 FOOT = new class_2338(1, 1, 0);
    private static final class_2338 HEAD = new class_2338(1, 1, 1);

    /**
     * Does nothing when condition is true. Otherwise it fails the test with message, so a test
     * ends at its first broken check.
     */
    private static void check(class_4516 helper, boolean condition, String message) {

        if (!condition) {
            helper.method_35995(message);
        }

    }

    /**
     * Builds a block hit in the middle of the given face. It takes the centre of the absolute
     * block and moves it half a block along the face's normal. For (1,1,0) and the up face, the
     * point is 0.5 above the centre, on the top face. The last argument marks the hit as not
     * inside the block.
     */
    private static class_3965 hit(class_4516 helper, class_2338 pos, class_2350 face) {

        class_243 onFace = class_243.method_24953(helper.method_36052(pos))
                .method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5));
        return new class_3965(onFace, face, helper.method_36052(pos), false);

    }

    /**
     * Spawns a player facing south and places a bed from the main hand on top
     * of the block under the foot.
     */
    private static class_1657 bedPlayer(class_4516 helper, class_1934 mode) {

        class_1657 player = helper.method_36021(mode);
        // Sets the yaw to south's horizontal angle so placement puts the head south of the foot,
        // where HEAD expects it.
        player.method_36456(class_2350.field_11035.method_10144());
        player.method_6122(class_1268.field_5808, new class_1799(BedContent.CARPENTERS_BED));
        // Uses the held bed on the top face of the block below FOOT, so the bed lands at FOOT.
        // This needs a block there to click on.
        player.method_6047().method_7981(new class_1838(
                        player, class_1268.field_5808, hit(helper, FOOT.method_10074(), class_2350.field_11036)));
        return player;

    }

    /** As bedPlayer, after laying the bed's own floor. */
    private static class_1657 placeBed(class_4516 helper, class_1934 mode) {

        // Both floor blocks are needed. needsSolidGroundUnderBothHalves shows that a bed with
        // ground under the foot alone is not placed.
        helper.method_35984(FOOT.method_10074(), class_2246.field_10340);
        helper.method_35984(HEAD.method_10074(), class_2246.field_10340);
        return bedPlayer(helper, mode);

    }

    private static CoverableBlockEntity be(class_4516 helper, class_2338 pos) {

        // Resolves the absolute position and returns the coverable block entity there. The tests
        // use it to compare designs and blankets on both halves.
        return CoverableBlock.blockEntity(helper.method_35943(), helper.method_36052(pos));

    }

    private static void use(class_4516 helper, class_1657 player, class_2338 pos) {

        class_1937 level = helper.method_35943();
        class_2338 abs = helper.method_36052(pos);
        // Calls the bed's use directly with the main hand, on the top face of the given half,
        // using whatever the player holds at that moment.
        BedContent.CARPENTERS_BED.use(level.method_8320(abs), level, abs, player,
                class_1268.field_5808, hit(helper, pos, class_2350.field_11036));

    }

    private static void attack(class_4516 helper, class_1657 player, class_2338 pos) {

        class_1937 level = helper.method_35943();
        class_2338 abs = helper.method_36052(pos);
        // Calls the bed's attack directly on the up face. This is the left-click path that the
        // hammer tests use.
        BedContent.CARPENTERS_BED.attack(level.method_8320(abs), level, abs, player, class_2350.field_11036);

    }

    // --- place / break -------------------------------------------------------

    @CBGameTest
    public void placesBothHalvesAndBreaksTogether(class_4516 helper) {

        placeBed(helper, class_1934.field_9220);

        // The foot is where it was clicked, the head beyond it.
        check(helper, helper.method_35980(FOOT).method_27852(BedContent.CARPENTERS_BED)
                && !CarpentersBedBlock.isHead(helper.method_35980(FOOT)), "foot where clicked");
        check(helper, helper.method_35980(HEAD).method_27852(BedContent.CARPENTERS_BED)
                && CarpentersBedBlock.isHead(helper.method_35980(HEAD)), "head beyond it");
        check(helper, helper.method_35980(HEAD).method_11654(CarpentersBedBlock.FACING)
                == class_2350.field_11035, "faces the way the player looked");

        // Removing the head takes the foot with it.
        helper.method_35984(HEAD, class_2246.field_10124);
        // The head is set to air rather than broken, and the foot is checked right after with no
        // tick in between. So the foot must go during that same block change.
        check(helper, helper.method_35980(FOOT).method_26215(), "the foot goes with the head");

        helper.method_36036();

    }

    @CBGameTest
    public void needsSolidGroundUnderBothHalves(class_4516 helper) {

        helper.method_35984(FOOT.method_10074(), class_2246.field_10340);
        // Only the foot has stone below it. The head would stand over air, so FOOT must stay
        // empty.
        bedPlayer(helper, class_1934.field_9220);
        check(helper, helper.method_35980(FOOT).method_26215(), "nothing under the head: not placed");

        helper.method_36036();

    }

    // --- interaction ---------------------------------------------------------

    @CBGameTest
    public void hammerCyclesTheDesignOnBothHalves(class_4516 helper) {

        class_1657 player = placeBed(helper, class_1934.field_9220);
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));

        // A right-click with the hammer on the foot sets the first name in DesignList.BED, and the
        // head must read the same value.
        use(helper, player, FOOT);
        String first = DesignList.BED.names().get(0);
        check(helper, be(helper, FOOT).getDesign().equals(first), "right-click: first design");
        check(helper, be(helper, HEAD).getDesign().equals(first), "the head follows");

        // A left-click on the head steps back from the first design and must wrap to the list's
        // last entry. The foot is checked to show that the change reaches the other half.
        attack(helper, player, HEAD);
        String last = DesignList.BED.names().get(DesignList.BED.names().size() - 1);
        check(helper, be(helper, FOOT).getDesign().equals(last), "left-click: back, wrapping round");

        // Shift-use clears it.
        player.method_5660(true);
        use(helper, player, HEAD);
        check(helper, be(helper, FOOT).getDesign().isEmpty() && be(helper, HEAD).getDesign().isEmpty(),
                "sneak right-click: no design");

        helper.method_36036();

    }

    @CBGameTest
    public void dyeColorsTheBlanketAndTheHammerTakesItBack(class_4516 helper) {

        class_1657 player = placeBed(helper, class_1934.field_9215);
        // The player sneaks before using the dye. The stack holds 2, so one use should leave a
        // count of 1.
        player.method_5660(true);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8264, 2));

        use(helper, player, FOOT);
        check(helper, CarpentersBedBlock.blanket(be(helper, FOOT)) == class_1767.field_7964,
                "the foot's blanket is red");
        check(helper, CarpentersBedBlock.blanket(be(helper, HEAD)) == class_1767.field_7964,
                "and the head's");
        check(helper, player.method_6047().method_7947() == 1, "one dye used");
        // The blanket colour is read through CarpentersBedBlock.blanket. The frame's own dye slot
        // CoverData.BASE must stay null.
        check(helper, be(helper, FOOT).getCoverData().dye(CoverData.BASE) == null, "the frame isn't dyed");

        // The hammer strips it off both halves and puts the dye back.
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
        // A hammer attack on the foot alone must clear the blanket on the head as well.
        attack(helper, player, FOOT);
        check(helper, CarpentersBedBlock.blanket(be(helper, HEAD)) == null, "the dye comes off both halves");

        // Expects a dye item entity within 2 blocks of FOOT, which is the dye handed back by the
        // hammer.
        helper.method_35969(class_1802.field_8264, FOOT, 2.0);
        helper.method_36036();

    }

    // --- sleeping ------------------------------------------------------------

    @CBGameTest
    public void sleepingOccupiesBothHalves(class_4516 helper) {

        class_1657 player = placeBed(helper, class_1934.field_9215);
        // Empties the main hand so that using the bed takes the sleep path and not an item's.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);

        use(helper, player, FOOT);

        check(helper, player.method_6113(), "the player sleeps");
        // The sleeping position must be the head's absolute position, even though the foot was
        // clicked.
        check(helper, player.method_18398().orElseThrow().equals(helper.method_36052(HEAD)), "in the head");
        check(helper, helper.method_35980(HEAD).method_11654(CarpentersBedBlock.OCCUPIED),
                "head occupied");
        check(helper, helper.method_35980(FOOT).method_11654(CarpentersBedBlock.OCCUPIED),
                "foot occupied");

        // Waking the player must clear OCCUPIED. Only the head is checked afterwards.
        player.method_18400();
        check(helper, !helper.method_35980(HEAD).method_11654(CarpentersBedBlock.OCCUPIED),
                "free again");

        helper.method_36036();

    }

    // --- loot ----------------------------------------------------------------

    @CBGameTest
    public void onlyTheHeadDropsTheBed(class_4516 helper) {

        placeBed(helper, class_1934.field_9220);

        // Breaking the head with drops; the foot follows and only one bed drops.
        helper.method_35943().method_22352(helper.method_36052(HEAD), true);
        check(helper, helper.method_35980(FOOT).method_26215(), "both halves go");
        // Expects exactly one bed item within 3 blocks of FOOT, so removing the foot must add no
        // second drop.
        helper.method_35970(BedContent.CARPENTERS_BED.method_8389(), FOOT, 3.0, 1);

        helper.method_36036();

    }

}
