package com.telsadex.test.safe;

import com.telsadex.block.safe.CarpentersSafeBlock;
import com.telsadex.block.safe.SafeAutomation;
import com.telsadex.block.safe.SafeBlockEntity;
import com.telsadex.registry.ModContent;
import com.telsadex.registry.SafeContent;
import com.telsadex.test.CBGameTest;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2377;
import net.minecraft.class_243;
import net.minecraft.class_2614;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4516;

/** GameTests for the safe. */
public class SafeTests {

    /** The spot in the test structure the safe belongs to. */
    private static final class_2338 SAFE = new class_2338(1, 1, 1);

    /** Fails the test unless the condition holds. */
    private static void check (class_4516 helper, boolean condition, String message) {

        if (!condition) {
            helper.method_35995(message);
        }

    }

    /** A hit on the given face of a block, as an interaction with it would produce. */
    private static class_3965 hit (class_4516 helper, class_2338 pos, class_2350 face) {

        // The face's unit direction is scaled by 0.5, half a block, so the hit point moves out
        // onto the face the hit names.
        class_243 onFace = class_243.method_24953(helper.method_36052(pos))
                .method_1019(class_243.method_24954(face.method_10163()).method_1021(0.5));
        return new class_3965(onFace, face, helper.method_36052(pos), false);

    }

    /** Sets a north-facing safe, locked or not, and returns its entity. */
    private static SafeBlockEntity setSafe (class_4516 helper, boolean locked) {

        helper.method_35986(SAFE, SafeContent.CARPENTERS_SAFE.method_9564()
                .method_11657(CarpentersSafeBlock.FACING, class_2350.field_11043)
                .method_11657(CarpentersSafeBlock.LOCKED, locked));
        return safe(helper);

    }

    /** The entity for the safe a test has placed. */
    private static SafeBlockEntity safe (class_4516 helper) {

        // Only valid once a safe stands at SAFE; any other block entity there fails the cast.
        return (SafeBlockEntity) helper.method_36014(SAFE);

    }

    /** A player standing in front of the safe, facing it. */
    private static class_3222 visitor (class_4516 helper) {

        class_3222 player = helper.method_51891();
        // setSafe makes the door face north, so standing in front means the block on that side,
        // looking back the other way.
        class_243 front = class_243.method_24953(helper.method_36052(SAFE.method_10095()));
        player.method_5808(front.field_1352, front.field_1351 - 0.5, front.field_1350,
                class_2350.field_11035.method_10144(), 0f);
        return player;

    }

    /** Right-clicks the safe's door face with the main hand. */
    private static void use (class_4516 helper, class_1657 player) {

        class_1937 level = helper.method_35943();
        class_2338 pos = helper.method_36052(SAFE);
        // The state is read fresh on every call because earlier steps open, lock or turn the safe
        // and change it.
        class_2680 state = level.method_8320(pos);
        ((CarpentersSafeBlock) state.method_26204()).use(state, level, pos, player,
                class_1268.field_5808, hit(helper, SAFE, class_2350.field_11043));

    }

    /** Whether the player is looking at this safe's menu. */
    private static boolean hasSafeOpen (class_1657 player) {

        // Both checks are needed: a menu of this type can also belong to a container other than a
        // safe.
        return player.field_7512 instanceof class_1707 menu && menu.method_7629() instanceof SafeBlockEntity;

    }

    /** Placed from the item, a safe faces the placer, starts locked and closed to
     * hoppers, belongs to the placer and has 27 slots. */
    @CBGameTest
    public void placedFacingThePlayerLockedAndSealed (class_4516 helper) {

        // The block below gives the placement a top face to click, so the safe lands exactly at
        // SAFE.
        helper.method_35984(SAFE.method_10074(), class_2246.field_10340);
        class_1657 player = helper.method_36021(class_1934.field_9220);
        // The player looks the opposite way from the expected door direction, so the door ends up
        // facing back at them.
        player.method_36456(class_2350.field_11035.method_10144());
        player.method_6122(class_1268.field_5808, new class_1799(SafeContent.CARPENTERS_SAFE));
        player.method_6047().method_7981(new class_1838(player, class_1268.field_5808,
                hit(helper, SAFE.method_10074(), class_2350.field_11036)));

        class_2680 state = helper.method_35980(SAFE);
        check(helper, state.method_27852(SafeContent.CARPENTERS_SAFE), "placed");
        check(helper, state.method_11654(CarpentersSafeBlock.FACING) == class_2350.field_11043, "door toward the player");
        check(helper, state.method_11654(CarpentersSafeBlock.LOCKED), "new safes are locked");
        check(helper, safe(helper).getAutomation() == SafeAutomation.DISABLED, "and closed to hoppers");
        // The player's id is the receiver, so a safe with no owner fails the check instead of
        // throwing.
        check(helper, player.method_5667().equals(safe(helper).getOwner()), "owned by the placer");
        check(helper, safe(helper).method_5439() == 27, "27 slots");

        helper.method_36036();

    }

