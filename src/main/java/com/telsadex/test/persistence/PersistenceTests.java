/*
 * Game tests that check the mod's block entities, and one tile entity, keep their state when
 * written to NBT and read back. Most tests place a block on a stone support, give its entity
 * covers, items or settings, build a fresh entity from the saved tag with reload, and compare the
 * two with check, checkSame and sameStacks. Two tests also load the update tag into a separately
 * built entity, and one runs a setblock command that carries inline block entity data. The
 * pick-block tests copy an entity's data onto a picked stack, have a creative player use that
 * stack next to the original, and compare the placed copy. Each test calls helper.method_36036
 * only after all of its checks have run.
 */
package com.telsadex.test.persistence;

import com.telsadex.block.collapsible.CarpentersCollapsibleBlock;
import com.telsadex.block.collapsible.CollapsibleGeometry;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.coverable.Overlay;
import com.telsadex.block.flowerpot.FlowerPotBlockEntity;
import com.telsadex.block.safe.SafeAutomation;
import com.telsadex.block.safe.SafeBlockEntity;
import com.telsadex.block.slope.CarpentersSlopeBlock;
import com.telsadex.block.slope.SlopeItem;
import com.telsadex.block.slope.SlopeKind;
import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.registry.BedContent;
import com.telsadex.registry.CollapsibleContent;
import com.telsadex.registry.FlowerPotContent;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.SafeContent;
import com.telsadex.registry.SlopeContent;
import com.telsadex.test.CBGameTest;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_7225;

public class PersistenceTests {

    /**
     * Position inside the test structure. place and setblockWithDataLoadsIt put stone at
     * POS.method_10074 beneath it, and the pick tests place copies at POS.method_10078.
     */
    private static final class_2338 POS = new class_2338(1, 1, 1);
    /**
     * A fixed, non-null owner, so the owner comparison in checkSame tests real data rather than
     * two nulls.
     */
    private static final UUID OWNER = UUID.fromString("0c3a9a4e-2b44-4b8e-9d0b-6a1f8f3e2c11");

