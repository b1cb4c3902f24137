/*
 * Game tests for the Carpenter's Barrier and Gate, collected by CBGameTests as family "barrier".
 * Each test builds its own scene in test-relative positions, mostly by using a held item on the
 * top face of a block below, as a player would. It then reads the block states back from the level
 * and reports failures through check. The tests cover joining, the hammer's post and style
 * changes, collision height, gate placement, swinging, stacking and redstone, and each test ends
 * with method_36036 once its checks are done.
 */
package com.telsadex.test.barrier;

import com.telsadex.block.barrier.BarrierType;
import com.telsadex.block.barrier.CarpentersBarrierBlock;
import com.telsadex.block.barrier.CarpentersGateBlock;
import com.telsadex.registry.BarrierContent;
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
import net.minecraft.class_2354;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

public class BarrierTests {
    /**
     * Most tests build around ON_FLOOR with FLOOR beneath it. The checks treat (1,1,0) as its
     * north neighbour and (2,1,1) as its east neighbour, so z falls toward north and x rises
     * toward east.
     */
    private static final class_2338 FLOOR = new class_2338(1, 0, 1);
    private static final class_2338 ON_FLOOR = FLOOR.method_10084();

    /**
     * A false condition becomes a failure carrying the message; a true one does nothing.
     */
    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) {
            helper.method_35995(message);
        }
    }

    /**
     * Makes a player via method_36021 with class_1934.field_9220, sets its facing from look, and
     * puts stack in the main hand. The gate checks rely on this facing: a north-facing player
     * gives an east-west gate.
     */
    private static class_1657 player(class_4516 helper, class_2350 look, class_1799 stack) {
        class_1657 player = helper.method_36021(class_1934.field_9220);
        player.method_36456(look.method_10144());
        player.method_6122(class_1268.field_5808, stack);
        return player;
    }

    /**
     * Aims at the given face of pos. The point starts from method_24953 of the absolute position
     * and is moved 0.5 along the face's vector. The block position passed on is absolute too, the
     * same position the tests hand to use and attack.
     */
    private static class_3965 hit(class_4516 helper, class_2338 pos, class_2350 face) {
        class_243 onFace = class_243.method_24953(helper.method_36052(pos))
                .method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5));
        return new class_3965(onFace, face, helper.method_36052(pos), false);
    }

    /**
     * Places through the item's own use on the top face of below, so the item's and block's
     * placement rules run as they do in play.
     */
    private static void placeOnTop(class_4516 helper, class_1657 player, class_2338 below) {
        player.method_6047().method_7981(
                new class_1838(player, class_1268.field_5808, hit(helper, below, class_2350.field_11036)));
    }

    /**
     * First puts the block the tests call stone under pos, so the barrier has something to be
     * placed on, then places it from a north-facing player. The player is returned so tests can
     * swap in the hammer and act as the same placer.
     */
    private static class_1657 placeBarrier(class_4516 helper, class_2338 pos) {
        helper.method_35984(pos.method_10074(), class_2246.field_10340);
        class_1657 player = player(helper, class_2350.field_11043, new class_1799(BarrierContent.CARPENTERS_BARRIER));
        placeOnTop(helper, player, pos.method_10074());
        return player;
    }

    /**
     * Reads the current state at pos on every call, so it sees changes made by neighbour updates
     * after later placements.
     */
    private static boolean joined(class_4516 helper, class_2338 pos, class_2350 side) {
        class_2680 state = helper.method_35980(pos);
        return CarpentersBarrierBlock.connections(state).contains(side);
    }

    @CBGameTest
    public void barriersJoinEachOtherAndSolidBlocks(class_4516 helper) {
        helper.method_35984(new class_2338(1, 1, 0), class_2246.field_10340); // stone, behind the run
        // The east barrier goes down first, so the join to it has to come from the later placement
        // seeing its neighbour. The east barrier also has to update when ON_FLOOR fills in, which
        // the third check covers.
        placeBarrier(helper, new class_2338(2, 1, 1));
        placeBarrier(helper, ON_FLOOR);
        check(helper, joined(helper, ON_FLOOR, class_2350.field_11043), "joins the stone to the north");
        check(helper, joined(helper, ON_FLOOR, class_2350.field_11034), "joins the barrier to the east");
        check(helper, joined(helper, new class_2338(2, 1, 1), class_2350.field_11039), "east barrier joins back");
        // Nothing is placed south of ON_FLOOR, so a join on that side would mean joining empty
        // space.
        check(helper, !joined(helper, ON_FLOOR, class_2350.field_11035), "nothing to the south");
        helper.method_36036();
    }

    @CBGameTest
    public void barriersAndVanillaFencesJoin(class_4516 helper) {
        class_2338 west = new class_2338(0, 1, 1);
        helper.method_35984(west, class_2246.field_10620); // a vanilla fence
        placeBarrier(helper, ON_FLOOR);
        // Both directions are checked: the barrier's own connections and the fence's field_10907
        // property. So the fence has to treat the barrier as something it joins.
        check(helper, joined(helper, ON_FLOOR, class_2350.field_11039), "barrier joins the fence");
        check(helper, helper.method_35980(west).method_11654(class_2354.field_10907),
                "fence joins the barrier");
        helper.method_36036();
    }

    @CBGameTest
    public void forcedPostLetsGoOfSolidBlocks(class_4516 helper) {
        helper.method_35984(new class_2338(1, 1, 0), class_2246.field_10340); // stone behind
        placeBarrier(helper, new class_2338(2, 1, 1));                        // barrier to the east
        class_1657 player = placeBarrier(helper, ON_FLOOR);
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(ON_FLOOR);

        // The hammer on the top forces a post, which lets go of solid blocks but still joins barriers.
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));
        // attack is called directly with the hammer in hand and field_11036 as the face, the face
        // the comment above calls the top.
        BarrierContent.CARPENTERS_BARRIER.attack(level.method_8320(pos), level, pos, player, class_2350.field_11036);

        // The state is read again here, since the one fetched for attack predates the change.
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersBarrierBlock.POST),
                "post forced");
        check(helper, !joined(helper, ON_FLOOR, class_2350.field_11043), "lets go of the stone");
        check(helper, joined(helper, ON_FLOOR, class_2350.field_11034), "still joins the barrier");
        helper.method_36036();
    }

    @CBGameTest
    public void hammerChangesTheStyle(class_4516 helper) {
        class_1657 player = placeBarrier(helper, ON_FLOOR);
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(ON_FLOOR);
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));

        // Sneaking cycles the sub-type of the current style.
        player.method_5660(true);
        // The sneaking use must turn the barrier into VANILLA_X1, and the plain use after it must
        // turn it into PICKET. Both expected values depend on the type the placed barrier starts
        // with and on the order in which the hammer steps through BarrierType.
        BarrierContent.CARPENTERS_BARRIER.use(
                level.method_8320(pos), level, pos, player, class_1268.field_5808,
                hit(helper, ON_FLOOR, class_2350.field_11036));
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersBarrierBlock.TYPE) == BarrierType.VANILLA_X1,
                "sneaking picks the next vanilla sub-type");

        // A plain use picks the next style.
        player.method_5660(false);
        // The state is fetched from the level again, so this use starts from the sub-type set by
        // the sneaking use.
        BarrierContent.CARPENTERS_BARRIER.use(
                level.method_8320(pos), level, pos, player, class_1268.field_5808,
                hit(helper, ON_FLOOR, class_2350.field_11036));
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersBarrierBlock.TYPE) == BarrierType.PICKET,
                "right-click picks the next style");
        helper.method_36036();
    }

    @CBGameTest
    public void barriersAreTooTallToJump(class_4516 helper) {
        placeBarrier(helper, ON_FLOOR);
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(ON_FLOOR);
        // == on a double is exact, so the value read must be 1.5 itself, which binary floating
        // point holds without rounding.
        check(helper, level.method_8320(pos).method_26220(level, pos).method_1107().field_1325 == 1.5, "1.5 blocks tall");
        helper.method_36036();
    }

    @CBGameTest
    public void postsShowAtEndsButNotAlongARun(class_4516 helper) {
        // Three barriers at z = 0, 1 and 2 form one north-south run. The block at z = 0 has one
        // barrier neighbour and the block at z = 1 has two, which is the difference the post
        // checks rely on.
        for (int z = 0; z < 3; z++) {
            placeBarrier(helper, new class_2338(1, 1, z));
        }
        class_1937 level = helper.method_35943();
        check(helper, CarpentersBarrierBlock.surroundings(level, helper.method_36052(new class_2338(1, 1, 0))).post(),
                "end of the run has a post");
        check(helper, !CarpentersBarrierBlock.surroundings(level, helper.method_36052(new class_2338(1, 1, 1))).post(),
                "middle of the run has none");
        helper.method_36036();
    }

    @CBGameTest
    public void newGatesMatchTheBarrierBeside(class_4516 helper) {
        // The neighbour is set straight to a PICKET state, bypassing placement, so the gate has to
        // take its type from the block beside it.
        helper.method_35986(new class_2338(0, 1, 1),
                BarrierContent.CARPENTERS_BARRIER.method_9564()
                        .method_11657(CarpentersBarrierBlock.TYPE, BarrierType.PICKET));
        helper.method_35984(FLOOR, class_2246.field_10340);
        placeOnTop(helper, player(helper, class_2350.field_11043, new class_1799(BarrierContent.CARPENTERS_GATE)), FLOOR);
        class_2680 gate = helper.method_35980(ON_FLOOR);
        check(helper, gate.method_27852(BarrierContent.CARPENTERS_GATE), "gate placed");
        check(helper, gate.method_11654(CarpentersGateBlock.TYPE) == BarrierType.PICKET, "picket like its neighbor");
        check(helper, !CarpentersGateBlock.acrossZ(gate), "looking north, the gate runs east-west");
        helper.method_36036();
    }

    @CBGameTest
    public void gatesNeedGroundBelow(class_4516 helper) {
        // The north-face use on a lone block at y = 2 aims at a spot with nothing placed under it.
        // The check expects that spot, side.method_10095(), to stay empty.
        class_2338 side = new class_2338(1, 2, 1);
        helper.method_35984(side, class_2246.field_10340);
        class_1657 player = player(helper, class_2350.field_11043, new class_1799(BarrierContent.CARPENTERS_GATE));
        player.method_6047().method_7981(
                new class_1838(player, class_1268.field_5808, hit(helper, side, class_2350.field_11043)));
        check(helper, helper.method_35980(side.method_10095()).method_26215(), "no gate in mid-air");
        helper.method_36036();
    }

    @CBGameTest
    public void gatesOpenAwayAndStackedGatesFollow(class_4516 helper) {
        class_2680 closed = BarrierContent.CARPENTERS_GATE.method_9564();
        helper.method_35984(FLOOR, class_2246.field_10340);
        // Both gates are set directly as default states, so no placement logic is involved and
        // both start closed, as the later checks expect.
        helper.method_35986(ON_FLOOR, closed);
        helper.method_35986(ON_FLOOR.method_10084(), closed); // a second gate stacked on top
        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(ON_FLOOR);

        // The player looks south at the gate; it swings away from them.
        class_1657 player = player(helper, class_2350.field_11035, class_1799.field_8037);
        // Only the lower gate is used; the upper one has to change by itself, which the
        // stacked-gate checks confirm.
        BarrierContent.CARPENTERS_GATE.use(
                level.method_8320(pos), level, pos, player, class_1268.field_5808,
                hit(helper, ON_FLOOR, class_2350.field_11043));

        class_2680 open = helper.method_35980(ON_FLOOR);
        check(helper, open.method_11654(CarpentersGateBlock.OPEN), "gate opens");
        // FACING runs along the panel, a quarter turn from the swing: an open gate facing west has
        // swung south.
        check(helper, open.method_11654(CarpentersGateBlock.FACING) == class_2350.field_11039,
                "swings south, away from the player");
        check(helper, open.method_26220(level, pos).method_1110(), "open gates let things through");
        check(helper, helper.method_35980(ON_FLOOR.method_10084())
                        .method_11654(CarpentersGateBlock.OPEN),
                "stacked gate follows");

        // Using it again closes it.
        BarrierContent.CARPENTERS_GATE.use(
                level.method_8320(pos), level, pos, player, class_1268.field_5808,
                hit(helper, ON_FLOOR, class_2350.field_11043));
        // The second use reads the state again, so it acts on the open gate and must close both
        // the gate and the one above it.
        check(helper, !helper.method_35980(ON_FLOOR).method_11654(CarpentersGateBlock.OPEN),
                "gate closes");
        check(helper, !helper.method_35980(ON_FLOOR.method_10084())
                        .method_11654(CarpentersGateBlock.OPEN),
                "and so does the top");
        helper.method_36036();
    }

    @CBGameTest
    public void redstoneOpensAndClosesGates(class_4516 helper) {
        helper.method_35984(FLOOR, class_2246.field_10340);
        helper.method_35986(ON_FLOOR, BarrierContent.CARPENTERS_GATE.method_9564());
        // Power comes only from the block set at (1,1,0), beside the gate. Overwriting it with
        // field_10124 must therefore leave the gate closed.
        class_2338 power = new class_2338(1, 1, 0);
        helper.method_35984(power, class_2246.field_10002); // a power source
        // Checked right after the block is set, with no waiting, so the gate must react to the
        // neighbour change at once.
        check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersGateBlock.OPEN),
                "power opens the gate");
        check(helper, helper.method_35980(ON_FLOOR).method_11654(class_2741.field_12484),
                "and marks it powered");
        helper.method_35984(power, class_2246.field_10124);
        check(helper, !helper.method_35980(ON_FLOOR).method_11654(CarpentersGateBlock.OPEN),
                "losing power closes it");
        helper.method_36036();
    }
}
