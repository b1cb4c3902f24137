/*
 * Game tests for the carpenter's flower pot that call the block's own use and attack handlers with
 * a mock player, then check the block entity and block state. Each test first calls placePot,
 * which sets a floor block at FLOOR and the pot directly above it at POT and returns a player in
 * the requested game mode. The use and hammerFromAbove helpers build the held stack and the hit
 * for each interaction, so a test only picks the item and the clicked face. check reports a
 * failure with its message, and every test ends with the same helper call once its checks have
 * run.
 */
package com.telsadex.test.flowerpot;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.flowerpot.CarpentersFlowerPotBlock;
import com.telsadex.block.flowerpot.FlowerPotBlockEntity;
import com.telsadex.block.flowerpot.PotContents;
import com.telsadex.block.flowerpot.PotGeometry;
import com.telsadex.registry.FlowerPotContent;
import com.telsadex.registry.ModContent;
import com.telsadex.test.CBGameTest;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/**
 * Gameplay checks: the pot you build and grow a plant in. Everything is driven through the
 * same handlers a player uses; each test plants its own fresh pot.
 */
public class FlowerPotTests {

    /**
     * Positions are relative to the test structure, and POT is the cell one above FLOOR, so the
     * pot always rests on the floor block that placePot sets first.
     */
    private static final class_2338 FLOOR = new class_2338(1, 0, 1);
    private static final class_2338 POT = FLOOR.method_10084();

