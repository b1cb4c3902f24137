/*
 * Game tests that drive the carpenters' doors, hatches and garage doors through the same calls a
 * player would make, then assert the resulting block states. Each test builds blocks with the
 * helper and makes a player with `player`, which sets the game mode, facing and held stack. It
 * places the item through `place`, which runs the stack's own placement with a hit built by `hit`.
 * Interaction goes through `use` and `attack`, which call the block's `CoverableBlock` methods
 * directly. Every assertion goes through `check`, and each test's last call is
 * `helper.method_36036`.
 */
package com.telsadex.test.door;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.door.CarpentersDoorBlock;
import com.telsadex.block.door.CarpentersGarageDoorBlock;
import com.telsadex.block.door.CarpentersHatchBlock;
import com.telsadex.block.door.DoorType;
import com.telsadex.block.door.GarageDoorType;
import com.telsadex.block.door.HatchType;
import com.telsadex.registry.DoorContent;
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
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2750;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/**
 * Doors, hatches and garage doors: placement, opening, redstone, hammer work, pairing, breaking
 * and gap-filling pieces.
 */
public class DoorTests {

    /**
     * The two cells a placed door fills; `UPPER` is one block above `LOWER`, and the support goes
     * in `LOWER.method_10074`.
     */
    private static final class_2338 LOWER = new class_2338(1, 1, 1);
    private static final class_2338 UPPER = new class_2338(1, 2, 1);

