/*
 * Checks that a carpenter's block takes its behaviour from the block state stored as its cover.
 * This covers fire values, sound, friction, which plants can stand on it, light, water in slab
 * shape, axe and honeycomb use, overlays, and clearing before removal. Most tests place a frame at
 * FLOOR through frame, which writes the base cover into the block entity. They then query the
 * block's methods at the absolute position or ask whether a plant could stand at ABOVE. Calling
 * frame again on the same spot writes a new base cover, so later checks in a test see the newest
 * one. rightClick spawns a new player on each call and passes the caller's stack, so the test can
 * then inspect that stack's damage or count.
 */
package com.telsadex.test.block;

import com.telsadex.block.CarpentersBlockBlock;
import com.telsadex.block.FrameShape;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.coverable.Overlay;
import com.telsadex.registry.ModContent;
import com.telsadex.test.CBGameTest;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3612;
import net.minecraft.class_3829;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/**
 * Cover-following behavior: flammability, light levels, sound, placed-on-top
 * requirements, slab water, axe and honeycomb interaction, and clearing
 * without drops.
 */
public class CoverBehaviorTests {

    /**
     * FLOOR is at y 0 and ABOVE one block up. Plants are tested at ABOVE against the frame below.
     */
    private static final class_2338 FLOOR = new class_2338(1, 0, 1);
    private static final class_2338 ABOVE = FLOOR.method_10084();

    /** Place a frame at {@code pos} and, unless {@code base} is null, cover it with {@code base}. */
    private static CoverableBlockEntity frame(class_4516 helper, class_2338 pos, class_2680 base) {

        // Places the frame first, because setCover needs the block entity that the frame creates.
        // The cast assumes CARPENTERS_BLOCK has a CoverableBlockEntity.
        helper.method_35984(pos, ModContent.CARPENTERS_BLOCK);
        CoverableBlockEntity entity = (CoverableBlockEntity) helper.method_36014(pos);
        if (base != null) {
            entity.setCover(CoverData.BASE, base);
        }
        return entity;

    }

    private static CoverableBlock block() {

        // Returns the block typed as CoverableBlock so the tests call its cover-aware methods on
        // the CARPENTERS_BLOCK instance.
        return ModContent.CARPENTERS_BLOCK;

    }

    private static void check(class_4516 helper, boolean condition, String message) {

        if (!condition) {
            helper.method_35995(message);
        }

    }

    // --- flammability --------------------------------------------------------

    @CBGameTest
    public void bareFrameBurnsLikeTheOriginal(class_4516 helper) {

        // With a null base the frame stays bare. The checks below expect flammability 20 and fire
        // spread 5 from the frame itself.
        frame(helper, FLOOR, null);
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(FLOOR);
        class_2680 state = level.method_8320(pos);
        check(helper, block().getFlammability(state, level, pos, class_2350.field_11036) == 20,
                "bare frame flammability");
        check(helper, block().getFireSpreadSpeed(state, level, pos, class_2350.field_11036) == 5,
                "bare frame fire spread");

        helper.method_36036();

    }

    @CBGameTest
    public void coverDecidesFlammability(class_4516 helper) {

        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(FLOOR);

        // Reuses FLOOR for both frames. The wool checks therefore see the wool cover in place of
        // stone and expect 60 and 30.
        frame(helper, FLOOR, class_2246.field_10340.method_9564());
        check(helper, block().getFlammability(level.method_8320(pos), level, pos, class_2350.field_11036) == 0,
                "stone cover must not burn");

        frame(helper, FLOOR, class_2246.field_10446.method_9564());
        check(helper, block().getFlammability(level.method_8320(pos), level, pos, class_2350.field_11036) == 60,
                "wool cover burns like wool");
        check(helper, block().getFireSpreadSpeed(level.method_8320(pos), level, pos, class_2350.field_11036) == 30,
                "wool cover catches like wool");

        helper.method_36036();

    }