    /**
     * A false condition becomes a test failure carrying the message, and a true one does nothing,
     * so checks can follow each other and the test carries on.
     */
    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) helper.method_35995(message);
    }

    /**
     * The floor must be set before the pot, because a pot with nothing under it pops off (see
     * potsFallWithoutSupport). Tests that count used items pass class_1934.field_9215, and the
     * others pass class_1934.field_9220.
     */
    private static class_1657 placePot(class_4516 helper, class_1934 mode) {
        helper.method_35984(FLOOR, class_2246.field_10340);
        helper.method_35984(POT, FlowerPotContent.CARPENTERS_FLOWER_POT);
        return helper.method_36021(mode);
    }

    /**
     * The block entity is read fresh on every call rather than cached, so the result reflects the
     * latest interaction. The cast assumes the pot is still standing at POT.
     */
    private static FlowerPotBlockEntity pot(class_4516 helper) {
        return (FlowerPotBlockEntity) helper.method_36014(POT);
    }

    /**
     * Side hits move 0.1875 (3/16 of a block) out along the face normal and 0.1875 up, so the
     * point sits on the pot wall instead of the soil area, which soilOffTheSoilAreaCoversThePot
     * relies on. On the top, SOIL.y2() is in sixteenths, so a y2 of 6 would put the hit 0.375
     * above the centre.
     */
    private static class_3965 hit(class_4516 helper, class_2350 face) {
        class_243 center = class_243.method_24955(helper.method_36052(POT));
        // Hits on the top land at soil height; hits on a side land just off the centre.
        class_243 at = face == class_2350.field_11036
                ? center.method_1031(0.0, PotGeometry.SOIL.y2() / 16.0, 0.0)
                : center.method_1019(class_243.method_24954(face.method_10163()).method_1021(0.1875)).method_1031(0.0, 0.1875, 0.0);
        return new class_3965(at, face, helper.method_36052(POT), false);
    }

    /**
     * Each call replaces the main-hand stack with four of the item, so item counts start at 4:
     * after one dirt is used, 3 are left.
     */
    private static void use(class_4516 helper, class_1657 player, class_1792 item, class_2350 face) {
        player.method_6122(class_1268.field_5808, new class_1799(item, 4));
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(POT);
        FlowerPotContent.CARPENTERS_FLOWER_POT
                .use(level.method_8320(pos), level, pos, player, class_1268.field_5808, hit(helper, face));
    }

    private static void hammerFromAbove(class_4516 helper, class_1657 player) {
        // Shift-hammering looks straight down to take things out.
        class_2338 pos = helper.method_36052(POT);
        // The player stands over the pot's top centre with pitch 90, which is looking straight
        // down, before attacking the top face.
        player.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0F, 90.0F);
        player.method_5660(true);
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
        class_1937 level = helper.method_35943();
        FlowerPotContent.CARPENTERS_FLOWER_POT
                .attack(level.method_8320(pos), level, pos, player, class_2350.field_11036);
        // Sneaking is switched off again so that later use calls on the same player are not
        // treated as sneaking.
        player.method_5660(false);
    }

    /** A pot on nothing is on nothing: it pops off like any block that loses its support. */
    @CBGameTest
    public void potsFallWithoutSupport(class_4516 helper) {
        placePot(helper, class_1934.field_9220);
        // The floor is removed after the pot is placed, which is what triggers the support check.
        helper.method_35984(FLOOR, class_2246.field_10124);
        check(helper, helper.method_35980(POT).method_26215(), "nothing to stand on");
        helper.method_36036();
    }

    /** The poppy story: needs its soil first, turns to where you are looking, grows its outline. */
    @CBGameTest
    public void soilThenPlant(class_4516 helper) {
        class_1657 player = placePot(helper, class_1934.field_9215);

        // The poppy goes in before any dirt, so the pot has to refuse it.
        use(helper, player, class_1802.field_8880, class_2350.field_11036);
        check(helper, !pot(helper).hasPlant(), "no plant without soil");

        use(helper, player, class_1802.field_8831, class_2350.field_11036);
        check(helper, pot(helper).hasSoil(), "dirt on the soil area is soil");
        // In this game mode the stack shrinks: use gave 4 and one went into the pot.
        check(helper, player.method_6047().method_7947() == 3, "one dirt used");
        check(helper, !pot(helper).getCoverData().hasCover(CoverData.BASE), "not a cover");

        // The yaw is set before planting. The stored angle is compared with
        // PotGeometry.angle(90.0F) rather than a literal, so the test follows whatever rounding
        // that method applies.
        player.method_36456(90.0F);
        use(helper, player, class_1802.field_8880, class_2350.field_11036);
        check(helper, pot(helper).getPlant().method_31574(class_1802.field_8880), "the poppy is planted");
        check(helper, pot(helper).getAngle() == PotGeometry.angle(90.0F), "turned the way the player looked");
        check(helper, helper.method_35980(POT).method_11654(CarpentersFlowerPotBlock.CONTENTS)
                == PotContents.PLANT, "the outline grows");
        helper.method_36036();
    }

    /** Off the soil area it is a cover; a covered pot takes soil in any place. */
    @CBGameTest
    public void soilOffTheSoilAreaCoversThePot(class_4516 helper) {
        class_1657 player = placePot(helper, class_1934.field_9215);

        // A side face puts the hit off the soil area, so the dirt becomes the base cover and no
        // soil is added.
        use(helper, player, class_1802.field_8831, class_2350.field_11043);
        check(helper, pot(helper).getCoverData().hasCover(CoverData.BASE) && !pot(helper).hasSoil(), "on the side: a cover");

        // The second item goes on the same side face and still counts as soil, because the pot is
        // now covered.
        use(helper, player, class_1802.field_8858, class_2350.field_11043);
        check(helper, pot(helper).getSoil().method_31574(class_1802.field_8858), "once covered, soil goes in anywhere");
        helper.method_36036();
    }

    /** Cactus is the solid plant: you bump into it. */
    @CBGameTest
    public void cactusIsSolid(class_4516 helper) {
        class_1657 player = placePot(helper, class_1934.field_9220);

        // Soil goes in first, since soilThenPlant shows a plant is refused without it.
        use(helper, player, class_1802.field_8858, class_2350.field_11036);
        use(helper, player, class_1802.field_17520, class_2350.field_11036);
        check(helper, helper.method_35980(POT).method_11654(CarpentersFlowerPotBlock.CONTENTS)
                == PotContents.SOLID, "cactus is solid");
        // top is the upper bound of the collision shape on the given axis, in block units. The
        // check needs more than 0.9, close to a full block rather than the pot's own height.
        double top = helper.method_35980(POT)
                .method_26194(helper.method_35943(), helper.method_36052(POT), class_3726.method_16194())
                .method_1105(class_2350.class_2351.field_11052);
        check(helper, top > 0.9, "and collides up high: " + top);
        helper.method_36036();
    }

    /** Shift-hammer takes out the plant first, then the soil. */
    @CBGameTest
    public void sneakHammerTakesOutPlantThenSoil(class_4516 helper) {
        class_1657 player = placePot(helper, class_1934.field_9220);
        use(helper, player, class_1802.field_8831, class_2350.field_11036);
        use(helper, player, class_1802.field_8471, class_2350.field_11036);

        // The first hammer removes only the plant and the second removes only the soil. Both come
        // out as items, which are looked for within 2.0 of the pot once both removals are done.
        hammerFromAbove(helper, player);
        check(helper, !pot(helper).hasPlant() && pot(helper).hasSoil(), "the plant first");
        hammerFromAbove(helper, player);
        check(helper, !pot(helper).hasSoil(), "then the soil");
        helper.method_35969(class_1802.field_8471, POT, 2.0);
        helper.method_35969(class_1802.field_8831, POT, 2.0);
        helper.method_36036();
    }

    /** Right-click with the hammer sets a design, which replaces the cover; a pot with a design takes no cover. */
    @CBGameTest
    public void designsReplaceTheCover(class_4516 helper) {
        class_1657 player = placePot(helper, class_1934.field_9220);

        // Wool on a side face covers the pot, the same way dirt did off the soil area.
        use(helper, player, class_1802.field_8118, class_2350.field_11043);
        check(helper, pot(helper).getCoverData().hasCover(CoverData.BASE), "covered");

        // With the hammer in hand, use picks the first design, "black", and setting a design
        // removes the cover.
        use(helper, player, ModContent.CARPENTERS_HAMMER, class_2350.field_11043);
        check(helper, pot(helper).getDesign().equals("black"), "right-click: first design");
        check(helper, !pot(helper).getCoverData().hasCover(CoverData.BASE), "the cover comes off");

        // The removed cover dropped as an item. Trying to cover the pot again on the same face
        // must leave it uncovered while the design is set.
        helper.method_35969(class_1802.field_8118, POT, 2.0);
        use(helper, player, class_1802.field_8118, class_2350.field_11043);
        check(helper, !pot(helper).getCoverData().hasCover(CoverData.BASE), "no cover over a design");
        helper.method_36036();
    }

    /** Bone meal on a plant in soil feeds it once. */
    @CBGameTest
    public void fertilizerEnrichesAPlant(class_4516 helper) {
        class_1657 player = placePot(helper, class_1934.field_9215);
        use(helper, player, class_1802.field_8831, class_2350.field_11036);
        use(helper, player, class_1802.field_8471, class_2350.field_11036);

        // The player holds two bone meal, so a wrongful second feeding would have one left to
        // spend. A count that stays at 1 proves only one was used.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8324, 2));
        // enrich is called directly, not through use.
        CarpentersFlowerPotBlock.enrich(helper.method_35943(), helper.method_36052(POT), player);
        check(helper, pot(helper).isFertilized(), "fertilized");
        check(helper, player.method_6047().method_7947() == 1, "one bone meal used");

        CarpentersFlowerPotBlock.enrich(helper.method_35943(), helper.method_36052(POT), player);
        check(helper, player.method_6047().method_7947() == 1, "only once");
        helper.method_36036();
    }

    /** Tall plants in a tiny pot: a block placed above pushes the plant out as an item. */
    @CBGameTest
    public void tallPlantsComeOutUnderABlock(class_4516 helper) {
        class_1657 player = placePot(helper, class_1934.field_9220);
        use(helper, player, class_1802.field_8831, class_2350.field_11036);
        use(helper, player, class_1802.field_8256, class_2350.field_11036);
        check(helper, pot(helper).hasPlant(), "tall grass planted");

        // Setting a block above the pot is enough to push the plant out, with no player action.
        helper.method_35984(POT.method_10084(), class_2246.field_10340);
        check(helper, !pot(helper).hasPlant(), "pushed out by the block above");
        helper.method_35969(class_1802.field_8256, POT, 2.0);
        helper.method_36036();
    }

    /** Breaking the pot scatters the block, soil, plant, and the bone meal it was fertilized with. */
    @CBGameTest
    public void breakingDropsEverything(class_4516 helper) {
        class_1657 player = placePot(helper, class_1934.field_9220);
        use(helper, player, class_1802.field_8831, class_2350.field_11036);
        use(helper, player, class_1802.field_8471, class_2350.field_11036);
        // A single bone meal is held here, and enrich spends it, so it can only come back as a
        // drop.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8324));
        CarpentersFlowerPotBlock.enrich(helper.method_35943(), helper.method_36052(POT), player);

        // The pot is broken with the flag set so that the four expected items appear: the pot
        // itself, the soil, the plant and the bone meal.
        helper.method_35943().method_22352(helper.method_36052(POT), true);
        helper.method_35969(FlowerPotContent.CARPENTERS_FLOWER_POT.method_8389(), POT, 2.0);
        helper.method_35969(class_1802.field_8831, POT, 2.0);
        helper.method_35969(class_1802.field_8471, POT, 2.0);
        helper.method_35969(class_1802.field_8324, POT, 2.0);
        helper.method_36036();
    }
}