    /** Two players can't be going through one safe at the same time. The first in
     * opens the door; the second finds it taken and doesn't get in behind them.
     * When the first is done, the door shuts, and the next one in can open it up. */
    @CBGameTest
    public void opensForOnePlayerAtATime (class_4516 helper) {

        setSafe(helper, false);
        class_3222 first = visitor(helper);
        use(helper, first);
        check(helper, hasSafeOpen(first), "the menu opens");
        check(helper, helper.method_35980(SAFE).method_11654(CarpentersSafeBlock.OPEN), "the door slides open");

        // The first player's menu is still open here, which is what makes the safe taken.
        class_3222 second = visitor(helper);
        use(helper, second);
        check(helper, !hasSafeOpen(second), "a second player is kept out");

        // Closing the first menu is what frees the safe; the OPEN property must follow it.
        first.method_7346();
        check(helper, !helper.method_35980(SAFE).method_11654(CarpentersSafeBlock.OPEN), "closes with the menu");

        use(helper, second);
        check(helper, hasSafeOpen(second), "then the next player can open it");
        second.method_7346();

        helper.method_36036();

    }

    /** A locked safe keeps strangers out on both counts: they can't open it, and
     * they can't break it. The owner can open it, but not break it while it is open. */
    @CBGameTest
    public void lockedSafeOpensOnlyForItsOwner (class_4516 helper) {

        SafeBlockEntity safe = setSafe(helper, true);
        // A random id makes the owner someone other than the visitor.
        safe.setOwner (UUID.randomUUID());

        class_3222 stranger = visitor(helper);
        use(helper, stranger);
        check(helper, !hasSafeOpen(stranger), "locked: a stranger can't open it");

        class_2338 pos = helper.method_36052(SAFE);
        // The test takes exactly 0 as unbreakable for this player.
        check(helper, helper.method_35980(SAFE).method_26165(stranger, helper.method_35943(), pos) == 0f,
                "nor break it");

        // Only ownership changes between the two attempts, so the different outcome comes from it
        // alone.
        safe.setOwner (stranger.method_5667());
        use(helper, stranger);
        check(helper, hasSafeOpen(stranger), "the owner can");
        check(helper, helper.method_35980(SAFE).method_26165(stranger, helper.method_35943(), pos) == 0f,
                "but not break it while it is open");

        stranger.method_7346();
        helper.method_36036();

    }

    /** Unlocked, anyone may open one. */
    @CBGameTest
    public void unlockedSafeOpensForAnyone (class_4516 helper) {

        setSafe(helper, false).setOwner (UUID.randomUUID());
        class_3222 stranger = visitor(helper);
        use(helper, stranger);
        check(helper, hasSafeOpen(stranger), "unlocked: anyone can open it");
        stranger.method_7346();
        helper.method_36036();

    }

    /** Sneaking with a diamond makes the safe twice as big, and costs one diamond.
     * A second upgrade takes nothing more. The upgraded safe opens a six-row menu. */
    @CBGameTest
    public void upgradeDoublesTheSlots (class_4516 helper) {

        setSafe(helper, false);
        class_3222 player = visitor(helper);
        player.method_7336(class_1934.field_9215);
        // Two diamonds: 1 left after the first upgrade shows one was spent, and still 1 after the
        // second shows the repeat took nothing.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477, 2));
        // Sneaking is what turns the click into an upgrade; it is switched off afterward so a
        // later click opens the menu.
        player.method_5660(true);

        use(helper, player);
        player.method_5660(false);
        check(helper, safe(helper).hasUpgrade(), "sneak with a diamond: upgraded");
        check(helper, player.method_6047().method_7947() == 1, "one diamond used");
        check(helper, safe(helper).method_5439() == 54, "54 slots");

        player.method_5660(true);
        use(helper, player);
        player.method_5660(false);
        check(helper, player.method_6047().method_7947() == 1, "only one upgrade");

        // An empty hand makes the click open the menu. 54 slots at 9 per row gives the six rows
        // checked.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        use(helper, player);
        check(helper, player.field_7512 instanceof class_1707 menu && menu.method_17388() == 6,
                "a six-row menu");
        player.method_7346();
        helper.method_36036();

    }