    @CBGameTest
    public void netherrackCoverIsAFireSource(class_4516 helper) {

        frame(helper, FLOOR, class_2246.field_10515.method_9564());
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(FLOOR);
        // Asks isFireSource for the up face of a frame covered with the netherrack state placed
        // above.
        check(helper, block().isFireSource(level.method_8320(pos), level, pos, class_2350.field_11036),
                "netherrack cover burns forever");

        helper.method_36036();

    }

    // --- sound / friction ----------------------------------------------------

    @CBGameTest
    public void soundAndFrictionFollowCover(class_4516 helper) {

        frame(helper, FLOOR, class_2246.field_10295.method_9564()); // ice
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(FLOOR);
        class_2680 state = level.method_8320(pos);
        // Passes null as the entity. The sound group is compared by identity with the ice sound,
        // and friction is compared exactly with the ice block's own value.
        check(helper, block().getSoundType(state, level, pos, null) == class_2498.field_11537,
                "ice cover sounds like ice");
        check(helper, block().getFriction(state, level, pos, null)
                == class_2246.field_10295.method_9499(), "ice cover is slippery");

        helper.method_36036();

    }

    // --- placed on top of ----------------------------------------------------

    @CBGameTest
    public void flowersNeedSoilCover(class_4516 helper) {

        frame(helper, FLOOR, class_2246.field_10340.method_9564()); // stone cover
        class_1937 level = helper.method_35943();
        class_2338 plant = helper.method_36052(ABOVE);
        // Asks whether a poppy state could stand at the absolute ABOVE position, which looks at
        // the frame below. Nothing is actually placed.
        check(helper, !class_2246.field_10449.method_9564().method_26184(level, plant),
                "poppy must not grow on stone");

        frame(helper, FLOOR, class_2246.field_10566.method_9564()); // dirt cover
        check(helper, class_2246.field_10449.method_9564().method_26184(level, plant),
                "poppy grows on dirt cover");
        check(helper, class_2246.field_10394.method_9564().method_26184(level, plant),
                "sapling grows on dirt cover");
        check(helper, !class_2246.field_10293.method_9564().method_26184(level, plant),
                "wheat still needs farmland");

        helper.method_36036();

    }

    @CBGameTest
    public void desertAndNetherPlants(class_4516 helper) {

        class_1937 level = helper.method_35943();
        class_2338 plant = helper.method_36052(ABOVE);

        frame(helper, FLOOR, class_2246.field_10102.method_9564()); // sand
        check(helper, class_2246.field_10029.method_9564().method_26184(level, plant),
                "cactus grows on sand cover");
        check(helper, class_2246.field_10428.method_9564().method_26184(level, plant),
                "dead bush grows on sand cover");
        // Wart is checked on the sand cover before the soul sand cover, so the same position gives
        // the opposite answer after the cover changes.
        check(helper, !class_2246.field_9974.method_9564().method_26184(level, plant),
                "wart needs soul sand");

        frame(helper, FLOOR, class_2246.field_10114.method_9564()); // soul sand
        check(helper, class_2246.field_9974.method_9564().method_26184(level, plant),
                "wart grows on soul sand cover");

        helper.method_36036();

    }

    @CBGameTest
    public void sugarCaneNeedsWater(class_4516 helper) {

        class_1937 level = helper.method_35943();
        class_2338 plant = helper.method_36052(ABOVE);

        frame(helper, FLOOR, class_2246.field_10102.method_9564());
        check(helper, !class_2246.field_10424.method_9564().method_26184(level, plant),
                "cane needs water");

        // After the water goes in, the same sand-covered frame must now let cane stand above it,
        // with nothing else changed.
        helper.method_35984(FLOOR.method_10067(), class_2246.field_10382); // source beside the frame
        check(helper, class_2246.field_10424.method_9564().method_26184(level, plant),
                "cane grows beside water");

        helper.method_36036();

    }

