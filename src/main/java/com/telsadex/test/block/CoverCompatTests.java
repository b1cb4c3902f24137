package com.telsadex.test.block;

import com.telsadex.block.coverable.AttributeItems;
import com.telsadex.block.slope.SlopedCoverFace;
import com.telsadex.test.CBGameTest;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Which blocks a player can put on as a cover: the allow and deny lists, and the
 * checks that keep partial blocks and blocks with a block entity off.
 */
public class CoverCompatTests {

    // A hit at the origin, on the top face.
    private static final class_3965 HIT =
            new class_3965(class_243.field_1353, class_2350.field_11036, class_2338.field_10980, false);

    // A list that matches nothing, so a test doesn't depend on the shipped tags.
    private static final Predicate<class_2680> NONE = state -> false;

    /**
     * Fails the test with the message only when `ok` is false. A passing check does nothing, so
     * each test still ends by calling `helper.method_36036()` itself.
     */
    private static void check(class_4516 helper, boolean ok, String message) {
        if (!ok) helper.method_35995(message);
    }

    /**
     * Uses no player, the main hand and the fixed top-face hit, and takes the deny and allow lists
     * as arguments instead of the shipped tags. It returns null when the stack is refused as a
     * cover.
     */
    private static @Nullable class_2680 cover(class_1799 stack, Predicate<class_2680> deny, Predicate<class_2680> allow) {
        return AttributeItems.coverStateFor(stack, null, class_1268.field_5808, HIT, deny, allow);
    }

    private static Predicate<class_2680> is(class_2248 block) {
        return state -> state.method_27852(block);
    }

    // When a list's tag didn't load, a block would simply never match it, and nobody
    // would be told.
    @CBGameTest
    public void coverTagsLoadSoPacksCanExtendThem(class_4516 helper) {
        // If any of the three tags were missing from the registry, this fails loudly; otherwise a
        // block would just never match it.
        for (var tag : List.of(AttributeItems.COVER_ALLOWLIST, AttributeItems.COVER_DENYLIST,
                SlopedCoverFace.SLOPE_TOP_COVERS)) {
            check(helper, class_7923.field_41175.method_40266(tag).isPresent(),
                    tag.comp_327() + " loaded");
        }
        // The block the slope test treats as a listed cover must really be in the shipped tag, or
        // that test would check the wrong thing.
        check(helper, class_2246.field_10194.method_9564().method_26164(SlopedCoverFace.SLOPE_TOP_COVERS),
                "the shipped slope_top_covers entries are in");
        helper.method_36036();
    }

    // The allow list lets in blocks the checks would refuse.
    @CBGameTest
    public void allowListTakesBlocksTheChecksRefuse(class_4516 helper) {
        var lantern = new class_1799(class_1802.field_16539); // not a full block
        var chest = new class_1799(class_1802.field_8106);    // a block, but with a block entity
        check(helper, cover(lantern, NONE, NONE) == null, "a lantern isn't a full block");
        check(helper, cover(chest, NONE, NONE) == null, "a chest has a block entity");
        // Allowing a block gives back its default state, not just some non-null state.
        check(helper, class_2246.field_16541.method_9564().equals(cover(lantern, NONE, is(class_2246.field_16541))),
                "allow-listed lantern");
        check(helper, cover(chest, NONE, is(class_2246.field_10034)) != null, "allow-listed chest");
        // A block on both lists is refused
        check(helper, cover(chest, is(class_2246.field_10034), is(class_2246.field_10034)) == null,
                "the deny list wins");
        helper.method_36036();
    }

    // ... and the deny list holds back a block the checks pass.
    @CBGameTest
    public void denyListRefusesAGoodCover(class_4516 helper) {
        var stone = new class_1799(class_1802.field_20391);
        check(helper, class_2246.field_10340.method_9564().equals(cover(stone, NONE, NONE)), "stone covers");
        check(helper, cover(stone, is(class_2246.field_10340), NONE) == null, "deny-listed stone doesn't");
        // The four-argument overload reads the shipped lists. Adding any entry that matches stone
        // to the shipped deny list makes this fail.
        check(helper, AttributeItems.coverStateFor(stone, null, class_1268.field_5808, HIT) != null,
                "the shipped deny list is empty");
        helper.method_36036();
    }

    // A slab is covered as a double slab; stairs aren't covered at all.
    @CBGameTest
    public void slabsCoverAsDoubleSlabsAndStairsDont(class_4516 helper) {
        class_2680 state = cover(new class_1799(class_1802.field_8291), NONE, NONE);
        // The null check comes first, so a refused slab reports a failure instead of throwing when
        // its property is read.
        check(helper, state != null && state.method_11654(class_2482.field_11501) == class_2771.field_12682,
                "double slab: " + state);
        check(helper, cover(new class_1799(class_1802.field_8212), NONE, NONE) == null,
                "stairs aren't full");
        helper.method_36036();
    }

    // On an upward slope a listed cover shows its top.
    @CBGameTest
    public void slopeTopCoversShowTheirTopOnUpwardSlopes(class_4516 helper) {
        var path = class_2246.field_10194.method_9564();          // A listed cover
        var slabDown = class_2246.field_10136.method_9564(); // A slab, but not listed
        // A double slab built from the default state, to show that being a slab alone doesn't earn
        // the top face.
        var slab = slabDown.method_11657(class_2482.field_11501, class_2771.field_12682); // A double slab, not listed
        var grass = class_2246.field_10219.method_9564();         // Not an axis block either
        var log = class_2246.field_10431.method_9564();   // An axis block

        // With the second argument true (upward) a listed cover shows up; with it false it keeps
        // the side it was given.
        check(helper, SlopedCoverFace.of(path, true, class_2350.field_11043, true) == class_2350.field_11036,
                "path up");
        check(helper, SlopedCoverFace.of(path, false, class_2350.field_11043, true) == class_2350.field_11043,
                "path down: side");
        // A slab outside the tag keeps its side
        check(helper, SlopedCoverFace.of(slab, true, class_2350.field_11034, true) == class_2350.field_11034,
                "a slab outside the tag shows its side");
        check(helper, SlopedCoverFace.of(grass, true, class_2350.field_11035, true) == class_2350.field_11036,
                "grass up");
        // The default log state is upright, so on an upward slope its end is the face shown.
        check(helper, SlopedCoverFace.of(log, true, class_2350.field_11035, true) == class_2350.field_11036,
                "upright log: its end");
        helper.method_36036();
    }
}
