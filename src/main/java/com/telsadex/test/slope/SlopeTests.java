/*
 * Game tests for the carpenters slope block, each marked @CBGameTest and given a test helper that
 * sets blocks, makes players and reads states back. Each test builds its scene in one of two ways.
 * setSlope writes a slope state directly. player() and useItemOn() instead simulate item use on a
 * face, using a hit result built by hit(). Assertions go through check(), which reports its
 * message when a condition is false, and slopeAt(), which also requires a slope block to be
 * present. The tests cover placement, joining, the hammer, covers, collision faces, drops, the
 * slot-select payload and rail fills; the rail test changes a static config flag and restores it
 * afterwards.
 */
package com.telsadex.test.slope;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.slope.CarpentersSlopeBlock;
import com.telsadex.block.slope.RailSlopes;
import com.telsadex.block.slope.Slope;
import com.telsadex.block.slope.SlopeItem;
import com.telsadex.block.slope.SlopeKind;
import com.telsadex.config.CBConfig;
import com.telsadex.network.SlopeSelectPayload;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.SlopeContent;
import com.telsadex.test.CBGameTest;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2443;
import net.minecraft.class_2768;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

public class SlopeTests {

  /**
   * Shared anchor: most tests put a block here and click its face, so the slope lands at ON_FLOOR,
   * which is derived from it with method_10084.
   */
  private static final class_2338 FLOOR = new class_2338(1, 0, 1);
  private static final class_2338 ON_FLOOR = FLOOR.method_10084();

  /**
   * Reports the message through the helper only when ok is false; a passing condition has no
   * effect.
   */
  private static void check(class_4516 helper, boolean ok, String message) {
    if (!ok) {
      helper.method_35995(message);
    }
  }

  /**
   * Reports a failure that names the position and the state it found when the block there is not a
   * CarpentersSlopeBlock. Otherwise it returns the state's SLOPE property.
   */
  private static Slope slopeAt(class_4516 helper, class_2338 pos) {
    var state = helper.method_35980(pos);
    if (!(state.method_26204() instanceof CarpentersSlopeBlock)) {
      helper.method_35995("no slope at " + pos + ": " + state);
    }
    return state.method_11654(CarpentersSlopeBlock.SLOPE);
  }

  /**
   * Writes the slope state straight into the world through the helper. This skips the item-use
   * path, so the scene's neighbor keeps exactly the orientation the test asks for.
   */
  private static void setSlope(class_4516 helper, class_2338 pos, Slope slope) {
    helper.method_35986(pos, SlopeContent.CARPENTERS_SLOPE.method_9564().method_11657(CarpentersSlopeBlock.SLOPE, slope));
  }

  /**
   * Builds a carpenters slope stack tagged with the given kind; placement and SlopeItem.kind read
   * that kind back.
   */
  private static class_1799 slopeItem(SlopeKind kind) {
    return SlopeItem.stack(SlopeContent.CARPENTERS_SLOPE, kind);
  }

  /**
   * Makes a helper player in the given mode, turns it by the look direction's method_10144 value
   * and puts the stack in hand field_5808. Placement orientation depends on that turn, so tests
   * pick the look direction to fix the expected Slope.
   */
  private static class_1657 player(class_4516 helper, class_1934 mode, class_2350 look, class_1799 stack) {
    var player = helper.method_36021(mode);
    player.method_36456(look.method_10144());
    player.method_6122(class_1268.field_5808, stack);
    return player;
  }