    /**
     * Reports the message to the helper only when the condition is false. Every assertion in the
     * file goes through here, so each message names the field that differed.
     */
    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) helper.method_35995(message);
    }

    /**
     * The registry lookup from the test's level. It is passed to every NBT write and read here, so
     * each tag is written and read with the same registries.
     */
    private static class_7225.class_7874 registries(class_4516 helper) {
        return helper.method_35943().method_30349();
    }

    /** Runs the block entity through an NBT round trip. */
    @SuppressWarnings("unchecked")
    private static <T extends class_2586> T reload(class_4516 helper, T be) {
        // Writes the entity's full tag, then method_11005 builds a new entity from that tag at the
        // original position and state.
        class_2487 tag = be.method_38242(registries(helper));
        class_2586 loaded = class_2586.method_11005(be.method_11016(), be.method_11010(), tag, registries(helper));
        // The result must be a separate object of exactly the same class. Without this, a reload
        // that handed back the original could never fail a comparison. It also backs the unchecked
        // cast below.
        if (loaded == null || loaded == be || loaded.getClass() != be.getClass()) {
            helper.method_35995("didn't load a fresh " + be.getClass().getSimpleName());
        }
        return (T) loaded;
    }

    /**
     * Order-sensitive comparison of two lists, one index at a time, using method_7973. Lists of
     * different length never match, and two empty lists do.
     */
    private static boolean sameStacks(List<class_1799> a, List<class_1799> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (!class_1799.method_7973(a.get(i), b.get(i))) return false;
        }
        return true;
    }

    /**
     * Compares the fields every coverable entity saves. The owner is compared in a null-safe way,
     * so two null owners match. The loaded design must be non-null, because equals is called on
     * it.
     */
    private static void checkSame(class_4516 helper, CoverableBlockEntity loaded, CoverableBlockEntity original, String what) {
        check(helper, loaded.getCoverData().equals(original.getCoverData()), what + ": cover data");
        check(helper, sameStacks(loaded.getAttributeDrops(), original.getAttributeDrops()), what + ": attribute items");
        check(helper, original.getOwner() == null
            ? loaded.getOwner() == null
            : original.getOwner().equals(loaded.getOwner()), what + ": owner");
        check(helper, loaded.getDesign().equals(original.getDesign()), what + ": design");
        check(helper, loaded.getBlockData() == original.getBlockData(), what + ": block data");
    }

    private static <T extends class_2586> T place(class_4516 helper, class_2680 state, Class<T> type) {
        // Stone goes directly under POS so the placed block has something to stand on. The pick
        // tests use floor for the same reason.
        helper.method_35984(POS.method_10074(), class_2246.field_10340);
        helper.method_35986(POS, state);
        // Class.cast throws if the entity at POS is some other type, so a mismatch fails at
        // placement rather than at a later field check.
        return type.cast(helper.method_36014(POS));
    }

    /** Gives a cover-bearing block entity covers, dye, overlay, chisel design, illuminator and owner. */
    private static void decorate(CoverableBlockEntity be) {
        // Sets two covers, one on the base slot and one on the north face index, so the reload
        // must keep more than one slot.
        be.setCover(CoverData.BASE, class_2246.field_10161.method_9564());
        be.setCover(class_2350.field_11043.method_10146(), class_2246.field_10340.method_9564());
        // Dye and overlay each take an item stack as well as the value. That stack is stored with
        // the entity, and checkSame compares it through getAttributeDrops.
        be.setDye(CoverData.BASE, class_1767.field_7964, new class_1799(class_1802.field_8264));
        be.setOverlay(CoverData.BASE, Overlay.GRASS, new class_1799(class_1802.field_8317));
        be.setChiselDesign(class_2350.field_11043.method_10146(), "brick");
        be.setIlluminator(new class_1799(class_1802.field_8601));
        be.setOwner(OWNER);
    }

    // === Persistence round trips ===

    @CBGameTest
    public void coverableBlockKeepsEveryAttribute(class_4516 helper) {
        CoverableBlockEntity be = place(helper, ModContent.CARPENTERS_BLOCK.method_9564(), CoverableBlockEntity.class);
        decorate(be);
        // Confirms decoration took effect before the round trip, so a later failure points at
        // saving or loading and not at setup.
        check(helper, be.getCoverData().isIlluminated()
                        && be.getCoverData().hasCover(class_2350.field_11043.method_10146()),
            "set up");
        CoverableBlockEntity loaded = reload(helper, be);
        checkSame(helper, loaded, be, "after reload");

        // the update tag must carry the same cover data
        CoverableBlockEntity client = new CoverableBlockEntity(be.method_11016(), be.method_11010());
        client.method_58690(be.method_16887(registries(helper)), registries(helper));
        check(helper, client.getCoverData().equals(be.getCoverData()), "update tag: cover data");
        helper.method_36036();
    }

    @CBGameTest
    public void slopeKeepsCoversAndKind(class_4516 helper) {
        class_2680 state = SlopeContent.CARPENTERS_SLOPE.method_9564();
        CoverableBlockEntity be = place(helper, state, CoverableBlockEntity.class);
        decorate(be);
        CoverableBlockEntity loaded = reload(helper, be);
        checkSame(helper, loaded, be, "slope");

        // the picked item must build the right kind
        class_1799 picked = SlopeContent.CARPENTERS_SLOPE.method_9574(
            helper.method_35943(), be.method_11016(), state);
        check(helper, SlopeItem.kind(picked)
                == SlopeKind.of(state.method_11654(CarpentersSlopeBlock.SLOPE)), "picked kind");
        helper.method_36036();
    }

    @CBGameTest
    public void flowerPotKeepsItsContents(class_4516 helper) {
        FlowerPotBlockEntity pot = place(helper,
            FlowerPotContent.CARPENTERS_FLOWER_POT.method_9564(), FlowerPotBlockEntity.class);
        pot.setCover(CoverData.BASE, class_2246.field_10104.method_9564());
        pot.setSoil(new class_1799(class_1802.field_8831));
        pot.setPlant(new class_1799(class_1802.field_8880));
        pot.setFertilizer(new class_1799(class_1802.field_8324));
        // 11 is compared literally after reload, so the angle must come back unchanged.
        pot.setAngle(11);

        FlowerPotBlockEntity loaded = reload(helper, pot);
        checkSame(helper, loaded, pot, "pot");
        check(helper, class_1799.method_7973(loaded.getSoil(), pot.getSoil()), "soil");
        check(helper, class_1799.method_7973(loaded.getPlant(), pot.getPlant()), "plant");
        check(helper, class_1799.method_7973(loaded.getFertilizer(), pot.getFertilizer()), "fertilizer");
        check(helper, loaded.getAngle() == 11, "angle " + loaded.getAngle());
        helper.method_36036();
    }

    @CBGameTest
    public void bedKeepsItsDesign(class_4516 helper) {
        CoverableBlockEntity bed = place(helper, BedContent.CARPENTERS_BED.method_9564(),
            CoverableBlockEntity.class);
        bed.setCover(CoverData.BASE, class_2246.field_9975.method_9564());
        bed.setDesign("stripes");
        CoverableBlockEntity loaded = reload(helper, bed);
        checkSame(helper, loaded, bed, "bed");
        check(helper, loaded.getDesign().equals("stripes"), "design " + loaded.getDesign());
        helper.method_36036();
    }

    @CBGameTest
    public void safeKeepsItemsUpgradeAndAutomation(class_4516 helper) {
        SafeBlockEntity safe = place(helper, SafeContent.CARPENTERS_SAFE.method_9564(), SafeBlockEntity.class);
        safe.setCover(CoverData.BASE, class_2246.field_10085.method_9564());
        safe.setOwner(OWNER);
        // Slot 53 can only be filled after this upgrade. The check below expects a size of 54,
        // which makes 53 the last index.
        safe.setUpgrade(new class_1799(class_1802.field_8477));
        safe.method_5447(0, new class_1799(class_1802.field_8279, 5));
        // last slot of the upgraded inventory
        safe.method_5447(53, new class_1799(class_1802.field_8687, 64));
        // ALL is compared by identity after reload, so the loaded automation must be the same
        // constant.
        safe.setAutomation(SafeAutomation.ALL);

        SafeBlockEntity loaded = reload(helper, safe);
        checkSame(helper, loaded, safe, "safe");
        check(helper, class_1799.method_7973(loaded.getUpgrade(), safe.getUpgrade()), "upgrade");
        check(helper, loaded.method_5439() == 54, "upgraded size");
        check(helper, class_1799.method_7973(loaded.method_5438(0), new class_1799(class_1802.field_8279, 5)), "slot 0");
        check(helper, class_1799.method_7973(loaded.method_5438(53), new class_1799(class_1802.field_8687, 64)), "slot 53");
        check(helper, loaded.getAutomation() == SafeAutomation.ALL, "automation " + loaded.getAutomation());
        check(helper, loaded.getCapacity() == safe.getCapacity(), "capacity lights");
        helper.method_36036();
    }

    @CBGameTest
    public void collapsibleKeepsItsDepths(class_4516 helper) {
        CoverableBlockEntity be = place(helper,
            CollapsibleContent.CARPENTERS_COLLAPSIBLE_BLOCK.method_9564(), CoverableBlockEntity.class);
        // The values include both 0 and 16 and differ from each other, so a dropped or swapped
        // depth fails the depths check.
        CollapsibleGeometry.Depths depths = new CollapsibleGeometry.Depths(16, 3, 0, 9);
        CarpentersCollapsibleBlock.setDepths(be, depths);
        // The cover is set after the depths, so the depths check also shows that setting a cover
        // leaves the block data alone.
        be.setCover(CoverData.BASE, class_2246.field_10219.method_9564());

        CoverableBlockEntity loaded = reload(helper, be);
        checkSame(helper, loaded, be, "collapsible");
        // Depths.of rebuilds the four values from the loaded block data, so this check catches any
        // depth that was lost or moved.
        check(helper, CollapsibleGeometry.Depths.of(loaded.getBlockData()).equals(depths), "depths");
        helper.method_36036();
    }

    @CBGameTest
    public void tileKeepsDesignDyeAndTurn(class_4516 helper) {
        // Support block for the tile, which is created at the absolute position north of POS,
        // facing north.
        helper.method_35984(POS, class_2246.field_10340);
        CarpentersTileEntity tile = new CarpentersTileEntity(helper.method_35943(),
            helper.method_36052(POS.method_10095()), class_2350.field_11043);
        tile.setDesign("stock_grid");
        tile.setDye(class_1767.field_7961);
        tile.setRotation(3);

        // The tile is saved with method_5647 and restored with method_5651, not through the block
        // entity path used above.
        class_2487 tag = tile.method_5647(new class_2487());
        // Built at the origin facing field_11036, so the facing and position checks pass only if
        // both values come from the tag and not from the constructor.
        CarpentersTileEntity loaded = new CarpentersTileEntity(helper.method_35943(),
            class_2338.field_10980, class_2350.field_11036);
        loaded.method_5651(tag);

        check(helper, loaded.getDesign().equals("stock_grid"), "design " + loaded.getDesign());
        check(helper, loaded.getDye() == class_1767.field_7961, "dye " + loaded.getDye());
        check(helper, loaded.getRotation() == 3, "rotation " + loaded.getRotation());
        check(helper, loaded.method_5735() == class_2350.field_11043, "facing " + loaded.method_5735());
        check(helper, loaded.method_59940().equals(tile.method_59940()), "position");
        helper.method_36036();
    }

    // === setblock with data ===

    /** A setblock command carrying block entity data must load the covers it names. */
    @CBGameTest
    public void setblockWithDataLoadsIt(class_4516 helper) {
        helper.method_35984(POS.method_10074(), class_2246.field_10340);
        // Commands take world coordinates, so the relative POS is converted first. The format
        // string inserts x, y and z in that order.
        class_2338 abs = helper.method_36052(POS);
        String command = String.format(
            "setblock %d %d %d telsadex:carpenters_block[shape=full]"
                + "{Covers:[{Slot:6b,State:{Name:\"minecraft:stone\"},Dye:\"blue\",ChiselDesign:\"brick\"}]}",
            abs.method_10263(), abs.method_10264(), abs.method_10260());
        // Runs the command through the server's command manager with the server's own command
        // source.
        helper.method_35943().method_8503().method_3734().method_44252(
            helper.method_35943().method_8503().method_3739().method_9217(), command);

        CoverableBlockEntity be = (CoverableBlockEntity) helper.method_36014(POS);
        CoverData data = be.getCoverData();
        // The expected cover is built from the state this test creates, rather than compared as
        // text, so the command's state data must resolve to the same block state.
        check(helper, class_2246.field_10340.method_9564().equals(data.cover(CoverData.BASE)), "cover");
        check(helper, data.dye(CoverData.BASE) == class_1767.field_7966, "dye");
        check(helper, "brick".equals(data.design(CoverData.BASE)), "design");

        // the update tag is what reaches the client
        CoverableBlockEntity client = new CoverableBlockEntity(be.method_11016(), be.method_11010());
        client.method_58690(be.method_16887(registries(helper)), registries(helper));
        check(helper, client.getCoverData().equals(data), "update tag");
        helper.method_36036();
    }

    // === Pick block ===

    /**
     * Copies the block entity's data onto the stack, puts the stack in a creative
     * player's main hand and uses it on the floor below the target position.
     */
    private static class_2586 pickAndPlace(class_4516 helper, class_2586 be, class_1799 stack, class_2338 to) {
        // The stack gets the entity's data before it goes into the player's hand, so placement
        // reads that data when the entity is created.
        be.method_38240(stack, registries(helper));
        class_1657 player = helper.method_36021(class_1934.field_9220);
        player.method_6122(class_1268.field_5808, stack);

        class_2338 floor = helper.method_36052(to.method_10074());
        // The hit names the floor block under the target, so placement lands at the target, where
        // the block entity is looked up below.
        class_3965 hit = new class_3965(class_243.method_24953(floor).method_1031(0, 0.5, 0),
            class_2350.field_11036, floor, false);
        // Using the stack with a hit on the floor's top face places the block at the target, as
        // the existing comment explains.
        stack.method_7981(new class_1838(player, class_1268.field_5808, hit));

        class_2586 placed = helper.method_36014(to);
        // Reports the failure but still returns null, so callers that cast and read the result
        // stop at that point.
        if (placed == null) helper.method_35995("nothing placed at " + to);
        return placed;
    }

    private static void floor(class_4516 helper) {
        // A 3 by 3 stone layer at y=0 with x and z from 0 to 2. POS is at x=1, z=1, so it and each
        // of its horizontal neighbours, including POS.method_10078, have stone beneath them.
        for (int x = 0; x < 3; x++) for (int z = 0; z < 3; z++) {
            helper.method_35984(new class_2338(x, 0, z), class_2246.field_10340);
        }
    }

    @CBGameTest
    public void pickBlockKeepsCovers(class_4516 helper) {
        floor(helper);
        CoverableBlockEntity be = place(helper, ModContent.CARPENTERS_BLOCK.method_9564(), CoverableBlockEntity.class);
        be.setCover(CoverData.BASE, class_2246.field_10104.method_9564());
        be.setDye(CoverData.BASE, class_1767.field_7955, new class_1799(class_1802.field_8632));
        // The illuminator is what changes the block state here. The check on 303 depends on it.
        be.setIlluminator(new class_1799(class_1802.field_8601));

        class_2248 block = ModContent.CARPENTERS_BLOCK;
        // The picked stack comes from the block's own pick method, so the test covers the real
        // pick path followed by the data copy.
        CoverableBlockEntity copy = (CoverableBlockEntity) pickAndPlace(helper, be,
            block.method_9574(helper.method_35943(), be.method_11016(), be.method_11010()),
            POS.method_10078());
        check(helper, copy.getCoverData().equals(be.getCoverData()), "covers and dye copied");
        // Loaded cover data reaches the block state: the copy is lit as the original is.
        check(helper, !be.method_11010().equals(block.method_9564()), "set up: the illuminator lights the block");
        check(helper, copy.method_11010().equals(be.method_11010()), "state copied: " + copy.method_11010());
        helper.method_36036();
    }

    /** The slope kind must not be lost either: it lives in the item. */
    @CBGameTest
    public void pickBlockKeepsSlopeCoversAndKind(class_4516 helper) {
        floor(helper);
        CoverableBlockEntity be = place(helper, SlopeContent.CARPENTERS_SLOPE.method_9564(), CoverableBlockEntity.class);
        be.setCover(CoverData.BASE, class_2246.field_9979.method_9564());

        class_1799 picked = SlopeContent.CARPENTERS_SLOPE.method_9574(
            helper.method_35943(), be.method_11016(), be.method_11010());
        // The kind is read from the stack before placement, so the check on 320 compares the
        // placed state with what the item carried.
        SlopeKind kind = SlopeItem.kind(picked);
        CoverableBlockEntity copy = (CoverableBlockEntity) pickAndPlace(helper, be, picked, POS.method_10078());
        check(helper, copy.getCoverData().equals(be.getCoverData()), "covers copied");
        check(helper, SlopeKind.of(copy.method_11010().method_11654(CarpentersSlopeBlock.SLOPE)) == kind,
            "kind copied: " + copy.method_11010().method_11654(CarpentersSlopeBlock.SLOPE));
        helper.method_36036();
    }

    /** A picked safe carries its contents into the placed copy. */
    @CBGameTest
    public void pickBlockCopiesSafeContentsAsVanilla(class_4516 helper) {
        floor(helper);
        SafeBlockEntity safe = place(helper, SafeContent.CARPENTERS_SAFE.method_9564(), SafeBlockEntity.class);
        safe.setCover(CoverData.BASE, class_2246.field_10085.method_9564());
        safe.method_5447(0, new class_1799(class_1802.field_8279, 5));

        SafeBlockEntity copy = (SafeBlockEntity) pickAndPlace(helper, safe,
            SafeContent.CARPENTERS_SAFE.method_9574(helper.method_35943(), safe.method_11016(), safe.method_11010()),
            POS.method_10078());
        check(helper, copy.getCoverData().equals(safe.getCoverData()), "covers copied");
        // The copy must hold the same stack in slot 0.
        check(helper, class_1799.method_7973(copy.method_5438(0), new class_1799(class_1802.field_8279, 5)), "contents copied");
        // and the original is untouched
        check(helper, class_1799.method_7973(safe.method_5438(0), new class_1799(class_1802.field_8279, 5)),
            "original untouched");
        helper.method_36036();
    }
}
