package com.telsadex.test.collapsible;

import com.telsadex.block.collapsible.CarpentersCollapsibleBlock;
import com.telsadex.block.collapsible.CollapsibleGeometry;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.registry.CollapsibleContent;
import com.telsadex.registry.ModContent;
import com.telsadex.test.CBGameTest;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/**
 * Tests for the collapsible block: placement, hammer edits, shapes and drops. `Depths` takes its
 * corners in the order north-west, south-west, north-east, south-east (read by `nn`, `np`, `pn`,
 * `pp`), in sixteenths of a block, so 16 is full height and 8 is half.
 */
public class CollapsibleTests {

    // The cell just above the middle of the floor.
    private static final class_2338 CELL = new class_2338(1, 1, 1);

    private static void check(class_4516 helper, boolean ok, String message) {
        if (!ok) helper.method_35995(message);
    }

    // A 3x3 stone platform at y = 0.
    private static void floor(class_4516 helper) {
        for (int x = 0; x < 3; x++)
            for (int z = 0; z < 3; z++)
                helper.method_35984(new class_2338(x, 0, z), class_2246.field_10340);
    }

    private static class_2680 state(class_2350 facing) {
        return CollapsibleContent.CARPENTERS_COLLAPSIBLE_BLOCK.method_9564().method_11657(CarpentersCollapsibleBlock.FACING, facing);
    }

    private static CoverableBlockEntity be(class_4516 helper, class_2338 pos) {
        // The cast assumes the block entity at `pos` is a `CoverableBlockEntity`; anything else
        // throws.
        return (CoverableBlockEntity) helper.method_36014(pos);
    }

    private static CollapsibleGeometry.Depths depths(class_4516 helper, class_2338 pos) {
        return CollapsibleGeometry.Depths.of(be(helper, pos).getBlockData());
    }

    private static void place(class_4516 helper, class_2338 pos, class_2350 facing, CollapsibleGeometry.Depths depths) {
        // The block is set first so its block entity exists before the depths are written to it.
        helper.method_35986(pos, state(facing));
        CarpentersCollapsibleBlock.setDepths(be(helper, pos), depths);
    }

