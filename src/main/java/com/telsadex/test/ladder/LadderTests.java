/*
 * Game tests for the carpenter's ladder that place it through the ladder item's own use-on-block
 * path with a mock player, change its style with the block's attack and use handlers, and then
 * check the resulting block states. The place helper builds the hit and look direction, sets
 * sneaking for that one placement only, and returns the player so a test can go on to hammer with
 * it. The tests cover support, facing, stacking, copying the style from below, and the neighbour
 * joins that CarpentersLadderBlock.joins reports.
 */
package com.telsadex.test.ladder;

import com.telsadex.block.ladder.CarpentersLadderBlock;
import com.telsadex.block.ladder.LadderGeometry;
import com.telsadex.block.ladder.LadderType;
import com.telsadex.block.sided.SidedBlock;
import com.telsadex.registry.LadderContent;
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
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/**
 * Gameplay checks: the ladder you attach in a carpenter's style. Everything is driven through
 * the very handlers a player touches — place and hammer.
 */
public class LadderTests {

    /**
     * ON_FLOOR is the cell one above FLOOR, where a ladder placed on the floor's top face ends up.
     */
    private static final class_2338 FLOOR = new class_2338(1, 0, 1);
    private static final class_2338 ON_FLOOR = FLOOR.method_10084();

    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) helper.method_35995(message);
    }

    /**
     * The hit point is the block centre moved half a block along the face normal, which lands in
     * the middle of the clicked face. For example, a normal of (0,0,1) on a block at z 0 gives z
     * 0.5 + 0.5 = 1.0.
     */
    private static class_3965 hit(class_4516 helper, class_2338 pos, class_2350 face) {
        class_243 at = class_243.method_24953(helper.method_36052(pos))
                .method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5));
        return new class_3965(at, face, helper.method_36052(pos), false);
    }

    /**
     * Each call makes a new mock player holding one ladder, with its yaw taken from the look
     * direction. Sneaking is cleared after the item is used so that it affects only this
     * placement.
     */
    private static class_1657 place(class_4516 helper, class_2338 against, class_2350 face,
                                class_2350 look, boolean sneaking) {
        class_1657 player = helper.method_36021(class_1934.field_9220);
        player.method_36456(look.method_10144());
        player.method_5660(sneaking);
        player.method_6122(class_1268.field_5808, new class_1799(LadderContent.CARPENTERS_LADDER));
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, hit(helper, against, face)));
        player.method_5660(false);
        return player;
    }

    /** A wall ladder hangs off its wall and goes with it. */
    @CBGameTest
    public void wallLaddersFallWithTheirWall(class_4516 helper) {
        class_2338 wall = new class_2338(1, 1, 0);
        helper.method_35984(wall, class_2246.field_10340);
        place(helper, wall, class_2350.field_11035, class_2350.field_11043, false);

        // The ladder lands in the cell next to the wall on the clicked face.
        class_2338 ladder = wall.method_10072();
        check(helper, helper.method_35980(ladder).method_11654(SidedBlock.FACING) == class_2350.field_11035, "on the wall");
        check(helper, helper.method_35980(ladder).method_26164(class_3481.field_22414), "climbable");

        // Removing the wall must remove the ladder, unlike the freestanding case below.
        helper.method_35984(wall, class_2246.field_10124);
        check(helper, helper.method_35980(ladder).method_26215(), "falls without its wall");
        helper.method_36036();
    }

    /** On the floor the ladder faces you and stacks on itself; it stays when the floor goes. */
    @CBGameTest
    public void freestandingLaddersFaceThePlayerAndStackOnEachOther(class_4516 helper) {
        helper.method_35984(FLOOR, class_2246.field_10340);
        // A top-face placement makes a freestanding ladder whose FACING is vertical. The player's
        // look direction decides which horizontal axis it runs along.
        place(helper, FLOOR, class_2350.field_11036, class_2350.field_11034, false);
        check(helper, helper.method_35980(ON_FLOOR).method_11654(SidedBlock.FACING) == class_2350.field_11036,
                "looking along x, it runs along z");

        // Clicking the top of a ladder stacks a new one above it, and the new one copies the lower
        // ladder's facing even though the look direction is different.
        place(helper, ON_FLOOR, class_2350.field_11036, class_2350.field_11043, false);
        class_2338 second = ON_FLOOR.method_10084();
        check(helper, helper.method_35980(second).method_27852(LadderContent.CARPENTERS_LADDER), "stacked on the ladder");
        check(helper, helper.method_35980(second).method_11654(SidedBlock.FACING) == class_2350.field_11036,
                "follows the one below");

        // Sneaking turns the stacked ladder the other way.
        place(helper, second, class_2350.field_11036, class_2350.field_11043, true);
        check(helper, helper.method_35980(second.method_10084()).method_11654(SidedBlock.FACING) == class_2350.field_11033,
                "sneaking: runs along x");

        // A freestanding ladder survives losing the floor, so only wall ladders depend on their
        // support.
        helper.method_35984(FLOOR, class_2246.field_10124);
        check(helper, helper.method_35980(ON_FLOOR).method_27852(LadderContent.CARPENTERS_LADDER), "freestanding stays");
        helper.method_36036();
    }

    /** A new ladder copies the style of the ladder below, unless the player sneaks. */
    @CBGameTest
    public void laddersCopyTheStyleBelowUnlessSneaking(class_4516 helper) {
        // Three wall blocks are set, one for each ladder, so every placement has its own wall to
        // hang on.
        for (int y = 1; y <= 3; y++) helper.method_35984(new class_2338(1, y, 0), class_2246.field_10340);

        // Left-click with the hammer steps to the next style.
        class_1657 player = place(helper, new class_2338(1, 1, 0), class_2350.field_11035, class_2350.field_11043, false);
        class_2338 bottom = new class_2338(1, 1, 1);
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(bottom);
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
        // This player still holds the hammer because later place calls make new players. Attacking
        // steps the style forward, and from DEFAULT the next style is RAIL.
        LadderContent.CARPENTERS_LADDER.attack(level.method_8320(pos), level, pos, player, class_2350.field_11035);
        check(helper, helper.method_35980(bottom).method_11654(CarpentersLadderBlock.TYPE) == LadderType.RAIL,
                "left-click: next style");

        // The new ladder takes the style below.
        place(helper, new class_2338(1, 2, 0), class_2350.field_11035, class_2350.field_11043, false);
        check(helper, helper.method_35980(bottom.method_10084()).method_11654(CarpentersLadderBlock.TYPE) == LadderType.RAIL,
                "copies the style below");

        // Sneaking keeps the default — and right-clicking with the hammer steps the style back.
        place(helper, new class_2338(1, 3, 0), class_2350.field_11035, class_2350.field_11043, true);
        check(helper, helper.method_35980(bottom.method_10086(2)).method_11654(CarpentersLadderBlock.TYPE) == LadderType.DEFAULT,
                "sneaking keeps the default");
        // use with the hammer steps the style back, so RAIL returns to DEFAULT.
        LadderContent.CARPENTERS_LADDER.use(level.method_8320(pos), level,
                pos, player, class_1268.field_5808, hit(helper, bottom, class_2350.field_11035));
        check(helper, helper.method_35980(bottom).method_11654(CarpentersLadderBlock.TYPE) == LadderType.DEFAULT,
                "right-click: previous style");
        helper.method_36036();
    }

    /** Ladders side by side join their neighbours. */
    @CBGameTest
    public void laddersInARowJoin(class_4516 helper) {
        // Each block at x 0 to 2 gets a ladder on the same face, which gives three ladders in a
        // row in the next row of z.
        for (int x = 0; x < 3; x++) {
            helper.method_35984(new class_2338(x, 1, 0), class_2246.field_10340);
            place(helper, new class_2338(x, 1, 0), class_2350.field_11035, class_2350.field_11043, false);
        }

        class_1937 level = helper.method_35943();
        class_2338 middle = helper.method_36052(new class_2338(1, 1, 1));
        // joins reports the two sides separately. The middle ladder of three matches on both
        // sides, while the end at x 0 matches only high, so here low is the side toward smaller x.
        LadderGeometry.Joins joins = CarpentersLadderBlock.joins(level, middle, level.method_8320(middle));
        check(helper, joins.low() && joins.high(), "the middle joins both sides");

        class_2338 end = helper.method_36052(new class_2338(0, 1, 1));
        joins = CarpentersLadderBlock.joins(level, end, level.method_8320(end));
        check(helper, !joins.low() && joins.high(), "the end joins one side");
        helper.method_36036();
    }
}