  /**
   * Uses the held stack from method_6047 on the given face of pos, through the same hand
   * field_5808 that player() filled.
   */
  private static void useItemOn(class_4516 helper, class_1657 player, class_2338 pos, class_2350 face) {
    player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, hit(helper, pos, face)));
  }

  /**
   * Moves the point named center by half of the face's direction vector, so the hit point sits
   * half a block out along that face. Positions are turned into world positions with method_36052
   * first, because the helper works in test-relative coordinates.
   */
  private static class_3965 hit(class_4516 helper, class_2338 pos, class_2350 face) {
    var center = class_243.method_24953(helper.method_36052(pos));
    var onFace = center.method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5));
    return new class_3965(onFace, face, helper.method_36052(pos), false);
  }

  @CBGameTest
  public void wedgePlacedOnTopRisesAwayFromThePlayer(class_4516 helper) {
    helper.method_35984(FLOOR, class_2246.field_10340);
    // The player looks along field_11035 and clicks the top of the floor block, and the expected
    // result is WEDGE_POS_N.
    useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11035, slopeItem(SlopeKind.WEDGE)), FLOOR, class_2350.field_11036);
    check(helper, slopeAt(helper, ON_FLOOR) == Slope.WEDGE_POS_N, "expected an upward wedge facing north");
    helper.method_36036();
  }

  @CBGameTest
  public void wedgePlacedUnderACeilingIsUpsideDown(class_4516 helper) {
    var ceiling = new class_2338(1, 2, 1);
    helper.method_35984(ceiling, class_2246.field_10340);
    // Clicking face field_11033 of a block at y=2 places the slope one below, at method_10074, and
    // it must come out as the negative wedge WEDGE_NEG_E.
    useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11039, slopeItem(SlopeKind.WEDGE)), ceiling, class_2350.field_11033);
    check(helper, slopeAt(helper, ceiling.method_10074()) == Slope.WEDGE_NEG_E, "expected a downward wedge");
    helper.method_36036();
  }

  @CBGameTest
  public void eachItemKindPlacesItsType(class_4516 helper) {
    helper.method_35984(FLOOR, class_2246.field_10340);
    for (var kind : SlopeKind.values()) {
      // Overwrites the target spot at the start of each round, so every kind is placed fresh
      // rather than onto the previous round's slope.
      helper.method_35984(ON_FLOOR, class_2246.field_10124);
      var player = player(helper, class_1934.field_9220, class_2350.field_11035, slopeItem(kind));
      player.method_5660(true); // sneak, so the result cannot be joined with a neighbor
      useItemOn(helper, player, FLOOR, class_2350.field_11036);
      var placed = slopeAt(helper, ON_FLOOR);
      check(helper, SlopeKind.of(placed) == kind, kind + " placed " + placed);
      // Each kind's slope must still point up (isPositive) when placed on a floor.
      check(helper, placed.isPositive, kind + " placed on a floor must point up");
    }
    helper.method_36036();
  }

  @CBGameTest
  public void placingAWedgeBesideAWedgeMakesACorner(class_4516 helper) {
    var north = new class_2338(1, 1, 0);
    // The neighbor at (1,1,0) is set directly so it starts as a plain WEDGE_POS_N before the new
    // wedge is placed.
    setSlope(helper, north, Slope.WEDGE_POS_N);
    helper.method_35984(FLOOR, class_2246.field_10340);

    // looking east, next to a wedge that faces north
    useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11034, slopeItem(SlopeKind.WEDGE)), FLOOR, class_2350.field_11036);

    var placed = slopeAt(helper, ON_FLOOR);
    var neighbor = slopeAt(helper, north);
    // The placed piece may stay a plain wedge or become an interior or exterior wedge corner.
    check(helper, placed.type == Slope.Type.WEDGE || placed.type == Slope.Type.WEDGE_INT || placed.type == Slope.Type.WEDGE_EXT,
        "placed slope must stay a wedge: " + placed);
    // Passes if the neighbor became a corner, or if the placed piece is no longer a plain WEDGE;
    // the test accepts either side doing the joining.
    check(helper, neighbor.type == Slope.Type.WEDGE_INT || neighbor.type == Slope.Type.WEDGE_EXT
        || placed.type != Slope.Type.WEDGE, "one of the two must turn into a corner: " + placed + ", " + neighbor);
    helper.method_36036();
  }

  @CBGameTest
  public void sneakingSkipsJoining(class_4516 helper) {
    var north = new class_2338(1, 1, 0);
    setSlope(helper, north, Slope.WEDGE_POS_N);
    helper.method_35984(FLOOR, class_2246.field_10340);

    var player = player(helper, class_1934.field_9220, class_2350.field_11034, slopeItem(SlopeKind.WEDGE));
    // Same scene as the corner test, but sneaking.
    player.method_5660(true);
    useItemOn(helper, player, FLOOR, class_2350.field_11036);

    // With sneaking, placement looking along field_11034 gives a plain WEDGE_POS_W, and the
    // neighbor is untouched.
    check(helper, slopeAt(helper, ON_FLOOR) == Slope.WEDGE_POS_W, "placed wedge keeps its orientation");
    check(helper, slopeAt(helper, north) == Slope.WEDGE_POS_N, "neighbor must stay as it was");
    helper.method_36036();
  }

  @CBGameTest
  public void prismsJoinIntoARidge(class_4516 helper) {
    var north = new class_2338(1, 1, 0);
    setSlope(helper, north, Slope.PRISM_POS);
    helper.method_35984(FLOOR, class_2246.field_10340);

    useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11035, slopeItem(SlopeKind.PRISM)), FLOOR, class_2350.field_11036);

    // Only asserts that neither prism is still a plain PRISM_POS; the exact ridge shape is not
    // checked.
    check(helper, slopeAt(helper, ON_FLOOR) != Slope.PRISM_POS, "placed prism must join its neighbor");
    check(helper, slopeAt(helper, north) != Slope.PRISM_POS, "neighbor prism must join the placed one");
    helper.method_36036();
  }

  @CBGameTest
  public void placedInWaterIsWaterlogged(class_4516 helper) {
    helper.method_35984(FLOOR, class_2246.field_10340);
    // The spot above the floor is filled with field_10382 before placement, and the placed slope
    // must have its WATERLOGGED property set.
    helper.method_35984(ON_FLOOR, class_2246.field_10382);
    useItemOn(helper, player(helper, class_1934.field_9220, class_2350.field_11043, slopeItem(SlopeKind.WEDGE)), FLOOR, class_2350.field_11036);
    slopeAt(helper, ON_FLOOR); // fails the test if no slope was placed
    var state = helper.method_35980(ON_FLOOR);
    check(helper, state.method_11654(CarpentersSlopeBlock.WATERLOGGED), "not waterlogged");
    helper.method_36036();
  }

  @CBGameTest
  public void hammerTurnsAndChangesSlopes(class_4516 helper) {
    // Trace: WEDGE_POS_N, then attack gives WEDGE_POS_E, then use gives WEDGE_NEG_E. The second
    // check only holds if the first step already turned the slope to E.
    setSlope(helper, ON_FLOOR, Slope.WEDGE_POS_N);
    var player = player(helper, class_1934.field_9220, class_2350.field_11035, new class_1799(ModContent.CARPENTERS_HAMMER));
    var level = helper.method_35943();
    var pos = helper.method_36052(ON_FLOOR);

    // a left click turns the slope around its up axis
    SlopeContent.CARPENTERS_SLOPE.attack(level.method_8320(pos), level, pos, player, class_2350.field_11036);
    check(helper, slopeAt(helper, ON_FLOOR) == Slope.WEDGE_POS_E, "left-click turns the slope clockwise");

    // a right click turns it upside down
    SlopeContent.CARPENTERS_SLOPE.use(level.method_8320(pos), level, pos, player, class_1268.field_5808,
        hit(helper, ON_FLOOR, class_2350.field_11036));
    check(helper, slopeAt(helper, ON_FLOOR) == Slope.WEDGE_NEG_E, "right-click turns it upside down");
    helper.method_36036();
  }

  @CBGameTest
  public void sideCoversGoOnlyOnFullFaces(class_4516 helper) {
    setSlope(helper, ON_FLOOR, Slope.WEDGE_POS_N);
    var level = helper.method_35943();
    var pos = helper.method_36052(ON_FLOOR);
    // A stack of three, one for each use call below.
    var player = player(helper, class_1934.field_9220, class_2350.field_11035, new class_1799(class_2246.field_10340, 3));

    // the first cover goes on the base; the later ones try the top and the back
    for (class_2350 face : List.of(class_2350.field_11036, class_2350.field_11036, class_2350.field_11035)) {
      SlopeContent.CARPENTERS_SLOPE.use(level.method_8320(pos), level, pos, player, class_1268.field_5808,
          hit(helper, ON_FLOOR, face));
    }

    // Side covers are keyed by the face's method_10146 value, while the base uses the separate
    // CoverData.BASE key.
    var data = ((CoverableBlockEntity) helper.method_36014(ON_FLOOR)).getCoverData();
    check(helper, data.hasCover(CoverData.BASE), "first cover goes on the base");
    check(helper, !data.hasCover(class_2350.field_11036.method_10146()), "the sloped top takes no side cover");
    check(helper, data.hasCover(class_2350.field_11035.method_10146()), "the full back takes a side cover");
    helper.method_36036();
  }

  @CBGameTest
  public void opaqueCoversMakeSlopesSolid(class_4516 helper) {
    setSlope(helper, ON_FLOOR, Slope.WEDGE_POS_N);
    var be = (CoverableBlockEntity) helper.method_36014(ON_FLOOR);
    // Checked before any cover is set: SOLID must be false on the bare frame and turn true once a
    // stone base cover is set through the block entity.
    check(helper, !helper.method_35980(ON_FLOOR).method_11654(CarpentersSlopeBlock.SOLID), "bare frame is not solid");
    be.setCover(CoverData.BASE, class_2246.field_10340.method_9564());
    check(helper, helper.method_35980(ON_FLOOR).method_11654(CarpentersSlopeBlock.SOLID), "stone slope is solid");
    helper.method_36036();
  }

  @CBGameTest
  public void collisionFollowsTheSlope(class_4516 helper) {
    setSlope(helper, ON_FLOOR, Slope.WEDGE_POS_N);
    var level = helper.method_35943();
    var pos = helper.method_36052(ON_FLOOR);
    var state = level.method_8320(pos);

    // bottom and back are full; the front and the top are not
    check(helper, state.method_26206(level, pos, class_2350.field_11033), "bottom is a full face");
    // For WEDGE_POS_N, full faces are field_11033 and field_11035, and neither field_11036 nor
    // field_11043 is full.
    check(helper, state.method_26206(level, pos, class_2350.field_11035), "back is a full face");
    check(helper, !state.method_26206(level, pos, class_2350.field_11036), "top is sloped");
    check(helper, !state.method_26206(level, pos, class_2350.field_11043), "front is open");

    // the collision shape reaches the top of the block
    check(helper, state.method_26220(level, pos).method_1107().field_1325 == 1, "slope is a full block tall");
    helper.method_36036();
  }

  @CBGameTest
  public void dropsKeepTheItemKind(class_4516 helper) {
    var level = helper.method_35943();
    // A mix of types, orientations and polarities. Each one must drop exactly one carpenters slope
    // item whose kind equals SlopeKind.of(slope).
    for (var slope : List.of(Slope.WEDGE_INT_POS_SE, Slope.OBL_EXT_NEG_NW, Slope.PRISM_3P_POS_NSE,
        Slope.PRISM_WEDGE_POS_W, Slope.WEDGE_SE)) {
      setSlope(helper, ON_FLOOR, slope);
      var pos = helper.method_36052(ON_FLOOR);
      // Reads the drop list from the block state with its block entity, as breaking the block
      // would.
      var drops = class_2248.method_9562(level.method_8320(pos), helper.method_35943(), pos, level.method_8321(pos));
      var expected = SlopeKind.of(slope);
      check(helper, drops.size() == 1 && drops.get(0).method_31574(SlopeContent.CARPENTERS_SLOPE_ITEM)
          && SlopeItem.kind(drops.get(0)) == expected, slope + " must drop a " + expected + ": " + drops);

      // picking the block gives the same kind
      var picked = SlopeContent.CARPENTERS_SLOPE.method_9574(level, pos, level.method_8320(pos));
      check(helper, SlopeItem.kind(picked) == expected, slope + " must pick a " + expected);
    }
    helper.method_36036();
  }

  @CBGameTest
  public void slopeSelectCyclesTheHeldKind(class_4516 helper) {
    var player = player(helper, class_1934.field_9215, class_2350.field_11035, slopeItem(SlopeKind.WEDGE));
    // a non-slope item in another slot
    player.method_31548().method_5447(1, new class_1799(class_2246.field_10340));
    // The payload names the selected hotbar slot, read from the inventory's field_7545.
    int slot = player.method_31548().field_7545;

    // Trace: WEDGE scrolled up gives OBLIQUE_INTERIOR. Two scrolls down then pass back through
    // WEDGE and wrap to the last kind, PRISM_WEDGE.
    SlopeSelectPayload.handle(new SlopeSelectPayload(slot, true), player);
    check(helper, SlopeItem.kind(player.method_6047()) == SlopeKind.OBLIQUE_INTERIOR, "scroll up: next kind");

    SlopeSelectPayload.handle(new SlopeSelectPayload(slot, false), player);
    SlopeSelectPayload.handle(new SlopeSelectPayload(slot, false), player);
    check(helper, SlopeItem.kind(player.method_6047()) == SlopeKind.PRISM_WEDGE, "scroll down wraps around");

    // anything that is not a slope item is left alone
    SlopeSelectPayload.handle(new SlopeSelectPayload(1, true), player);
    // The stone stack in slot 1 must come out with empty components after a scroll aimed at that
    // slot.
    check(helper, player.method_31548().method_5438(1).method_57380().method_57848(), "other items are left alone");

    // and bad slots are ignored
    SlopeSelectPayload.handle(new SlopeSelectPayload(40, true), player);
    SlopeSelectPayload.handle(new SlopeSelectPayload(-1, true), player);
    check(helper, SlopeItem.kind(player.method_6047()) == SlopeKind.PRISM_WEDGE, "bad slots are ignored");
    helper.method_36036();
  }

  @CBGameTest
  public void ascendingRailsGetASlopeFill(class_4516 helper) {
    // The flag is static and shared across tests, so its old value is saved here and restored in
    // the finally block even if a check throws.
    boolean previous = CBConfig.enableRailSlopes;
    try {
      CBConfig.enableRailSlopes = true;

      // an ascending rail on a carpenters block, its raised end against stone to the east
      var rail = ON_FLOOR.method_10084();
      // The rail sits on a carpenters block, with a stone block beside the rail on the side it
      // rises toward; RailSlopes reads this from the carpenters block's position, not from the
      // rail's.
      helper.method_35986(ON_FLOOR, ModContent.CARPENTERS_BLOCK.method_9564());
      helper.method_35984(rail.method_10078(), class_2246.field_10340);
      helper.method_35986(rail, class_2246.field_10167.method_9564().method_11657(class_2443.field_11369, class_2768.field_12667));

      var level = helper.method_35943();
      var pos = helper.method_36052(ON_FLOOR);

      check(helper, helper.method_35980(rail).method_11654(class_2443.field_11369) == class_2768.field_12667,
          "rail must stay ascending");
      // An ascending rail with shape field_12667 must produce WEDGE_POS_W for the block below it.
      check(helper, RailSlopes.slopeAbove(level, pos, level.method_8320(pos)) == Slope.WEDGE_POS_W,
          "a rail rising east fills a wedge high on the east");

      // the config switch turns it off
      CBConfig.enableRailSlopes = false;
      check(helper, RailSlopes.slopeAbove(level, pos, level.method_8320(pos)) == null, "config turns it off");
      // Switched back on so the flat-rail check below tests the rail shape and not the flag.
      CBConfig.enableRailSlopes = true;

      // a flat rail gets no fill
      helper.method_35986(rail, class_2246.field_10167.method_9564().method_11657(class_2443.field_11369, class_2768.field_12674));
      check(helper, RailSlopes.slopeAbove(level, pos, level.method_8320(pos)) == null, "flat rails get none");
    } finally {
      CBConfig.enableRailSlopes = previous;
    }
    helper.method_36036();
  }
}