    /** Right-clicked with a hammer, a safe steps through its automation settings one
     * at a time and back to disabled. Sneak-clicked, it toggles the lock instead:
     * unlocking opens it to hoppers, and locking closes it to them. */
    @CBGameTest
    public void hammerCyclesAutomationAndLocks (class_4516 helper) {

        setSafe(helper, true);
        class_3222 player = visitor(helper);
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));

        // A safe from setSafe starts at DISABLED, so four clicks make a full cycle back to it
        // before the sneak steps.
        SafeAutomation[] order = {
                SafeAutomation.SEND, SafeAutomation.RECEIVE, SafeAutomation.ALL, SafeAutomation.DISABLED
        };
        for (SafeAutomation expected : order) {
            use(helper, player);
            check(helper, safe(helper).getAutomation() == expected, "right-click: " + expected);
        }

        // Sneaking stays on for both of the following clicks.
        player.method_5660(true);
        use(helper, player);
        check(helper, !helper.method_35980(SAFE).method_11654(CarpentersSafeBlock.LOCKED), "sneak: unlocked");
        // Unlocking sets ALL, whatever the setting was before.
        check(helper, safe(helper).getAutomation() == SafeAutomation.ALL, "unlocking opens it to hoppers");

        use(helper, player);
        check(helper, helper.method_35980(SAFE).method_11654(CarpentersSafeBlock.LOCKED), "sneak again: locked");
        check(helper, safe(helper).getAutomation() == SafeAutomation.DISABLED, "locking closes it to hoppers");

        helper.method_36036();

    }

    /** None of that is for strangers: a stranger's hammer neither turns a locked
     * safe nor changes its automation. */
    @CBGameTest
    public void strangersCantChangeALockedSafe (class_4516 helper) {

        setSafe(helper, true).setOwner (UUID.randomUUID());
        class_3222 stranger = visitor(helper);
        stranger.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));

        class_2338 pos = helper.method_36052(SAFE);
        // The state is read once, before the clicks; the facing is checked afterward against a
        // fresh read.
        class_2680 state = helper.method_35980(SAFE);
        // Both are tried: a hammer click cycles automation and a hammer hit turns the safe.
        use(helper, stranger);
        ((CarpentersSafeBlock) state.method_26204())
                .attack(state, helper.method_35943(), pos, stranger, class_2350.field_11043);

        check(helper, helper.method_35980(SAFE).method_11654(CarpentersSafeBlock.FACING) == class_2350.field_11043,
                "not turned");
        check(helper, safe(helper).getAutomation() == SafeAutomation.DISABLED, "automation unchanged");

        helper.method_36036();

    }

    /** Hit with a hammer, an unlocked safe turns to face the player. */
    @CBGameTest
    public void hammerTurnsItToThePlayer (class_4516 helper) {

        setSafe(helper, false);
        class_1657 player = helper.method_36021(class_1934.field_9220);
        // The safe starts north-facing, so turning it to the direction opposite the player's gaze
        // is a visible change.
        player.method_36456(class_2350.field_11039.method_10144());
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.CARPENTERS_HAMMER));

        class_2338 pos = helper.method_36052(SAFE);
        class_2680 state = helper.method_35980(SAFE);
        ((CarpentersSafeBlock) state.method_26204())
                .attack(state, helper.method_35943(), pos, player, class_2350.field_11034);

        check(helper, helper.method_35980(SAFE).method_11654(CarpentersSafeBlock.FACING) == class_2350.field_11034,
                "faces the player");
        helper.method_36036();

    }

    /** Disabled, nothing goes in. Receiving, items go in but never through the door,
     * and nothing comes out. Sending, items come out. And a hopper above a safe
     * that's allowed to receive does fill it. */
    @CBGameTest
    public void hoppersFollowTheAutomationSetting (class_4516 helper) {

        SafeBlockEntity safe = setSafe(helper, false);
        class_1799 stone = new class_1799(class_1802.field_20391);

        // This runs before any setAutomation, so it checks the setting a safe from setSafe starts
        // with.
        check(helper, !safe.method_5492(0, stone, class_2350.field_11036), "disabled: nothing goes in");

        safe.setAutomation(SafeAutomation.RECEIVE);
        check(helper, safe.method_5492(0, stone, class_2350.field_11036), "receive: items go in");
        // The door face refuses items even while receiving.
        check(helper, !safe.method_5492(0, stone, class_2350.field_11043), "never through the door");
        check(helper, !safe.method_5493(0, stone, class_2350.field_11033), "receive: nothing comes out");

        safe.setAutomation(SafeAutomation.SEND);
        check(helper, safe.method_5493(0, stone, class_2350.field_11033), "send: items come out");

        // And the whole chain: a hopper over a receiving safe fills it.
        safe.setAutomation(SafeAutomation.RECEIVE);
        // The hopper sits directly above the safe and points down into it.
        class_2338 hopper = SAFE.method_10084();
        helper.method_35986(hopper, class_2246.field_10312.method_9564()
                .method_11657(class_2377.field_11129, class_2350.field_11033));
        ((class_2614) helper.method_36014(hopper)).method_5447(0, new class_1799(class_1802.field_20412, 4));
        // The hopper moves items over time, so this check runs as a callback instead of right
        // away. Slot 0 starts empty, since the checks above put nothing in, so fewer than 4 means
        // not all four items arrived.
        helper.method_36018(() -> {
            if (safe(helper).method_5438(0).method_7947() < 4) {
                helper.method_35995("the hopper above fills the safe");
            }
        });

    }

    /** The safe's lights show how full it is: one of nine for three filled slots,
     * all nine when full. A comparator reads it too. */
    @CBGameTest
    public void lightsAndComparatorShowHowFullItIs (class_4516 helper) {

        SafeBlockEntity safe = setSafe(helper, false);
        for (int slot = 0; slot < 3; slot++) {
            safe.method_5447(slot, new class_1799(class_1802.field_20391));
        }
        // 27 slots over 9 lights is 3 slots per light, so 3 filled slots light 1.
        check(helper, safe.getCapacity() == 1, "three slots light one of nine");

        // The safe has no upgrade, so slots 0 to 26 are all of it: 27 filled lights 9.
        for (int slot = 3; slot < 27; slot++) {
            safe.method_5447(slot, new class_1799(class_1802.field_20391));
        }
        check(helper, safe.getCapacity() == 9, "a full safe lights all nine");

        class_2338 pos = helper.method_36052(SAFE);
        check(helper, helper.method_35980(SAFE).method_26176(helper.method_35943(), pos) > 0, "a comparator reads it");
        helper.method_36036();

    }

    /** Broken, a safe drops what was in it, along with its upgrade and itself. */
    @CBGameTest
    public void dropsItsContentsAndUpgrade (class_4516 helper) {

        SafeBlockEntity safe = setSafe(helper, false);
        // The upgrade goes in first; slot 40 only exists in the 54-slot upgraded safe.
        safe.setUpgrade(new class_1799(class_1802.field_8695));
        safe.method_5447(40, new class_1799(class_1802.field_8279, 5));

        helper.method_35943().method_22352(helper.method_36052(SAFE), true);
        // Each drop is looked for within 2 blocks of SAFE, with an exact count: 1 safe, 5 of the
        // stored stack and 1 upgrade.
        helper.method_35970(SafeContent.CARPENTERS_SAFE.method_8389(), SAFE, 2.0, 1);
        helper.method_35970(class_1802.field_8279, SAFE, 2.0, 5);
        helper.method_35970(class_1802.field_8695, SAFE, 2.0, 1);
        helper.method_36036();

    }

    /** A safe resists explosions as well as bedrock does. */
    @CBGameTest
    public void resistsExplosionsAsBedrock (class_4516 helper) {

        setSafe(helper, false);
        class_2680 state = helper.method_35980(SAFE);
        float resistance = ((CarpentersSafeBlock) state.method_26204())
                .getExplosionResistance(state, helper.method_35943(), helper.method_36052(SAFE), null);
        check(helper, resistance == class_2246.field_9987.method_9520(), "bedrock's resistance");
        helper.method_36036();

    }

}