    // --- side covers ---------------------------------------------------------

    @CBGameTest
    public void sideCoverPopsOffAgainstSolidNeighbor(class_4516 helper) {

        // The frame sits at ABOVE so that the stone placed north of it later sits at the same
        // height beside the north face.
        CoverableBlockEntity entity = frame(helper, ABOVE, class_2246.field_10340.method_9564());
        int north = class_2350.field_11043.method_10146(); // slot 2
        entity.setCover(north, class_2246.field_10161.method_9564()); // planks on the north face
        check(helper, entity.getCoverData().hasCover(north), "side cover applied");

        // A full block against the cover's face: no room, so it comes back out.
        helper.method_35984(ABOVE.method_10095(), class_2246.field_10340);
        // The check runs straight after the neighbour is placed with no tick wait, so the side
        // cover must be ejected during that placement.
        check(helper, !entity.getCoverData().hasCover(north), "side cover ejected against stone");

        helper.method_36036();

    }

    // --- light ---------------------------------------------------------------

    @CBGameTest
    public void illuminatorAndGlowingCoversLight(class_4516 helper) {

        CoverableBlockEntity entity = frame(helper, FLOOR, class_2246.field_10340.method_9564());
        // LIGHT is a block state property. A stone cover with no illuminator gives 0.
        helper.method_35987(FLOOR, CoverableBlock.LIGHT, 0);

        // Setting the illuminator alone must raise LIGHT on the same block to 15.
        entity.setIlluminator(new class_1799(class_1802.field_8601)); // glowstone dust
        helper.method_35987(FLOOR, CoverableBlock.LIGHT, 15);

        // A second frame at ABOVE, covered with this block, must reach 15 with no illuminator.
        frame(helper, ABOVE, class_2246.field_10174.method_9564());
        helper.method_35987(ABOVE, CoverableBlock.LIGHT, 15);

        helper.method_36036();

    }

    // --- slabs and water -----------------------------------------------------

    @CBGameTest
    public void onlySlabsHoldWater(class_4516 helper) {

        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(FLOOR);
        CarpentersBlockBlock block = ModContent.CARPENTERS_BLOCK;

        frame(helper, FLOOR, class_2246.field_10340.method_9564());
        // Passes null as the first argument. A full-shape frame must refuse water.
        check(helper, !block.method_10310(null, level, pos, level.method_8320(pos),
                class_3612.field_15910), "full frame must not take water");

        // Switching SHAPE to DOWN makes the frame a slab. placeLiquid then offers a still water
        // source and must accept it.
        helper.method_35986(FLOOR, level.method_8320(pos)
                .method_11657(CarpentersBlockBlock.SHAPE, FrameShape.DOWN));
        check(helper, block.method_10311(level, pos, level.method_8320(pos),
                class_3612.field_15910.method_15729(false)),
                "slab frame takes water");

        // Sets WATERLOGGED directly, then the fluid state at the absolute position must read as
        // water.
        helper.method_35987(FLOOR, CoverableBlock.WATERLOGGED, true);
        check(helper, level.method_8316(pos).method_39360(class_3612.field_15910),
                "slab frame holds water");

        helper.method_36036();

    }

    // --- tools ---------------------------------------------------------------

    private static void rightClick(class_4516 helper, class_2338 rel, class_1799 stack) {

        // Puts the caller's stack in the main hand so that damage or count changes show on the
        // caller's own reference.
        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_6122(class_1268.field_5808, stack);
        class_2338 pos = helper.method_36052(rel);
        // Aims at the top face: the block's centre raised by 0.5, with the up face.
        class_3965 hit = new class_3965(class_243.method_24953(pos)
                .method_1031(0, 0.5, 0), class_2350.field_11036, pos, false);
        block().use(helper.method_35943().method_8320(pos), helper.method_35943(), pos,
                player, class_1268.field_5808, hit);

    }

