/*
 * Game tests for the carpenter's tile, an entity hung on a block face instead of a block. Each
 * test builds two stone blocks in a row, places a tile on the north face of one of them by using
 * the tile item with a hit point given as u and v on that face, then finds the tile by searching
 * the cell in front. The tests then drive it through its interact and damage entry points, with
 * the hammer, dyes or a bare hand, and check its design, dye, rotation, whether it is alive, and
 * the item drops. Placement is also checked against the wall, in mid-air and next to an earlier
 * tile.
 */
package com.telsadex.test.tile;

import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.TileContent;
import com.telsadex.test.CBGameTest;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

public class TileTests {

    /**
     * The stone the tile hangs on; its east neighbor is stone as well, giving a second face for
     * the neighbor test.
     */
    private static final class_2338 WALL = new class_2338(2, 1, 2);
    /**
     * The cell in front of WALL's field_11043 face, where a tile placed on that face is searched
     * for.
     */
    private static final class_2338 CELL = WALL.method_10095();

    /**
     * Hands the message to the helper only when the condition is false.
     */
    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) {
            helper.method_35995(message);
        }
    }

    /**
     * Both wall blocks have to exist before placing, since placement against empty space makes no
     * tile.
     */
    private static class_1657 setUp(class_4516 helper, class_1934 mode) {
        helper.method_35984(WALL, class_2246.field_10340);
        helper.method_35984(WALL.method_10078(), class_2246.field_10340);
        return helper.method_36021(mode);
    }

    /**
     * Reloads the main hand with four tile items before every placement, so the count after one
     * placement is 3.
     */
    private static void place(class_4516 helper, class_1657 player, class_2338 wall, double u, double v) {
        player.method_6122(class_1268.field_5808, new class_1799(TileContent.CARPENTERS_TILE_ITEM, 4));
        class_2338 abs = helper.method_36052(wall);
        // u and v run along x and y, and z stays at the wall's minimum z, so the point lies on the
        // north face. With u = v = 0.5 it is the middle of the face, and u = 0.1 is close to its
        // west edge.
        class_243 at = new class_243(abs.method_10263() + u, abs.method_10264() + v, abs.method_10260());
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, new class_3965(at, class_2350.field_11043, abs, false)));
    }

    /**
     * Searches the one-block box at the relative position for carpenter tile entities.
     */
    private static List<CarpentersTileEntity> tiles(class_4516 helper, class_2338 relativePos) {
        return helper.method_35943().method_18467(CarpentersTileEntity.class, new class_238(helper.method_36052(relativePos)));
    }

    /**
     * Reports through the helper unless exactly one tile is found, then returns the first.
     */
    private static CarpentersTileEntity tile(class_4516 helper, class_2338 relativePos) {
        List<CarpentersTileEntity> tiles = tiles(helper, relativePos);
        if (tiles.size() != 1) {
            helper.method_35995("expected one tile at " + relativePos + ", found " + tiles.size());
        }
        return tiles.get(0);
    }

    /**
     * Sets both the main-hand item and the sneaking flag, since several interactions change when
     * the player sneaks.
     */
    private static void hold(class_1657 player, class_1792 item, boolean sneaking) {
        player.method_6122(class_1268.field_5808, new class_1799(item));
        player.method_5660(sneaking);
    }

    /**
     * Damages the tile by one point from a player-caused source, standing in for a left-click; the
     * return value says whether the hit took effect.
     */
    private static boolean attack(class_4516 helper, class_1657 player, CarpentersTileEntity tile) {
        return tile.method_5643(helper.method_35943().method_48963().method_48802(player), 1.0F);
    }

    /**
     * Runs in survival mode, so placing a tile uses up one item from the stack.
     */
    @CBGameTest
    public void placedAgainstTheClickedFace(class_4516 helper) {
        class_1657 player = setUp(helper, class_1934.field_9215);
        place(helper, player, WALL, 0.5, 0.5);

        CarpentersTileEntity tile = tile(helper, CELL);
        check(helper, tile.method_5735() == class_2350.field_11043, "facing out of the wall");
        // field_1324 of the tile's box is compared with the wall's z coordinate to within 1.0E-6,
        // so the tile's back edge lies on the wall's north face.
        double back = tile.method_5829().field_1324;
        check(helper, Math.abs(back - helper.method_36052(WALL).method_10260()) < 1.0E-6, "against the wall: " + back);
        // Four items were loaded, so 3 left means exactly one was used.
        check(helper, player.method_6047().method_7947() == 3, "one tile used");
        check(helper, tile.getDesign().isEmpty() && tile.getDye() == class_1767.field_7952, "blank and white");

        // WALL's upper neighbor was never set to stone, so clicking its face must leave no tile in
        // the cell in front of it.
        place(helper, player, WALL.method_10084(), 0.5, 0.5);
        check(helper, tiles(helper, CELL.method_10084()).isEmpty(), "nothing to hold a tile in the air");
        helper.method_36036();
    }

    /**
     * The tile needs ticks to notice that its wall is gone, so the test waits for a condition for
     * up to 60 ticks.
     */
    @CBGameTest(timeoutTicks = 60)
    public void dropsWhenTheWallGoes(class_4516 helper) {
        class_1657 player = setUp(helper, class_1934.field_9215);
        place(helper, player, WALL, 0.5, 0.5);
        helper.method_35984(WALL, class_2246.field_10124);
        // Passes only once the tile is gone from CELL and its item lies within 2.0 of CELL.
        helper.method_36018(() -> {
            helper.method_36032(TileContent.CARPENTERS_TILE, CELL);
            helper.method_35969(TileContent.CARPENTERS_TILE_ITEM, CELL, 2.0);
        });
    }

    /**
     * A blank tile is used with the hammer: right-click steps back through the designs from the
     * last one, left-click steps forward with wrapping, and a sneaking right-click rotates.
     */
    @CBGameTest
    public void hammerCyclesDesignsAndTurns(class_4516 helper) {
        class_1657 player = setUp(helper, class_1934.field_9215);
        place(helper, player, WALL, 0.5, 0.5);
        CarpentersTileEntity tile = tile(helper, CELL);

        hold(player, ModContent.CARPENTERS_HAMMER, false);
        tile.method_5688(player, class_1268.field_5808);
        // Stepping back from the blank design wraps to the end of the list, which is
        // stock_striped.
        check(helper, tile.getDesign().equals("stock_striped"), "right-click: previous design, from the last");

        // The attack must return false so the tile survives, and it must move the design one step
        // forward, wrapping from stock_striped to stock_chain.
        check(helper, !attack(helper, player, tile) && tile.getDesign().equals("stock_chain"), "left-click: next design, wrapping, and the tile stays");

        // Two sneaking right-clicks must add two quarter turns and leave the design as it was.
        hold(player, ModContent.CARPENTERS_HAMMER, true);
        tile.method_5688(player, class_1268.field_5808);
        tile.method_5688(player, class_1268.field_5808);
        check(helper, tile.getRotation() == 2 && tile.getDesign().equals("stock_chain"), "sneak: two quarter turns");
        helper.method_36036();
    }

    /**
     * Dye changes the color only while the player sneaks: field_8345 gives blue, then field_8446
     * brings back the white a new tile starts with.
     */
    @CBGameTest
    public void sneakDyeColors(class_4516 helper) {
        class_1657 player = setUp(helper, class_1934.field_9215);
        place(helper, player, WALL, 0.5, 0.5);
        CarpentersTileEntity tile = tile(helper, CELL);

        // Without sneaking, the same dye must leave the tile white.
        hold(player, class_1802.field_8345, false);
        tile.method_5688(player, class_1268.field_5808);
        check(helper, tile.getDye() == class_1767.field_7952, "not without sneaking");

        hold(player, class_1802.field_8345, true);
        tile.method_5688(player, class_1268.field_5808);
        check(helper, tile.getDye() == class_1767.field_7966, "blue");

        hold(player, class_1802.field_8446, true);
        tile.method_5688(player, class_1268.field_5808);
        check(helper, tile.getDye() == class_1767.field_7952, "and back to white");
        helper.method_36036();
    }

    /**
     * In survival mode, a hit with field_8600 in hand must neither remove the tile nor report
     * success, while a sneaking hit with the hammer must remove it and drop its item.
     */
    @CBGameTest
    public void sneakHammerTakesItDown(class_4516 helper) {
        class_1657 player = setUp(helper, class_1934.field_9215);
        place(helper, player, WALL, 0.5, 0.5);
        CarpentersTileEntity tile = tile(helper, CELL);

        hold(player, class_1802.field_8600, false);
        // Both parts are needed: the hit must report failure and the tile must still be alive.
        check(helper, !attack(helper, player, tile) && tile.method_5805(), "survival without the hammer does nothing");

        hold(player, ModContent.CARPENTERS_HAMMER, true);
        check(helper, attack(helper, player, tile) && !tile.method_5805(), "sneak + hammer removes it");
        helper.method_35969(TileContent.CARPENTERS_TILE_ITEM, CELL, 2.0);
        helper.method_36036();
    }

    /**
     * In creative mode a plain hit with field_8600 must remove the tile, and method_42762 checks
     * the tile item near CELL within 2.0 to confirm that no drop appears.
     */
    @CBGameTest
    public void creativeRemovesWithoutDrop(class_4516 helper) {
        class_1657 player = setUp(helper, class_1934.field_9220);
        place(helper, player, WALL, 0.5, 0.5);
        CarpentersTileEntity tile = tile(helper, CELL);

        hold(player, class_1802.field_8600, false);
        check(helper, attack(helper, player, tile) && !tile.method_5805(), "creative left-click removes it");
        // The same radius as the survival drop check, so the two tests look at the same area.
        helper.method_42762(TileContent.CARPENTERS_TILE_ITEM, CELL, 2.0);
        helper.method_36036();
    }

    /**
     * A tile placed next to an existing tile copies its design, dye and rotation, unless the
     * player sneaks, in which case it starts blank and white.
     */
    @CBGameTest
    public void newTilesMatchTheirNeighbor(class_4516 helper) {
        class_1657 player = setUp(helper, class_1934.field_9215);
        place(helper, player, WALL, 0.5, 0.5);
        CarpentersTileEntity first = tile(helper, CELL);
        first.setDesign("stock_grid");
        first.setDye(class_1767.field_7964);
        first.setRotation(1);

        // Using u = 0.1 on the east wall puts the hit point near the edge that borders the first
        // tile.
        place(helper, player, WALL.method_10078(), 0.1, 0.5);
        CarpentersTileEntity second = tile(helper, CELL.method_10078());
        check(helper, second.getDesign().equals("stock_grid") && second.getDye() == class_1767.field_7964 && second.getRotation() == 1, "copied the neighbor");

        // The second tile is removed so that the cell is empty and the next tile can be found on
        // its own.
        second.method_31472();

        // Only the sneaking flag differs from the earlier placement, so any change in the result
        // comes from sneaking.
        player.method_5660(true);
        place(helper, player, WALL.method_10078(), 0.1, 0.5);
        CarpentersTileEntity third = tile(helper, CELL.method_10078());
        check(helper, third.getDesign().isEmpty() && third.getDye() == class_1767.field_7952, "sneaking places it plain");
        helper.method_36036();
    }
}
