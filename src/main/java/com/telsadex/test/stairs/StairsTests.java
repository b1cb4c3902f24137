/*
 * Game tests for the carpenter's stairs: each places a frame through a player's item use or
 * directly, then checks the block's state against a message. The placement tests cover the
 * player's look direction, upside-down stairs under a ceiling, joining with a neighbor, sneaking,
 * and water. The interaction tests call the block's attack and use with the hammer or a cover item
 * in hand. The last tests read the SOLID flag and the collision shape. The helpers build a player,
 * a hit on the middle of a face, and stairs with a given shape, all in the helper's relative
 * coordinates.
 */
package com.telsadex.test.stairs;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.stairs.CarpentersStairsBlock;
import com.telsadex.block.stairs.StairsShape;
import com.telsadex.config.CBConfig;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.StairsContent;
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
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

public class StairsTests {

    /**
     * Support block at relative (1,0,1); placing on its top face puts the stairs in ON_FLOOR.
     */
    private static final class_2338 FLOOR = new class_2338(1, 0, 1);
    /**
     * The cell above FLOOR, where most tests put the stairs and then read their shape.
     */
    private static final class_2338 ON_FLOOR = FLOOR.method_10084();

    /**
     * Hands the message to the helper only when the condition is false, so the test goes on after
     * a passing check.
     */
    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) {
            helper.method_35995(message);
        }
    }

    /**
     * Reports through the helper when the block at the position is not carpenter's stairs, then
     * reads its SHAPE property, so any shape check also checks that the stairs are there.
     */
    private static StairsShape shapeAt(class_4516 helper, class_2338 relativePos) {
        class_2680 state = helper.method_35980(relativePos);
        if (!(state.method_26204() instanceof CarpentersStairsBlock)) {
            helper.method_35995("no stairs at " + relativePos + ": " + state);
        }
        return state.method_11654(CarpentersStairsBlock.SHAPE);
    }

    /**
     * Sets the frame with a chosen shape straight into the world, skipping placement logic, so a
     * neighbor starts from a known state.
     */
    private static void setStairs(class_4516 helper, class_2338 relativePos, StairsShape shape) {
        helper.method_35986(relativePos, StairsContent.CARPENTERS_STAIRS.method_9564().method_11657(CarpentersStairsBlock.SHAPE, shape));
    }

    /**
     * The yaw comes from look, so the placement logic sees the player facing that direction; the
     * stack goes in the main hand, which useItemOn and the block's use both read.
     */
    private static class_1657 player(class_4516 helper, class_1934 mode, class_2350 look, class_1799 stack) {
        class_1657 player = helper.method_36021(mode);
        player.method_36456(look.method_10144());
        player.method_6122(class_1268.field_5808, stack);
        return player;
    }

    /**
     * Uses the main-hand stack as if the player clicked the given face of the block at
     * relativePos.
     */
    private static void useItemOn(class_4516 helper, class_1657 player, class_2338 relativePos, class_2350 face) {
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, hit(helper, relativePos, face)));
    }

    /**
     * Builds the hit point by moving half a block from the block's center along the face normal.
     * For absolute (10,0,10) and the up face: center (10.5,0.5,10.5) plus (0,0.5,0) gives
     * (10.5,1.0,10.5), the middle of the top face.
     */
    private static class_3965 hit(class_4516 helper, class_2338 relativePos, class_2350 face) {
        class_243 center = class_243.method_24953(helper.method_36052(relativePos));
        class_243 onFace = center.method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5));
        return new class_3965(onFace, face, helper.method_36052(relativePos), false);
    }

    private static class_1799 stairsItem() {
        return new class_1799(StairsContent.CARPENTERS_STAIRS);
    }

    /**
     * A player looking toward field_11035 who places on the floor's top must get POS_N, the
     * upright shape open to the north.
     */
    @CBGameTest
    public void placedOnTopClimbsTheWayThePlayerLooks(class_4516 helper) {
        helper.method_35984(FLOOR, class_2246.field_10340);
        useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11035, stairsItem()), FLOOR, class_2350.field_11036);

        check(helper, shapeAt(helper, ON_FLOOR) == StairsShape.POS_N, "expected upright stairs open to the north");
        helper.method_36036();
    }

    /**
     * Clicking the bottom face of the block at (1,2,1) puts the stairs in the cell below it,
     * (1,1,1); a player looking toward field_11039 must get NEG_E there.
     */
    @CBGameTest
    public void placedUnderACeilingIsUpsideDown(class_4516 helper) {
        class_2338 ceiling = new class_2338(1, 2, 1);
        helper.method_35984(ceiling, class_2246.field_10340);
        useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11039, stairsItem()), ceiling, class_2350.field_11033);

        check(helper, shapeAt(helper, ceiling.method_10074()) == StairsShape.NEG_E, "expected upside-down stairs");
        helper.method_36036();
    }

    /**
     * The neighbor at (1,1,0) starts as POS_N; stairs placed east-facing at ON_FLOOR must stay
     * POS_W while the neighbor turns into the EXT_POS_NW corner.
     */
    @CBGameTest
    public void placingBesideStairsTurnsThemIntoACorner(class_4516 helper) {
        class_2338 north = new class_2338(1, 1, 0);
        setStairs(helper, north, StairsShape.POS_N);
        helper.method_35984(FLOOR, class_2246.field_10340);
        useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11034, stairsItem()), FLOOR, class_2350.field_11036);

        check(helper, shapeAt(helper, ON_FLOOR) == StairsShape.POS_W, "placed stairs keep their shape");
        check(helper, shapeAt(helper, north) == StairsShape.EXT_POS_NW, "neighbor becomes an exterior corner");
        helper.method_36036();
    }

    /**
     * Same layout as the corner test, but sneaking must leave the neighbor as POS_N, while the new
     * stairs still come out as POS_W.
     */
    @CBGameTest
    public void sneakingSkipsJoining(class_4516 helper) {
        class_2338 north = new class_2338(1, 1, 0);
        setStairs(helper, north, StairsShape.POS_N);
        helper.method_35984(FLOOR, class_2246.field_10340);
        class_1657 player = player(helper, class_1934.field_9220, class_2350.field_11034, stairsItem());
        player.method_5660(true);
        useItemOn(helper, player, FLOOR, class_2350.field_11036);

        check(helper, shapeAt(helper, ON_FLOOR) == StairsShape.POS_W, "placed stairs");
        check(helper, shapeAt(helper, north) == StairsShape.POS_N, "neighbor must stay as it was");
        helper.method_36036();
    }

    /**
     * Water sits in ON_FLOOR before placement, so the new stairs must carry WATERLOGGED.
     */
    @CBGameTest
    public void placedInWaterIsWaterlogged(class_4516 helper) {
        helper.method_35984(FLOOR, class_2246.field_10340);
        helper.method_35984(ON_FLOOR, class_2246.field_10382);
        useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11043, stairsItem()), FLOOR, class_2350.field_11036);

        // Called only to confirm that stairs were placed; reading WATERLOGGED from a block that is
        // not stairs would give no useful result.
        shapeAt(helper, ON_FLOOR);
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersStairsBlock.WATERLOGGED), "not waterlogged");
        helper.method_36036();
    }

    /**
     * In creative mode, left-click with the hammer turns POS_N into POS_S, and a following
     * right-click turns POS_S into NEG_S, keeping the direction.
     */
    @CBGameTest
    public void hammerTurnsAndChangesStairs(class_4516 helper) {
        setStairs(helper, ON_FLOOR, StairsShape.POS_N);
        class_1657 player = player(helper, class_1934.field_9220, class_2350.field_11035, new class_1799(ModContent.CARPENTERS_HAMMER));
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(ON_FLOOR);

        // The block's attack is called directly rather than through a player swing, with
        // field_11036 as the clicked face.
        StairsContent.CARPENTERS_STAIRS.attack(level.method_8320(pos), level, pos, player, class_2350.field_11036);
        check(helper, shapeAt(helper, ON_FLOOR) == StairsShape.POS_S, "left-click turns the stairs");

        // The state is read again from the level, because the attack above replaced it.
        StairsContent.CARPENTERS_STAIRS.use(level.method_8320(pos), level, pos, player, class_1268.field_5808, hit(helper, ON_FLOOR, class_2350.field_11036));
        check(helper, shapeAt(helper, ON_FLOOR) == StairsShape.NEG_S, "right-click turns them upside down");
        helper.method_36036();
    }

    /**
     * Runs in survival mode, because the wear being checked is durability damage on the held
     * hammer.
     */
    @CBGameTest
    public void hammerDamageFollowsTheStairsChance(class_4516 helper) {
        // The chance is a static config value shared with the rest of the game, so it is saved
        // here and restored in the finally block.
        double chance = CBConfig.itemHammerDamageChanceFromStairs;
        try {
            setStairs(helper, ON_FLOOR, StairsShape.POS_N);
            class_1937 level = helper.method_35943();
            class_2338 pos = helper.method_36052(ON_FLOOR);
            class_1799 hammer = new class_1799(ModContent.CARPENTERS_HAMMER);
            class_1657 player = player(helper, class_1934.field_9215, class_2350.field_11035, hammer);

            // At chance 0.0 the first use must leave the damage at 0.
            CBConfig.itemHammerDamageChanceFromStairs = 0.0;
            StairsContent.CARPENTERS_STAIRS.use(level.method_8320(pos), level, pos, player, class_1268.field_5808, hit(helper, ON_FLOOR, class_2350.field_11036));
            check(helper, player.method_6047().method_7919() == 0, "chance 0 must not wear the hammer");

            // At chance 1.0 the second use must raise the damage to 1.
            CBConfig.itemHammerDamageChanceFromStairs = 1.0;
            StairsContent.CARPENTERS_STAIRS.use(level.method_8320(pos), level, pos, player, class_1268.field_5808, hit(helper, ON_FLOOR, class_2350.field_11036));
            // Passes without any wear when toolsDamageable is off, because then no hammer damage
            // is expected.
            check(helper, !CBConfig.toolsDamageable || player.method_6047().method_7919() == 1, "chance 1 wears the hammer");
        } finally {
            // Restores the saved chance even when a check throws, so other tests see the
            // configured value.
            CBConfig.itemHammerDamageChanceFromStairs = chance;
        }
        helper.method_36036();
    }

    /**
     * Stone frames with two stone blocks in hand; both uses click the field_11035 face.
     */
    @CBGameTest
    public void sidesTakeCoversAfterTheBase(class_4516 helper) {
        setStairs(helper, ON_FLOOR, StairsShape.POS_N);
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(ON_FLOOR);
        class_1657 player = player(helper, class_1934.field_9220, class_2350.field_11035, new class_1799(class_2246.field_10340, 2));

        // Two uses with the same hit: the first must fill the base slot, and the second goes to
        // the side slot for the clicked face.
        for (int i = 0; i < 2; i++) {
            StairsContent.CARPENTERS_STAIRS.use(level.method_8320(pos), level, pos, player, class_1268.field_5808, hit(helper, ON_FLOOR, class_2350.field_11035));
        }

        CoverData data = ((CoverableBlockEntity) helper.method_36014(ON_FLOOR)).getCoverData();
        check(helper, data.hasCover(CoverData.BASE), "first cover goes on the base");
        // Side slots are keyed by the face's method_10146 value, while the base uses
        // CoverData.BASE.
        check(helper, data.hasCover(class_2350.field_11035.method_10146()), "second cover goes on the clicked side");
        helper.method_36036();
    }

    /**
     * SOLID follows the covers: false for the bare frame, true once stone covers the base, and
     * false again once a field_10033 cover is set on the field_11043 side.
     */
    @CBGameTest
    public void opaqueCoversMakeStairsSolid(class_4516 helper) {
        setStairs(helper, ON_FLOOR, StairsShape.POS_N);
        CoverableBlockEntity be = (CoverableBlockEntity) helper.method_36014(ON_FLOOR);

        check(helper, !helper.method_35980(ON_FLOOR).method_11654(CarpentersStairsBlock.SOLID), "bare frame is not solid");
        be.setCover(CoverData.BASE, class_2246.field_10340.method_9564());
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersStairsBlock.SOLID), "stone stairs are solid");
        // Only one side changes here, yet that is enough to clear SOLID for the whole block.
        be.setCover(class_2350.field_11043.method_10146(), class_2246.field_10033.method_9564());
        check(helper, !helper.method_35980(ON_FLOOR).method_11654(CarpentersStairsBlock.SOLID), "a glass side is see-through");
        helper.method_36036();
    }

    /**
     * For upright POS_N stairs, the bottom and field_11035 faces must count as full faces, the top
     * must not, and the collision box must reach a height of 1.
     */
    @CBGameTest
    public void collisionFollowsTheShape(class_4516 helper) {
        setStairs(helper, ON_FLOOR, StairsShape.POS_N);
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(ON_FLOOR);
        class_2680 state = level.method_8320(pos);

        check(helper, state.method_26206(level, pos, class_2350.field_11033), "bottom is a full face");
        check(helper, state.method_26206(level, pos, class_2350.field_11035), "back is a full face");
        check(helper, !state.method_26206(level, pos, class_2350.field_11036), "top is stepped");
        // Reads field_1325 of the collision shape's bounding box and compares it with 1, the top
        // of the block space.
        check(helper, state.method_26220(level, pos).method_1107().field_1325 == 1, "stairs are a full block tall");
        helper.method_36036();
    }
}
