/*
 * Keeps a coverable hatch hanging on a horizontal neighbour block and drives its open state from
 * clicks, redstone and explosions. Placement takes the support from the clicked face and the half
 * from the hit height. canHangOn decides whether a side can hold the hatch, and moveToNextSupport
 * walks SUPPORT_ORDER on neighbour updates or hammer left-clicks, breaking the hatch when no side
 * holds. Clicks, explosions and power changes open or close it through setOpen, which writes OPEN
 * and plays the toggle sound. RIGID blocks clicks and explosions but not redstone, and outline
 * shapes are cached per state in SHAPES.
 */
package com.telsadex.block.door;

import com.telsadex.block.CarpentersBlockBlock;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.stairs.CarpentersStairsBlock;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.minecraft.class_10;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2760;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A coverable hatch that hangs on a supporting block beside it. The hammer
 * moves it to the next support, cycles its type or toggles its rigidity.
 */
public class CarpentersHatchBlock extends CoverableBlock {

    public static final MapCodec<CarpentersHatchBlock> CODEC = method_54094(CarpentersHatchBlock::new);

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2760> HALF = class_2741.field_12518;
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 POWERED = class_2741.field_12484;
    /**
     * Style of the hatch, stored under the property name "type"; a plain hammer right-click
     * advances it with next().
     */
    public static final class_2754<HatchType> TYPE = class_2754.method_11850("type", HatchType.class);

    /** A rigid hatch ignores clicks and explosions. */
    public static final class_2746 RIGID = Openables.RIGID;

    /** Search order when hunting for a support. */
    private static final class_2350[] SUPPORT_ORDER = {
            class_2350.field_11035, class_2350.field_11043, class_2350.field_11034, class_2350.field_11039
    };

    /** Voxel shape per state, built lazily. */
    private static final Map<class_2680, class_265> SHAPES =
            new ConcurrentHashMap<>();

    public CarpentersHatchBlock(class_4970.class_2251 properties) {
        super(properties);
        // Default state: hung on the south side, bottom half, closed, unpowered, HIDDEN, not
        // rigid, no light and not waterlogged.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11035)
                .method_11657(HALF, class_2760.field_12617)
                .method_11657(OPEN, false)
                .method_11657(POWERED, false)
                .method_11657(TYPE, HatchType.HIDDEN)
                .method_11657(RIGID, false)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIGHT and WATERLOGGED come from the superclass's properties, so super must run before
        // the six hatch properties are added, or the default state above could not set them.
        super.method_9515(builder);

        builder.method_11667(FACING, HALF, OPEN, POWERED, TYPE, RIGID);
    }