    // Uses the block item on `face` of `against`, at height `hitY` within the block
    // (ignored for the top and bottom faces).
    private static void useItem(class_4516 helper, class_1657 player, class_2338 against, class_2350 face, double hitY) {
        // A fresh stack goes into the hand on every call, so repeated placements never run out.
        player.method_6122(class_1268.field_5808, new class_1799(CollapsibleContent.CARPENTERS_COLLAPSIBLE_BLOCK));
        // The test-relative coordinates have to become absolute ones before they
        // reach anything on the server
        class_2338 absolute = helper.method_36052(against);
        // Starts at the block's centre and moves half a block along the face normal, which lands
        // on the middle of the clicked face. On side faces it then shifts by `hitY - 0.5`. For
        // example, `hitY` 0.8 on the south face of a block at (x, y, z) gives (x + 0.5, y + 0.8, z
        // + 1.0).
        class_243 hit = class_243.method_24953(absolute)
                .method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5))
                .method_1031(0, face.method_10166() == class_2350.class_2351.field_11052 ? 0 : hitY - 0.5, 0);
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, new class_3965(hit, face, absolute, false)));
    }

    // A player standing above the block at `x, z` in its own space (0 to 1),
    // looking straight down, with the hammer in hand.
    private static class_1657 aim(class_4516 helper, class_2338 pos, double x, double z) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_2338 absolute = helper.method_36052(pos);
        // Feet on the block's top at `x, z` in its own space, with pitch 90 to look straight down.
        player.method_5808(absolute.method_10263() + x, absolute.method_10264() + 1., absolute.method_10260() + z, 0, 90);
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
        return player;
    }

    private static void rightClick(class_4516 helper, class_1657 player, class_2338 pos) {
        class_1937 level = helper.method_35943();
        class_2338 absolute = helper.method_36052(pos);
        // The hit is always the block's centre and the top face. The tests below still move
        // different corners with this same hit, so the corner follows where `aim` put the player.
        CollapsibleContent.CARPENTERS_COLLAPSIBLE_BLOCK.use(level.method_8320(absolute), level, absolute, player, class_1268.field_5808,
                new class_3965(class_243.method_24953(absolute), class_2350.field_11036, absolute, false));
    }

    private static void leftClick(class_4516 helper, class_1657 player, class_2338 pos) {
        class_1937 level = helper.method_35943();
        class_2338 absolute = helper.method_36052(pos);
        CollapsibleContent.CARPENTERS_COLLAPSIBLE_BLOCK.attack(level.method_8320(absolute), level, absolute, player, class_2350.field_11036);
    }

    // Whether the world sees the block's `side` as a full, sturdy face.
    private static boolean sturdy(class_4516 helper, class_2338 pos, class_2350 side) {
        class_2338 absolute = helper.method_36052(pos);
        return helper.method_35943().method_8320(absolute).method_26206(helper.method_35943(), absolute, side);
    }

    private static boolean solidAt(class_265 shape, double x, double y, double z) {
        // The coordinates are block-local, from 0 to 1. A point counts as solid if any box of the
        // shape contains it.
        return shape.method_1090().stream().anyMatch(box -> box.method_1008(x, y, z));
    }

    // The block faces the way the clicked face points; on a wall, the height of the
    // click decides.
    @CBGameTest
    public void placedFacingTheClickedFace(class_4516 helper) {
        floor(helper);
        // A ceiling to click under
        helper.method_35984(new class_2338(1, 2, 1), class_2246.field_10340);
        class_1657 player = helper.method_36021(class_1934.field_9215);

        // On top of a block: facing up
        player.method_5660(true);
        useItem(helper, player, new class_2338(1, 0, 1), class_2350.field_11036, 1.0);
        helper.method_35987(CELL, CarpentersCollapsibleBlock.FACING, class_2350.field_11036);

        // Under one: facing down
        helper.method_35984(CELL, class_2246.field_10124);
        useItem(helper, player, new class_2338(1, 2, 1), class_2350.field_11033, 0.0);
        helper.method_35987(CELL, CarpentersCollapsibleBlock.FACING, class_2350.field_11033);

        // On a wall: the upper half faces down, the lower half up
        class_2338 against = CELL.method_10095();
        helper.method_35984(against, class_2246.field_10340);
        helper.method_35984(CELL, class_2246.field_10124);
        // 0.8 is in the upper half of the wall face, so the block faces down; 0.2 below is in the
        // lower half, so it faces up.
        useItem(helper, player, against, class_2350.field_11035, 0.8);
        helper.method_35987(CELL, CarpentersCollapsibleBlock.FACING, class_2350.field_11033);

        helper.method_35984(CELL, class_2246.field_10124);
        useItem(helper, player, against, class_2350.field_11035, 0.2);
        helper.method_35987(CELL, CarpentersCollapsibleBlock.FACING, class_2350.field_11036);
        helper.method_36036();
    }

    // Placing while sneaking gives a full block.
    @CBGameTest
    public void sneakingPlacesAFullBlock(class_4516 helper) {
        floor(helper);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_5660(true);
        useItem(helper, player, new class_2338(1, 0, 1), class_2350.field_11036, 1);

        check(helper, depths(helper, CELL).equals(CollapsibleGeometry.Depths.FULL), "full: " + depths(helper, CELL));
        check(helper, sturdy(helper, CELL, class_2350.field_11036) && sturdy(helper, CELL, class_2350.field_11043), "a full block's faces are whole");
        helper.method_36036();
    }

    // Placed corners take the height of what is beside them: full against a wall,
    // nothing over a drop, and a neighbour's own height when it is one of these.
    @CBGameTest
    public void placementSlopesBetweenTheGround(class_4516 helper) {
        floor(helper);
        // A wall for the sheet to come down, and a drop it comes down to
        helper.method_35984(new class_2338(0, 1, 1), class_2246.field_10340);
        // Only the west side keeps a block beside the cell; the floor to the east, north and south
        // is removed. The placer isn't sneaking, so the west corners rise to 16 against the wall
        // and the east corners drop to 0.
        helper.method_35984(new class_2338(2, 0, 1), class_2246.field_10124);
        helper.method_35984(new class_2338(1, 0, 0), class_2246.field_10124);
        helper.method_35984(new class_2338(1, 0, 2), class_2246.field_10124);

        useItem(helper, helper.method_36021(class_1934.field_9215), new class_2338(1, 0, 1), class_2350.field_11036, 1.0);
        check(helper, depths(helper, CELL).equals(new CollapsibleGeometry.Depths(16, 16, 0, 0)),
                "falls from the wall to the drop: " + depths(helper, CELL));

        // And from the other block's height
        helper.method_35984(CELL, class_2246.field_10124);
        // A collapsible neighbour to the west whose east corners are 8, so the new block's west
        // corners take 8 instead of a full 16.
        place(helper, new class_2338(0, 1, 1), class_2350.field_11036, new CollapsibleGeometry.Depths(16, 16, 8, 8));
        useItem(helper, helper.method_36021(class_1934.field_9215), new class_2338(1, 0, 1), class_2350.field_11036, 1.0);
        check(helper, depths(helper, CELL).equals(new CollapsibleGeometry.Depths(8, 8, 0, 0)),
                "from 8 down: " + depths(helper, CELL));
        helper.method_36036();
    }

    @CBGameTest
    public void hammerMovesTheCornerUnderTheCursor(class_4516 helper) {
        floor(helper);
        place(helper, CELL, class_2350.field_11036, new CollapsibleGeometry.Depths(8, 8, 8, 8));

        // Right click raises the corner under the cursor by one
        class_1657 player = aim(helper, CELL, .25, .25);
        // The point (.25, .25) is in the north-west quarter, so `nn` moves by one sixteenth, from
        // 8 to 9.
        rightClick(helper, player, CELL);
        check(helper, depths(helper, CELL).equals(new CollapsibleGeometry.Depths(9, 8, 8, 8)),
                "right-click raises the north-west corner");

        // And left click lowers it
        leftClick(helper, player, CELL);
        // Two left clicks take the corner from 9 back past 8 to 7.
        leftClick(helper, player, CELL);
        check(helper, depths(helper, CELL).equals(new CollapsibleGeometry.Depths(7, 8, 8, 8)), "left-click lowers it");

        // Capped at a full block
        player = aim(helper, CELL, .75, .75);
        // Placed after `aim`, so this resets the depths. `pp`, the south-east corner at (.75,
        // .75), is already 16, and the right click must leave it there.
        place(helper, CELL, class_2350.field_11036, new CollapsibleGeometry.Depths(8, 8, 8, 16));
        rightClick(helper, player, CELL);
        check(helper, depths(helper, CELL).pp() == 16, "no higher than a block");

        // A hanging block is shortened by right click
        place(helper, CELL, class_2350.field_11033, new CollapsibleGeometry.Depths(8, 8, 8, 8));
        // For a hanging block the same right click takes `pp` from 8 to 7.
        rightClick(helper, player, CELL);
        check(helper, depths(helper, CELL).equals(new CollapsibleGeometry.Depths(8, 8, 8, 7)),
                "hanging: right-click shortens");

        // And left click lengthens it
        leftClick(helper, player, CELL);
        leftClick(helper, player, CELL);
        check(helper, depths(helper, CELL).equals(new CollapsibleGeometry.Depths(8, 8, 8, 9)),
                "hanging: left-click lengthens");
        helper.method_36036();
    }

    // Neighbours facing the same way that share the moved corner move with it.
    @CBGameTest
    public void hammerSmoothsMatchingNeighbors(class_4516 helper) {
        floor(helper);
        class_2338 east = CELL.method_10078();
        class_2338 north = CELL.method_10095();
        class_2338 northEast = north.method_10078();

        // The middle block and the ones east and north-east of it, all level
        place(helper, CELL, class_2350.field_11036, new CollapsibleGeometry.Depths(8, 8, 8, 8));
        place(helper, east, class_2350.field_11036, new CollapsibleGeometry.Depths(8, 8, 8, 8));
        place(helper, northEast, class_2350.field_11036, new CollapsibleGeometry.Depths(8, 8, 8, 8));
        // One hanging to the north: a block facing the other way is left alone
        place(helper, north, class_2350.field_11033, new CollapsibleGeometry.Depths(8, 8, 8, 8));

        // The middle block's north-east corner, which meets all three: raising it
        // pulls the east block up with it (it is `nn` there), but not the hanger
        rightClick(helper, aim(helper, CELL, .75, .25), CELL);
        check(helper, depths(helper, CELL).pn() == 9, "the corner rose");
        check(helper, depths(helper, east).nn() == 9, "the east block's meeting corner followed");
        check(helper, depths(helper, northEast).np() == 9, "so did the diagonal block's");
        check(helper, depths(helper, north).equals(new CollapsibleGeometry.Depths(8, 8, 8, 8)), "a hanging block doesn't");
        helper.method_36036();
    }

    // The collision, outline and sturdy faces follow the corner depths.
    @CBGameTest
    public void shapesFollowTheCorners(class_4516 helper) {
        floor(helper);
        place(helper, CELL, class_2350.field_11036, new CollapsibleGeometry.Depths(16, 0, 16, 0));
        class_1937 level = helper.method_35943();
        class_2338 absolute = helper.method_36052(CELL);
        class_2680 state = level.method_8320(absolute);
        class_265 solid = state.method_26194(level, absolute, class_3726.method_16194());
        // Corners are 16 (north-west), 0 (south-west), 16 (north-east), 0 (south-east)
        check(helper, solidAt(solid, .25, .9, .25) && solidAt(solid, .75, .9, .25), "full height along the north");
        // The south corners are 0, yet the body is solid at y .4 and not at .6.
        check(helper, solidAt(solid, .25, .4, .75) && !solidAt(solid, .25, .6, .75),
                "the south half is held to half a block below the top, so it can be walked up");
        // The highest corners are 16, so the outline's top is exactly 1.
        check(helper, state.method_26218(level, absolute).method_1107().field_1325 == 1, "outlined up to the highest corner");
        check(helper, sturdy(helper, CELL, class_2350.field_11043) && sturdy(helper, CELL, class_2350.field_11033),
                "the full north side and the floor side are whole");
        check(helper, !sturdy(helper, CELL, class_2350.field_11035)
                        && !sturdy(helper, CELL, class_2350.field_11036)
                        && !sturdy(helper, CELL, class_2350.field_11039),
                "the sloped sides are not");

        // Hanging: the body reaches a quarter block down from the ceiling
        place(helper, CELL, class_2350.field_11033, new CollapsibleGeometry.Depths(4, 4, 4, 4));
        state = level.method_8320(absolute);
        solid = state.method_26194(level, absolute, class_3726.method_16194());
        // Depth 4 is a quarter block, so the hanging body spans y .75 to 1. It is solid at .9 and
        // open at .7.
        check(helper, solidAt(solid, .5, .9, .5) && !solidAt(solid, .5, .7, .5), "hanging: a quarter block down from the ceiling");
        check(helper, sturdy(helper, CELL, class_2350.field_11036) && !sturdy(helper, CELL, class_2350.field_11033),
                "hanging: the ceiling side is whole");

        // A glass cover makes the top no longer sturdy
        place(helper, CELL, class_2350.field_11036, CollapsibleGeometry.Depths.FULL);
        // The block is FULL here, so only the glass cover can make the top not sturdy.
        be(helper, CELL).setCover(CoverData.BASE, class_2246.field_10033.method_9564());
        check(helper, !sturdy(helper, CELL, class_2350.field_11036), "glass-covered");
        helper.method_36036();
    }

    // Breaking the block drops its item.
    @CBGameTest
    public void dropsItself(class_4516 helper) {
        floor(helper);
        place(helper, CELL, class_2350.field_11036, new CollapsibleGeometry.Depths(3, 5, 7, 9));

        // Destroys the block with drops enabled.
        helper.method_35943().method_22352(helper.method_36052(CELL), true);

        // Whatever the corner depths were (3, 5, 7, 9 here), the drop is the block's own item.
        helper.method_35969(CollapsibleContent.CARPENTERS_COLLAPSIBLE_BLOCK.method_8389(), CELL, 2);
        helper.method_36036();
    }
}