    /**
     * Reports `message` through `method_35995` only when the condition is false. A passing
     * condition does nothing, so a test can chain many checks.
     */
    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) {
            helper.method_35995(message);
        }
    }

    /**
     * Builds the hit used for both placing and using. It starts from the point `center` for `pos`
     * and moves it half a unit along the face's `method_10163` vector onto that face. For example,
     * the north face of `SOUTH_WALL` with `height` 0.75 gives a point whose y is the block's base
     * y plus 0.75, in its upper part.
     */
    private static class_3965 hit(class_4516 helper, class_2338 pos, class_2350 face, double height) {
        class_243 center = class_243.method_24953(helper.method_36052(pos));
        class_243 onFace = center.method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5));
        // Only on faces whose axis is not `field_11052` does `height` replace the y coordinate. On
        // the other faces the point keeps its computed y, so `height` has no effect there.
        if (face.method_10166() != class_2350.class_2351.field_11052) {
            onFace = new class_243(onFace.field_1352, helper.method_36052(pos).method_10264() + height, onFace.field_1350);
        }
        // The hit names the block at the mapped position of `pos` as the clicked block, with the
        // flag passed as false.
        return new class_3965(onFace, face, helper.method_36052(pos), false);
    }

    /**
     * Every helper call here uses the `field_5808` hand, so the stack set here is the one `place`,
     * `use` and `attack` act with.
     */
    private static class_1657 player(class_4516 helper, class_1934 mode, class_2350 look, class_1799 held) {
        class_1657 player = helper.method_36021(mode);
        // The yaw from `look` is what placement reads as the player's facing.
        // `doorPlacesBothHalves` expects the door's `FACING` to equal this direction.
        player.method_36456(look.method_10144());
        player.method_6122(class_1268.field_5808, held);
        return player;
    }

    /**
     * Goes through the held stack's `method_7981` rather than setting a state directly. Placement
     * rules such as the support check in `doorNeedsSolidGround` therefore run.
     */
    private static void place(class_4516 helper, class_1657 player, class_2338 against, class_2350 face, double height) {
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, hit(helper, against, face, height)));
    }

    /**
     * The cast requires the block at `pos` to be a `CoverableBlock`; any other block throws here.
     * The hit is always on the `field_11043` face at mid-height (0.5), whatever `pos` holds.
     */
    private static void use(class_4516 helper, class_1657 player, class_2338 pos) {
        class_1937 level = helper.method_35943();
        class_2338 abs = helper.method_36052(pos);
        class_2680 state = level.method_8320(abs);
        ((CoverableBlock) state.method_26204()).use(state, level, abs, player, class_1268.field_5808, hit(helper, pos, class_2350.field_11043, 0.5));
    }

    /**
     * As with `use`, the block at `pos` must be a `CoverableBlock`, and the side passed is fixed
     * at `field_11043`.
     */
    private static void attack(class_4516 helper, class_1657 player, class_2338 pos) {
        class_1937 level = helper.method_35943();
        class_2338 abs = helper.method_36052(pos);
        class_2680 state = level.method_8320(abs);
        ((CoverableBlock) state.method_26204()).attack(state, level, abs, player, class_2350.field_11043);
    }

    /**
     * Returns a new stack on each call, so tests can hand out a hammer more than once.
     */
    private static class_1799 hammer() {
        return new class_1799(ModContent.CARPENTERS_HAMMER);
    }

    /** Places a door on top of a support block; returns the placer. */
    private static class_1657 placeDoor(class_4516 helper, class_1934 mode) {
        helper.method_35984(LOWER.method_10074(), class_2246.field_10340); // support
        class_1657 player = player(helper, mode, class_2350.field_11035, new class_1799(DoorContent.CARPENTERS_DOOR));
        // Clicks the `field_11036` face of the support, so the door lands in `LOWER` and fills
        // `UPPER` too.
        place(helper, player, LOWER.method_10074(), class_2350.field_11036, 1.0);
        // Empties the hand so later `use` calls act bare-handed. Tests that need the hammer hand
        // it back explicitly.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        return player;
    }

    @CBGameTest
    public void doorPlacesBothHalves(class_4516 helper) {
        placeDoor(helper, class_1934.field_9220);
        class_2680 lower = helper.method_35980(LOWER);
        class_2680 upper = helper.method_35980(UPPER);
        check(helper, lower.method_27852(DoorContent.CARPENTERS_DOOR) && CarpentersDoorBlock.isLower(lower), "lower half");
        check(helper, upper.method_27852(DoorContent.CARPENTERS_DOOR) && !CarpentersDoorBlock.isLower(upper), "upper half");
        // The player looked `field_11035`, so the door must face that same direction.
        check(helper, lower.method_11654(CarpentersDoorBlock.FACING) == class_2350.field_11035, "faces the way the player looked");
        check(helper, CarpentersDoorBlock.side(lower) == class_2350.field_11043, "closed against the far face");
        // Checks both halves, since the hinge must agree across the pair.
        check(helper, CarpentersDoorBlock.hingeLeft(lower) && CarpentersDoorBlock.hingeLeft(upper), "hinged left");
        helper.method_36036();
    }

    @CBGameTest
    public void doorNeedsSolidGround(class_4516 helper) {
        class_1657 player = player(helper, class_1934.field_9220, class_2350.field_11035, new class_1799(DoorContent.CARPENTERS_DOOR));
        helper.method_35984(LOWER.method_10074(), class_2246.field_10620); // fence can't hold a door
        place(helper, player, LOWER.method_10074(), class_2350.field_11036, 1.0);
        // The fence below must refuse the door, leaving `LOWER` without a block.
        check(helper, helper.method_35980(LOWER).method_26215(), "not placed on a fence");
        helper.method_36036();
    }

    @CBGameTest
    public void doorOpensByHandUnlessRigid(class_4516 helper) {
        class_1657 player = placeDoor(helper, class_1934.field_9215);
        // A bare-hand use on the lower half must open both halves, and swing the side to
        // `field_11034`.
        use(helper, player, LOWER);
        check(helper, helper.method_35980(LOWER).method_11654(CarpentersDoorBlock.OPEN), "lower opens");
        check(helper, helper.method_35980(UPPER).method_11654(CarpentersDoorBlock.OPEN), "upper follows");
        check(helper, CarpentersDoorBlock.side(helper.method_35980(LOWER)) == class_2350.field_11034,
                "a left hinge swings to the placer's left");

        use(helper, player, UPPER); // either half works
        check(helper, !helper.method_35980(LOWER).method_11654(CarpentersDoorBlock.OPEN), "closes again");

        // Rigid via hammer: the swing stops.
        player.method_6122(class_1268.field_5808, hammer());
        // The hammer and `method_5660(true)` are both set before this use, so it changes `RIGID`
        // instead of opening. Both are undone before the next use, so that use tests opening by
        // hand.
        player.method_5660(true);
        use(helper, player, LOWER);
        check(helper, helper.method_35980(UPPER).method_11654(CarpentersDoorBlock.RIGID), "sneak hammer: rigid");
        player.method_5660(false);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);

        // Once rigid, a bare-hand use must leave the door closed.
        use(helper, player, LOWER);
        check(helper, !helper.method_35980(LOWER).method_11654(CarpentersDoorBlock.OPEN), "rigid: no opening by hand");
        helper.method_36036();
    }

    @CBGameTest
    public void doorFollowsRedstone(class_4516 helper) {
        placeDoor(helper, class_1934.field_9220);
        // (0,2,1) is one block along x from `UPPER`. The check reads `LOWER`, so power at the
        // upper half must reach both halves.
        helper.method_35984(new class_2338(0, 2, 1), class_2246.field_10002); // power beside the upper half
        check(helper, helper.method_35980(LOWER).method_11654(CarpentersDoorBlock.OPEN), "power on the upper opens it");
        // Replacing the source with `field_10124` removes the power, and the door must close
        // again.
        helper.method_35984(new class_2338(0, 2, 1), class_2246.field_10124);
        check(helper, !helper.method_35980(LOWER).method_11654(CarpentersDoorBlock.OPEN), "and it closes after");
        helper.method_36036();
    }

    @CBGameTest
    public void doorHammerSwapsHingeAndStyle(class_4516 helper) {
        class_1657 player = placeDoor(helper, class_1934.field_9220);

        // Left-click: the hinge swaps to the right.
        player.method_6122(class_1268.field_5808, hammer());
        // Acts on `LOWER` but checks `UPPER`, proving the hinge change is written to both halves.
        attack(helper, player, LOWER);
        check(helper, helper.method_35980(UPPER).method_11654(CarpentersDoorBlock.HINGE) == class_2750.field_12586,
                "left-click: hinge on the right, both halves");

        // Right-click cycles the style.
        use(helper, player, UPPER);
        // Used on `UPPER`, checked on `LOWER`. One step from the placed style must give
        // `DoorType.GLASS_TALL`.
        check(helper, helper.method_35980(LOWER).method_11654(CarpentersDoorBlock.TYPE) == DoorType.GLASS_TALL,
                "right-click: next style, both halves");
        helper.method_36036();
    }

    @CBGameTest
    public void doubleDoorsOpenTogether(class_4516 helper) {
        // Two doors placed side by side pair up.
        class_2338 left = new class_2338(2, 1, 1);
        // `left` is at (2,1,1), next to `LOWER` along x, and each door needs its own support
        // below.
        helper.method_35984(left.method_10074(), class_2246.field_10340);
        helper.method_35984(LOWER.method_10074(), class_2246.field_10340);
        // Count 2 so one stack serves both placements.
        class_1657 player = player(helper, class_1934.field_9220, class_2350.field_11035, new class_1799(DoorContent.CARPENTERS_DOOR, 2));
        place(helper, player, left.method_10074(), class_2350.field_11036, 1.0);
        place(helper, player, LOWER.method_10074(), class_2350.field_11036, 1.0);

        // Placed second, the door at `LOWER` must take a right hinge to mirror its neighbour.
        check(helper, helper.method_35980(LOWER).method_11654(CarpentersDoorBlock.HINGE) == class_2750.field_12586,
                "the second door hinges right to pair up");

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // Only `LOWER` is used; both halves of the other door must open with it.
        use(helper, player, LOWER);
        check(helper, helper.method_35980(left).method_11654(CarpentersDoorBlock.OPEN)
                && helper.method_35980(left.method_10084()).method_11654(CarpentersDoorBlock.OPEN), "both doors open");
        helper.method_36036();
    }

    @CBGameTest
    public void doorDropsOnce(class_4516 helper) {
        placeDoor(helper, class_1934.field_9215);
        // Only the upper half is broken, with the drop flag set to true. The lower half must go
        // with it.
        helper.method_35943().method_22352(helper.method_36052(UPPER), true); // smash the upper half
        check(helper, helper.method_35980(LOWER).method_26215(), "both halves go");
        // The test expects a single door item around `LOWER`, not one for each half.
        helper.method_35970(DoorContent.CARPENTERS_DOOR.method_8389(), LOWER, 3.0, 1);
        helper.method_36036();
    }

    /**
     * The hatch cell matches `LOWER`. `SOUTH_WALL` is one block further along z and `NORTH_WALL`
     * one block back.
     */
    private static final class_2338 HATCH = new class_2338(1, 1, 1);
    private static final class_2338 SOUTH_WALL = new class_2338(1, 1, 2);
    private static final class_2338 NORTH_WALL = new class_2338(1, 1, 0);

    /** Places a hatch against a full block south of the cell it lands in. */
    private static class_1657 placeHatch(class_4516 helper, double height) {
        helper.method_35984(SOUTH_WALL, class_2246.field_10340);
        class_1657 player = player(helper, class_1934.field_9220, class_2350.field_11035, new class_1799(DoorContent.CARPENTERS_HATCH));
        // Clicking the `field_11043` face of the wall at (1,1,2) puts the hatch in the
        // neighbouring cell `HATCH`. `height` picks the high or low mount.
        place(helper, player, SOUTH_WALL, class_2350.field_11043, height); // clicked against the south wall
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        return player;
    }

    @CBGameTest
    public void hatchHangsHighOrLow(class_4516 helper) {
        placeHatch(helper, 0.75);
        class_2680 state = helper.method_35980(HATCH);
        check(helper, state.method_27852(DoorContent.CARPENTERS_HATCH), "placed on the wall");
        check(helper, state.method_11654(CarpentersHatchBlock.FACING) == class_2350.field_11035, "hangs on the wall's side");
        check(helper, CarpentersHatchBlock.isHigh(state), "upper half clicked: high");
        // Clears `HATCH` so the second placement has room. `placeHatch` sets the wall again, which
        // leaves it unchanged.
        helper.method_35984(HATCH, class_2246.field_10124);

        placeHatch(helper, 0.25);
        check(helper, !CarpentersHatchBlock.isHigh(helper.method_35980(HATCH)), "lower half clicked: low");
        helper.method_36036();
    }

    @CBGameTest
    public void hatchOpensAgainstItsSupport(class_4516 helper) {
        class_1657 player = placeHatch(helper, 0.25);
        // The hand is empty after `placeHatch`, so this is an open by hand.
        use(helper, player, HATCH);

        class_2680 state = helper.method_35980(HATCH);
        check(helper, state.method_11654(CarpentersHatchBlock.OPEN), "opens by hand");
        // It stands up against the wall it's on — the side it was clicked from.
        class_238 bounds = state.method_26172(helper.method_35943(), helper.method_36052(HATCH), class_3726.method_16194()).method_1107();
        // The outline is reduced to its bounding box with `method_1107`. The exact `== 1.0` needs
        // the shape edge to lie exactly on the cell boundary.
        check(helper, bounds.field_1321 > 0.8 && bounds.field_1325 == 1.0, "stands up against the south wall");
        helper.method_36036();
    }

    @CBGameTest
    public void hatchHammerMovesItAndCyclesStyle(class_4516 helper) {
        class_1657 player = placeHatch(helper, 0.25);
        helper.method_35984(NORTH_WALL, class_2246.field_10340); // somewhere for it to go

        player.method_6122(class_1268.field_5808, hammer());
        // With `NORTH_WALL` present, the hammer's left-click must move `FACING` from `field_11035`
        // to `field_11043`.
        attack(helper, player, HATCH);
        check(helper, helper.method_35980(HATCH).method_11654(CarpentersHatchBlock.FACING) == class_2350.field_11043,
                "left-click: onto the next wall");

        // The hammer is still held, so this use steps the style rather than opening. One step from
        // the placed style gives `HatchType.WINDOW`.
        use(helper, player, HATCH);
        check(helper, helper.method_35980(HATCH).method_11654(CarpentersHatchBlock.TYPE) == HatchType.WINDOW,
                "right-click: next style");
        helper.method_36036();
    }

    @CBGameTest
    public void hatchMovesOrDropsWhenItsWallGoes(class_4516 helper) {
        placeHatch(helper, 0.25);
        // The north wall goes in before the south wall is cleared, so the hatch has somewhere to
        // move when its support goes.
        helper.method_35984(NORTH_WALL, class_2246.field_10340);
        helper.method_35984(SOUTH_WALL, class_2246.field_10124);

        check(helper, helper.method_35980(HATCH).method_11654(CarpentersHatchBlock.FACING) == class_2350.field_11043,
                "moves to the other wall");

        // With both walls gone, the hatch must not stay.
        helper.method_35984(NORTH_WALL, class_2246.field_10124); // now nothing to hang on
        check(helper, helper.method_35980(HATCH).method_26215(), "drops with nothing to hang on");
        helper.method_36036();
    }

    @CBGameTest
    public void openHiddenHighHatchIsALadder(class_4516 helper) {
        class_1657 player = placeHatch(helper, 0.75); // high, so it hides in its wall when closed

        class_2338 abs = helper.method_36052(HATCH);
        CarpentersHatchBlock hatch = DoorContent.CARPENTERS_HATCH;
        // `isLadder` is called directly with the placer, before and after one open by hand.
        check(helper, !hatch.isLadder(helper.method_35980(HATCH), helper.method_35943(), abs, player), "closed: no");
        use(helper, player, HATCH);
        check(helper, hatch.isLadder(helper.method_35980(HATCH), helper.method_35943(), abs, player), "open: climbable");
        helper.method_36036();
    }

    /**
     * `CEILING` and `HOST` share coordinates with `UPPER` and `LOWER`, and `BOTTOM` is one below
     * `HOST`. For `CEILING`, the floor three below sits under `BOTTOM`, leaving two pieces to
     * fill.
     */
    private static final class_2338 CEILING = new class_2338(1, 2, 1);
    private static final class_2338 HOST = new class_2338(1, 1, 1);
    private static final class_2338 BOTTOM = new class_2338(1, 0, 1);

    /** Places a garage door hanging from a ceiling block, with a floor three below; returns the placer. */
    private static class_1657 placeGarageDoor(class_4516 helper, class_1934 mode, class_2338 ceiling) {
        helper.method_35984(ceiling, class_2246.field_10340);
        helper.method_35984(ceiling.method_10087(3), class_2246.field_10340); // the floor
        class_1657 player = player(helper, mode, class_2350.field_11035, new class_1799(DoorContent.CARPENTERS_GARAGE_DOOR));
        // Clicks the `field_11033` face of the ceiling block, so the clicked piece lands in the
        // cell beside that face.
        place(helper, player, ceiling, class_2350.field_11033, 0.0);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        return player;
    }

    @CBGameTest
    public void garageDoorFillsDownFromItsHost(class_4516 helper) {
        placeGarageDoor(helper, class_1934.field_9220, CEILING);

        class_2680 host = helper.method_35980(HOST);
        class_2680 bottom = helper.method_35980(BOTTOM);
        // The piece at `HOST` must carry `HOST` true, while the filled piece below must carry it
        // false.
        check(helper, host.method_27852(DoorContent.CARPENTERS_GARAGE_DOOR) && host.method_11654(CarpentersGarageDoorBlock.HOST),
                "the clicked piece hosts");
        check(helper, bottom.method_27852(DoorContent.CARPENTERS_GARAGE_DOOR) && !bottom.method_11654(CarpentersGarageDoorBlock.HOST),
                "a piece fills the space below");
        check(helper, bottom.method_11654(CarpentersGarageDoorBlock.FACING) == class_2350.field_11035,
                "facing the same way");
        helper.method_36036();
    }

    @CBGameTest
    public void garageDoorRollsUp(class_4516 helper) {
        class_1657 player = placeGarageDoor(helper, class_1934.field_9220, CEILING);
        use(helper, player, BOTTOM); // any piece rolls them all up

        // A use on `BOTTOM` must set `OPEN` on the host too.
        check(helper, helper.method_35980(HOST).method_11654(CarpentersGarageDoorBlock.OPEN)
                && helper.method_35980(BOTTOM).method_11654(CarpentersGarageDoorBlock.OPEN), "every piece opens");

        // Rolled up, a lower piece has no outline.
        class_2338 bottom = helper.method_36052(BOTTOM);
        // `method_1110` on the outline of an open lower piece must hold, as the message states.
        check(helper, helper.method_35980(BOTTOM).method_26172(helper.method_35943(), bottom, class_3726.method_16194()).method_1110(),
                "rolled-up pieces can't be touched");

        // But the host's hitbox reaches up to hold the door there.
        class_238 bounds = helper.method_35980(HOST).method_26172(helper.method_35943(), helper.method_36052(HOST), class_3726.method_16194()).method_1107();
        // Compares exactly against 0.5, so the host's box must start at the middle of its cell.
        check(helper, bounds.field_1322 == 0.5, "the host holds the door in its top half");

        use(helper, player, HOST); // and rolls back down
        check(helper, !helper.method_35980(BOTTOM).method_11654(CarpentersGarageDoorBlock.OPEN), "closes again");
        helper.method_36036();
    }

    @CBGameTest
    public void garageDoorFollowsRedstone(class_4516 helper) {
        placeGarageDoor(helper, class_1934.field_9220, CEILING);
        // (2,0,1) is beside `BOTTOM` along x, but `HOST` is the piece checked. Power at one piece
        // must open the whole door.
        helper.method_35984(new class_2338(2, 0, 1), class_2246.field_10002); // power a piece on the side

        check(helper, helper.method_35980(HOST).method_11654(CarpentersGarageDoorBlock.OPEN),
                "power on a piece opens");
        // Removing the source must close the door again.
        helper.method_35984(new class_2338(2, 0, 1), class_2246.field_10124);
        check(helper, !helper.method_35980(HOST).method_11654(CarpentersGarageDoorBlock.OPEN), "and it closes after");
        helper.method_36036();
    }

    @CBGameTest
    public void garageDoorHammerChangesEveryPiece(class_4516 helper) {
        class_1657 player = placeGarageDoor(helper, class_1934.field_9220, CEILING);

        player.method_6122(class_1268.field_5808, hammer());
        // Left-click on `BOTTOM`, checked on `HOST`. From the placed style, one step forward gives
        // `GarageDoorType.GLASS_TOP`.
        attack(helper, player, BOTTOM);
        check(helper, helper.method_35980(HOST).method_11654(CarpentersGarageDoorBlock.TYPE) == GarageDoorType.GLASS_TOP,
                "left-click: next style");

        // Right-click steps back through the styles, wrapping round.
        use(helper, player, HOST);
        // Traced from the checks: forward from the placed style gave `GLASS_TOP`. The first step
        // back returns to the placed style, and the second wraps past the start to `HIDDEN`.
        use(helper, player, HOST);
        check(helper, helper.method_35980(BOTTOM).method_11654(CarpentersGarageDoorBlock.TYPE) == GarageDoorType.HIDDEN,
                "right-click: back, wrapping round");

        // Still holding the hammer, a sneaking use changes `RIGID` instead of the style.
        player.method_5660(true);
        use(helper, player, HOST);
        check(helper, helper.method_35980(BOTTOM).method_11654(CarpentersGarageDoorBlock.RIGID), "sneak: rigid");
        helper.method_36036();
    }

    @CBGameTest
    public void garageDoorsSideBySideActAsOne(class_4516 helper) {
        class_1657 player = placeGarageDoor(helper, class_1934.field_9220, CEILING);
        player.method_6122(class_1268.field_5808, hammer());
        // The first door is moved off its placed style before the neighbour exists, so the
        // neighbour's style can only come from this door.
        attack(helper, player, HOST); // next style

        // A second door to the side lines up with it, and takes on its style.
        placeGarageDoor(helper, class_1934.field_9220, new class_2338(0, 2, 1));
        check(helper, helper.method_35980(new class_2338(0, 1, 1)).method_11654(CarpentersGarageDoorBlock.TYPE)
                == GarageDoorType.GLASS_TOP, "takes the style of the door beside it");

        // Opening one opens both.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The hand was emptied just before, so this is a plain open on the first door. The lower
        // piece of the other door is the one checked.
        use(helper, player, HOST);
        check(helper, helper.method_35980(new class_2338(0, 0, 1)).method_11654(CarpentersGarageDoorBlock.OPEN),
                "opening one opens the other");
        helper.method_36036();
    }

    @CBGameTest
    public void garageDoorsFacingOppositeWaysStayApart(class_4516 helper) {
        class_1657 player = placeGarageDoor(helper, class_1934.field_9220, CEILING);
        placeGarageDoor(helper, class_1934.field_9220, new class_2338(0, 2, 1));
        // The door beside it is turned, piece by piece, to face the other way.
        for (class_2338 piece : new class_2338[] {new class_2338(0, 1, 1), new class_2338(0, 0, 1)}) {
            // `method_35986` writes the state straight in, so no placement or neighbour logic
            // picks the facing. Only `FACING` changes, to `field_11043`.
            helper.method_35986(piece, helper.method_35980(piece).method_11657(CarpentersGarageDoorBlock.FACING, class_2350.field_11043));
        }

        // Used on the turned door, the open must stay on that door, while `HOST`, facing
        // `field_11035`, stays shut.
        use(helper, player, new class_2338(0, 1, 1));
        check(helper, helper.method_35980(new class_2338(0, 0, 1)).method_11654(CarpentersGarageDoorBlock.OPEN), "the turned door opens");
        check(helper, !helper.method_35980(HOST).method_11654(CarpentersGarageDoorBlock.OPEN), "the door facing the other way stays shut");
        helper.method_36036();
    }

    @CBGameTest
    public void garageDoorBreaksWholeAndDropsOnce(class_4516 helper) {
        placeGarageDoor(helper, class_1934.field_9215, CEILING);
        // A separate player with an empty hand does the breaking.
        class_1657 player = player(helper, class_1934.field_9215, class_2350.field_11035, class_1799.field_8037);

        // Break the bottom piece whole.
        class_2338 bottom = helper.method_36052(BOTTOM);
        class_2680 state = helper.method_35980(BOTTOM);
        // `method_9576` on the block runs before `method_22352`, and the checks that follow need
        // both steps to have happened.
        state.method_26204().method_9576(helper.method_35943(), bottom, state, player);
        helper.method_35943().method_22352(bottom, true);

        // Breaking the bottom piece must also remove the host above it.
        check(helper, helper.method_35980(HOST).method_26215(), "the column goes");
        // The test expects one garage-door item around `HOST` for the whole column.
        helper.method_35970(DoorContent.CARPENTERS_GARAGE_DOOR.method_8389(), HOST, 3.0, 1);
        helper.method_36036();
    }

    @CBGameTest
    public void garageDoorFillsAGapBelow(class_4516 helper) {
        helper.method_35984(CEILING, class_2246.field_10340);
        // A block at `BOTTOM` keeps the door from filling that cell when placed.
        // `BOTTOM.method_10074` gets a block so a floor remains once `BOTTOM` is cleared.
        helper.method_35984(BOTTOM, class_2246.field_10340); // stop it from landing here
        helper.method_35984(BOTTOM.method_10074(), class_2246.field_10340);
        class_1657 player = player(helper, class_1934.field_9220, class_2350.field_11035, new class_1799(DoorContent.CARPENTERS_GARAGE_DOOR));
        // Placed by hand without `placeGarageDoor`, since that helper would put its floor in a
        // different cell.
        place(helper, player, CEILING, class_2350.field_11033, 0.0);

        // Clearing the block leaves an empty cell between the host and the floor below.
        helper.method_35984(BOTTOM, class_2246.field_10124); // open a gap below
        // The cleared cell must become a garage-door piece without any further player action.
        check(helper, helper.method_35980(BOTTOM).method_27852(DoorContent.CARPENTERS_GARAGE_DOOR), "the gap fills");
        helper.method_36036();
    }
}