    /**
     * Placement sets the half from the hit height, and isLadder and the shape cache both read it
     * through here.
     */
    public static boolean isHigh(class_2680 state) {
        return state.method_11654(HALF) == class_2760.field_12619;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {

        class_2350 clickedFace = context.method_8038();

        // A click on a top or bottom face gives no horizontal support, so placement is refused by
        // returning null.
        if (clickedFace.method_10166() == class_2350.class_2351.field_11052) {
            return null;
        }

        /* The hatch hangs on the block that was clicked. */
        class_2350 support = clickedFace.method_10153();

        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();

        // Placement uses the same support check that later neighbour updates apply, so a hatch is
        // never placed where it would at once be moved.
        if (!canHangOn(level, pos, support)) {
            return null;
        }

        // The hit height inside the block picks the half: clicking a block at y 64 at height 64.7
        // gives 0.7, above 0.5, so the hatch takes the upper half.
        boolean high = context.method_17698().field_1351 - pos.method_10264() > 0.5D;

        // A hatch placed beside live redstone starts both open and powered, so the next neighbour
        // update sees no change in power and leaves it as it is.
        boolean powered = level.method_49803(pos);

        return this.method_9564()
                .method_11657(FACING, support)
                .method_11657(HALF, high ? class_2760.field_12619 : class_2760.field_12617)
                .method_11657(OPEN, powered)
                .method_11657(POWERED, powered)
                .method_11657(WATERLOGGED, placedInWater(context));
    }

    /**
     * A hatch can only hang where the block on the support side is one of the
     * accepted shapes or has a sturdy face towards it.
     */
    public static boolean canHangOn(class_1922 level, class_2338 pos, class_2350 support) {
        class_2338 supportPos = pos.method_10093(support);
        class_2680 state = level.method_8320(supportPos);
        class_2248 block = state.method_26204();

        // These block kinds hold the hatch without any check of their faces.
        if (block == class_2246.field_10171
                || block instanceof CarpentersStairsBlock
                || block instanceof CarpentersBlockBlock
                || block instanceof class_2482
                || block instanceof class_2510) {
            return true;
        }

        // Any other block holds the hatch only if its face towards the hatch, the opposite of the
        // support direction, is sturdy.
        return state.method_26206(level, supportPos, support.method_10153());
    }

    private static void moveToNextSupport(class_1937 level, class_2338 pos, class_2680 state) {

        class_2350 current = state.method_11654(FACING);

        // Index of the current support in SUPPORT_ORDER; the search below starts just after it.
        int currentIndex = 0;
        for (int i = 0; i < SUPPORT_ORDER.length; i++) {
            if (SUPPORT_ORDER[i] == current) {
                currentIndex = i;
            }
        }

        /* Walk the supports in order until one can hold the hatch. */
        for (int step = 1; step <= SUPPORT_ORDER.length; step++) {
            // Steps 1 to 4 try the three other sides first and the current side last: from NORTH
            // (index 1) the order is EAST, WEST, SOUTH, NORTH. A hammer click therefore moves the
            // hatch whenever another side can hold it.
            class_2350 candidate = SUPPORT_ORDER[(currentIndex + step) % SUPPORT_ORDER.length];
            if (canHangOn(level, pos, candidate)) {
                // When only the current side holds, nothing is written.
                if (candidate != state.method_11654(FACING)) {
                    level.method_8652(pos, state.method_11657(FACING, candidate), 3);
                }
                return;
            }
        }

        /* No support anywhere around it: the hatch has nothing to hang on. */
        level.method_22352(pos, true);
    }

    private static void setOpen(class_1937 level, class_2338 pos, class_2680 state,
            @Nullable class_1657 player, boolean open) {

        // Only OPEN changes here; callers set POWERED themselves before calling, as the neighbour
        // update does.
        level.method_8652(pos, state.method_11657(OPEN, open), 10);

        Openables.playToggle(level, pos, player, open);
    }

    @Override
    protected void postOnBlockActivated(class_2680 state, class_1937 level,
            class_2338 pos, CoverableBlockEntity be, class_1657 player,
            class_1268 hand, class_3965 hit, ActionResult result) {

        if (state.method_11654(RIGID)) {
            return;
        }

        // The client skips the write but still marks the result as altered below.
        if (!level.field_9236) {
            setOpen(level, pos, state, player, !state.method_11654(OPEN));
        }

        // The result's own sound is suppressed because setOpen already plays the toggle sound.
        result.setAltered().setNoSound();
    }

    @Override
    protected void method_55124(class_2680 state, class_1937 level,
            class_2338 pos, class_1927 explosion, BiConsumer<class_1799, class_2338> drops) {

        // A powered hatch ignores blasts, so its open state stays matched to its signal; only
        // explosions that can trigger blocks toggle it, and super runs either way.
        if (!level.field_9236 && !state.method_11654(RIGID) &&
                !state.method_11654(POWERED) && explosion.method_60274()) {
            setOpen(level, pos, state, null, !state.method_11654(OPEN));
        }

        super.method_55124(state, level, pos, explosion, drops);
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos,
            class_2248 neighbor, class_2338 neighborPos, boolean piston) {

        super.method_9612(state, level, pos, neighbor, neighborPos, piston);

        if (level.field_9236) {
            return;
        }

        /*
         * Re-read the state, since the super call may have changed it. A hatch
         * that lost its support moves to the next one.
         */
        state = level.method_8320(pos);
        // The super call may have replaced the block, so the rest is skipped when this is no
        // longer a hatch.
        if (!state.method_27852(this)) {
            return;
        }

        if (!canHangOn(level, pos, state.method_11654(FACING))) {
            // moveToNextSupport may break the block, so the state is read and checked again.
            moveToNextSupport(level, pos, state);
            state = level.method_8320(pos);
            if (!state.method_27852(this)) {
                return;
            }
        }

        boolean powered = level.method_49803(pos);

        // Power is compared with POWERED rather than OPEN, so only a change in signal acts and a
        // hatch opened by hand stays open while power stays off. When the signal changes, OPEN is
        // forced to match it with a sound; if OPEN already matches, only POWERED is stored.
        if (powered != state.method_11654(POWERED)) {
            state = state.method_11657(POWERED, powered);
            if (powered != state.method_11654(OPEN)) {
                setOpen(level, pos, state, null, powered);
            } else {
                level.method_8652(pos, state, 2);
            }
        }
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level,
            class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {

        // Moves the hatch to the next side that can hold it, or breaks it when none can.
        moveToNextSupport(level, pos, state);

        return true;
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level,
            class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {

        // The client reports the click as handled without changing anything; the server applies
        // the hammer action.
        if (level.field_9236) {
            return true;
        }

        // Sneaking toggles RIGID and tells the player; otherwise TYPE advances with next().
        if (player.method_21823()) {

            boolean rigid = !state.method_11654(RIGID);

            level.method_8652(pos, state.method_11657(RIGID, rigid), 3);

            Openables.rigidityMessage(player, rigid);

        } else {

            level.method_8652(pos, state.method_11657(TYPE, state.method_11654(TYPE).next()), 3);
        }

        return true;
    }

    public boolean isLadder(class_2680 state, class_4538 level, class_2338 pos, class_1309 entity) {

        /* An open, upper, hidden hatch doubles as a ladder. */
        return state.method_11654(TYPE) == HatchType.HIDDEN &&
                isHigh(state) && state.method_11654(OPEN);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level,
            class_2338 pos, class_3726 context) {

        // Shapes depend only on TYPE, half, OPEN and FACING, but the key is the whole state, so
        // states differing in LIGHT, POWERED, RIGID or WATERLOGGED each keep their own equal
        // entry. A ConcurrentHashMap lets several threads look shapes up at once.
        return SHAPES.computeIfAbsent(state, s -> HatchGeometry.shape(
                s.method_11654(TYPE), isHigh(s),
                s.method_11654(OPEN), s.method_11654(FACING)).shape());
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 level,
            class_2338 pos) {

        return class_259.method_1073();
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {

        return !state.method_11654(WATERLOGGED);
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {

        // Land and air paths pass only through an open hatch, water paths only through a
        // waterlogged one.
        return switch (type) {
            case field_50, field_51 -> state.method_11654(OPEN);
            case field_48 -> state.method_11654(WATERLOGGED);
        };
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {

        // Rotation and mirroring change only FACING, so the support side turns with the rest of
        // the structure.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {

        return state.method_11657(FACING, mirror.method_10343(state.method_11654(FACING)));
    }
}