    private static class_2680 base(class_4516 helper, class_2338 rel) {

        // Reads only the BASE cover of the block entity at the relative position. The cast assumes
        // a coverable frame is there.
        CoverableBlockEntity entity = (CoverableBlockEntity) helper.method_36014(rel);
        return entity.getCoverData().cover(CoverData.BASE);

    }

    @CBGameTest
    public void axeStripsLogCover(class_4516 helper) {

        frame(helper, FLOOR, class_2246.field_10431.method_9564()); // oak log
        class_1799 axe = new class_1799(class_1802.field_8475);
        rightClick(helper, FLOOR, axe);
        check(helper, base(helper, FLOOR).method_27852(class_2246.field_10519), "axe strips oak log cover");
        // One strip must add exactly 1 damage to the new axe.
        check(helper, axe.method_7919() == 1, "stripping wears the axe");

        helper.method_36036();

    }

    @CBGameTest
    public void copperCoverWaxAndScrape(class_4516 helper) {

        frame(helper, FLOOR, class_2246.field_27118.method_9564());
        // Starts with two honeycombs so that a count of 1 shows one was used.
        class_1799 honeycomb = new class_1799(class_1802.field_20414, 2);
        rightClick(helper, FLOOR, honeycomb);
        check(helper, base(helper, FLOOR).method_27852(class_2246.field_27135), "honeycomb waxes copper cover");
        check(helper, honeycomb.method_7947() == 1, "waxing uses a honeycomb");

        class_1799 axe = new class_1799(class_1802.field_8475);
        rightClick(helper, FLOOR, axe);
        // The first axe use must only remove the wax, taking the cover back to the state it
        // started with.
        check(helper, base(helper, FLOOR).method_27852(class_2246.field_27118), "axe removes wax");

        // Each axe use starts from a new undamaged stack. The second use must step the copper to a
        // different, less oxidised state.
        axe = new class_1799(class_1802.field_8475);
        rightClick(helper, FLOOR, axe);
        check(helper, base(helper, FLOOR).method_27852(class_2246.field_27119), "axe scrapes oxidation");

        helper.method_36036();

    }

    // --- overlays ------------------------------------------------------------

    @CBGameTest
    public void mossOverlaySupportsFlowers(class_4516 helper) {

        CoverableBlockEntity entity = frame(helper, FLOOR, class_2246.field_10340.method_9564());
        // Applies the moss overlay to the stone-covered base with its item. A poppy must then be
        // able to stand above even though the cover is stone.
        entity.setOverlay(CoverData.BASE, Overlay.MOSS,
                new class_1799(class_1802.field_28653));
        check(helper, class_2246.field_10449.method_9564()
                        .method_26184(helper.method_35943(), helper.method_36052(ABOVE)),
                "poppy grows on moss overlay");

        // Overlay.forItem maps an item stack to its overlay, and sculk vein must map to SCULK.
        check(helper, Overlay.forItem(
                new class_1799(class_1802.field_37524)) == Overlay.SCULK,
                "sculk vein is an overlay");

        helper.method_36036();

    }

    @CBGameTest
    public void commandsReplaceWithoutDrops(class_4516 helper) {

        CoverableBlockEntity entity = frame(helper, FLOOR, class_2246.field_10340.method_9564());
        // Gives the frame a dye as well, so that clearing must remove both the cover and the dye.
        entity.setDye(CoverData.BASE, class_1767.field_7964, new class_1799(class_1802.field_8264));
        // Clears the block entity's contents before the block is removed. The checks below expect
        // no item entities within 3 blocks of ABOVE afterwards.
        class_3829.method_16825(entity);

        helper.method_35984(FLOOR, class_2246.field_10124);
        helper.method_35970(class_1802.field_20391, ABOVE, 3.0, 0); // the cover
        helper.method_35970(class_1802.field_8264, ABOVE, 3.0, 0); // the dye
        helper.method_36036();

    }

}
