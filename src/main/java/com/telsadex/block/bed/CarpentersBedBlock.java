/*
 * Defines a two-block bed whose halves each hold a coverable block entity. Placement returns the
 * foot state, method_9567 then writes the head one step along FACING, and method_9559 keeps each
 * half's OCCUPIED in step with its partner or clears a half whose partner is gone. The design and
 * the blanket dye live in both entities and are always written through bothHalves, with the dye
 * packed into the entity's block data. Clicks are handled from the head half, and look turns the
 * stored design, dye and same-part neighbours into the inputs BedGeometry needs.
 */
package com.telsadex.block.bed;

import com.telsadex.block.coverable.AttributeItems;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.design.DesignList;
import com.telsadex.config.CBConfig;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2742;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A bed two blocks long.
 *
 * <p>Each half carries its own {@link CoverableBlockEntity}; the design and the blanket
 * dye are written to both halves together.</p>
 */
public class CarpentersBedBlock extends CoverableBlock {

    public static final MapCodec<CarpentersBedBlock> CODEC = method_54094(CarpentersBedBlock::new);

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2742> PART = class_2741.field_12483;
    public static final class_2746 OCCUPIED = class_2741.field_12528;

    /**
     * One outline built once from BedGeometry.OUTLINE, so method_9530 returns it for both halves
     * and every state.
     */
    private static final class_265 SHAPE = BedGeometry.OUTLINE.shape();

    public CarpentersBedBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default PART is field_12557, which isHead treats as not the head, so a fresh default
        // state is an unoccupied foot with LIGHT 0 and not waterlogged.
        method_9590(field_10647.method_11664()
            .method_11657(FACING, class_2350.field_11043)
            .method_11657(PART, class_2742.field_12557)
            .method_11657(OCCUPIED, false)
            .method_11657(LIGHT, 0)
            .method_11657(WATERLOGGED, false));
    }

    @Override protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The superclass registers its own properties first; LIGHT and WATERLOGGED, set in the
        // constructor's default state, come from there.
        super.method_9515(builder);
        builder.method_11667(FACING, PART, OCCUPIED);
    }

    /** Whether {@code state} is the head half. */
    public static boolean isHead(class_2680 state) {
        return state.method_11654(PART) == class_2742.field_12560;
    }

    /** The direction from this half to its other half. */
    public static class_2350 toOtherHalf(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        // The head sits one step along FACING from the foot, as method_9567 places it, so the head
        // looks back with method_10153 of FACING while the foot looks along FACING.
        return isHead(state) ? facing.method_10153() : facing;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8042();
        class_2338 footPos = context.method_8037();
        class_2338 headPos = footPos.method_10093(facing);
        class_1937 level = context.method_8045();
        // All four checks must pass: one on the head position with the context, one through
        // method_8621 on the head position, and one on the block under each half at its
        // field_11036 face. Any failure returns null, which places nothing.
        if (level.method_8320(headPos).method_26166(context)
            && level.method_8621().method_11952(headPos)
            && level.method_8320(footPos.method_10074()).method_26206(level, footPos.method_10074(), class_2350.field_11036)
            && level.method_8320(headPos.method_10074()).method_26206(level, headPos.method_10074(), class_2350.field_11036)) {
            // The default PART makes the returned state the foot.
            return method_9564()
                .method_11657(FACING, facing)
                .method_11657(WATERLOGGED, placedInWater(context));
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state,
                            @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Only the non-client side writes the head; the head copies this state with PART switched,
        // and its waterlogging is read from the fluid at the head position instead of this one.
        if (level.field_9236) return;
        class_2338 headPos = pos.method_10093(state.method_11654(FACING));
        boolean water = level.method_8316(headPos).method_15772() == class_3612.field_15910;
        level.method_8652(headPos, state.method_11657(PART, class_2742.field_12560).method_11657(WATERLOGGED, water),
            3);
        level.method_8408(pos, class_2246.field_10124);
        state.method_30101(level, pos, 3);
        CoverableBlockEntity be = blockEntity(level, headPos);
        // Here only the head's entity gets an owner, and only when the placer is a class_1657.
        if (be != null && placer instanceof class_1657 player) be.setOwner(player.method_5667());
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction,
                                     class_2680 neighbourState, class_1936 level,
                                     class_2338 pos, class_2338 neighbourPos) {
        class_2680 shaped = super.method_9559(state, direction, neighbourState, level, pos, neighbourPos);
        // Updates from any side but the partner's only get the superclass result.
        if (direction != toOtherHalf(shaped)) return shaped;
        // A partner must be this block with the other PART; then this half takes the partner's
        // OCCUPIED so both halves agree.
        if (neighbourState.method_27852(this) && neighbourState.method_11654(PART) != shaped.method_11654(PART)) {
            return shaped.method_11657(OCCUPIED, neighbourState.method_11654(OCCUPIED));
        }
        // Otherwise this half turns into the default state of class_2246.field_10124, so losing
        // one half takes the other with it.
        return class_2246.field_10124.method_9564();
    }

    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // On the non-client side, when player.method_7337() holds and the foot is being broken,
        // the head is cleared here as well, but only if the block there is still this bed's head.
        if (!level.field_9236 && player.method_7337() && !isHead(state)) {
            class_2338 headPos = pos.method_10093(toOtherHalf(state));
            class_2680 head = level.method_8320(headPos);
            if (head.method_27852(this) && isHead(head)) {
                level.method_8652(headPos, class_2246.field_10124.method_9564(), 35);
                level.method_8444(player, 2001, headPos, class_2248.method_9507(head));
            }
        }
        return super.method_9576(level, pos, state, player);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    public boolean isBed(class_2680 state, class_1922 level, class_2338 pos, @Nullable class_1309 sleeper) {
        // Every state and position of this block counts as a bed, whatever the sleeper.
        return true;
    }

    // ---------------------------------------------------------------- interaction

    @Override
    protected void postOnBlockActivated(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be,
                                        class_1657 player, class_1268 hand, class_3965 hit, ActionResult result) {
        // Set before the side check, so the client also reports the click as altered and silent.
        result.setAltered().setNoSound();
        if (level.field_9236) return;

        // Work from the head half.
        if (!isHead(state)) {
            // From the foot the head is one step along FACING; if that block is no longer this
            // bed, the click does nothing more.
            pos = pos.method_10093(state.method_11654(FACING));
            state = level.method_8320(pos);
            if (!state.method_27852(this)) return;
        }

        // Where beds don't work, the bed is removed and explodes.
        if (!class_2244.method_27352(level)) {
            level.method_8650(pos, false);
            // The foot is reached through toOtherHalf of the head state and removed only if it is
            // still this block.
            class_2338 foot = pos.method_10093(toOtherHalf(state));
            if (level.method_8320(foot).method_27852(this)) level.method_8650(foot, false);

            class_243 center = pos.method_46558();
            // The blast is centred on the head position's method_46558, with power 5.0F.
            level.method_46407(null, level.method_48963().method_48808(center),
                null, center, 5.0F, true, class_1937.class_7867.field_40889);
            return;
        }

        if (state.method_11654(OCCUPIED)) {
            // A villager found in the head's block space is woken instead of telling the player;
            // the occupied message appears only when none is found.
            if (!kickVillagerOutOfBed(level, pos)) {
                player.method_7353(class_2561.method_43471("block.minecraft.bed.occupied"), true);
            }
            return;
        }

        // Only the left side of method_7269's result, a problem, is handled, and its message is
        // sent only when one exists.
        player.method_7269(pos).ifLeft(problem -> {
            if (problem.method_19206() != null) {
                player.method_7353(problem.method_19206(), true);
            }
        });
    }

    private static boolean kickVillagerOutOfBed(class_1937 level, class_2338 pos) {
        // The search box is the single block at the head position, filtered by method_6113; only
        // the first match is woken, and an empty list returns false.
        List<class_1646> villagers = level.method_8390(class_1646.class, new class_238(pos),
            class_1309::method_6113);
        if (villagers.isEmpty()) return false;
        villagers.get(0).method_18400();
        return true;
    }

    // ---------------------------------------------------------------- the shared face of the two halves

    /** Applies a change to this half and, if it is there, to the other half. */
    private static void bothHalves(class_1937 level, class_2338 pos, class_2680 state,
                                   Consumer<CoverableBlockEntity> change) {
        // This half is changed first. The other half counts only if its block is a
        // CarpentersBedBlock or a subclass, and either half without an entity is skipped without
        // error.
        CoverableBlockEntity be = blockEntity(level, pos);
        if (be != null) change.accept(be);
        class_2338 other = pos.method_10093(toOtherHalf(state));
        if (level.method_8320(other).method_26204() instanceof CarpentersBedBlock) {
            CoverableBlockEntity otherBe = blockEntity(level, other);
            if (otherBe != null) change.accept(otherBe);
        }
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level, class_2338 pos,
                                        CoverableBlockEntity be, class_1657 player, class_2350 face) {
        // The previous design is worked out once from the clicked half and written to both, so
        // halves that differed end up matching; unlike the right click, this runs on both sides.
        String design = DesignList.BED.previous(be.getDesign());
        bothHalves(level, pos, state, half -> half.setDesign(design));
        return true;
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos,
                                         CoverableBlockEntity be, class_1657 player, class_2350 face) {
        if (!level.field_9236) {
            // Sneaking writes an empty design; otherwise the next design after the clicked half's.
            // Only the non-client side writes, yet both sides return true.
            String design = player.method_21823() ? "" : DesignList.BED.next(be.getDesign());
            bothHalves(level, pos, state, half -> half.setDesign(design));
        }
        return true;
    }

    // ---------------------------------------------------------------- dyes

    /**
     * The dye on {@code be}, if any.
     *
     * <p>{@code 0} means none and {@code n + 1} means the dye with id {@code n}.</p>
     */
    @Nullable
    public static class_1767 blanket(CoverableBlockEntity be) {
        int value = be.getBlockData();
        // Example: the dye with id 0 is stored as 1 and read back as method_7791(0); a stored 0
        // yields null.
        return value == 0 ? null : class_1767.method_7791(value - 1);
    }

    /** Writes the dye onto both halves. */
    private static void setBlanket(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1767 dye) {
        // The inverse of blanket: null stores 0, and the dye with id 4 stores 5.
        int value = dye == null ? 0 : dye.method_7789() + 1;
        bothHalves(level, pos, state, half -> half.setBlockData(value));
    }

    @Override
    protected void preOnBlockClicked(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be,
                                     class_1657 player, class_2350 face, ActionResult result) {
        // Sneak-punching removes the blanket dye and drops it.
        class_1767 dye = blanket(be);
        // Only a sneaking punch on a dyed bed does anything: both halves are cleared before the
        // drop, so the dye cannot be taken twice.
        if (player.method_21823() && dye != null) {
            setBlanket(level, pos, state, null);
            method_36992(level, pos, face, AttributeItems.dyeDrop(dye));
            result.setAltered();
        }
    }

    @Override
    protected void preOnBlockActivated(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be,
                                       class_1657 player, class_1268 hand, class_3965 hit, ActionResult result) {
        class_1799 stack = player.method_5998(hand);
        class_1767 dye;
        // Needs the config flag, sneaking and a stack that AttributeItems.dyeFor maps to a dye;
        // any other use falls through untouched.
        if (CBConfig.enableDyeColors && player.method_21823() && (dye = AttributeItems.dyeFor(stack)) != null) {
            if (blanket(be) == null) {
                // The write is server-only, but both sides mark the result altered, take one item
                // through decInventory and use the sound of class_2246.field_10102.
                if (!level.field_9236) setBlanket(level, pos, state, dye);
                result.setAltered().decInventory().setSoundSource(class_2246.field_10102.method_9564());
            } else {
                // An already dyed bed is never re-dyed; the click is consumed silently and the
                // item is kept.
                result.setAltered().setNoSound();
            }
            return;
        }
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
                               boolean movedByPiston) {
        // Both halves hold the dye; only the foot drops it, so it drops once.
        if (!state.method_27852(newState.method_26204()) && !isHead(state)) {
            CoverableBlockEntity be = blockEntity(level, pos);
            // The dye is read before the superclass call; a half without an entity drops nothing.
            class_1767 dye = be == null ? null : blanket(be);
            if (dye != null) method_9577(level, pos, AttributeItems.dyeDrop(dye));
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    /** What a half looks like: its side joins, bed design and blanket dye. */
    public record Look(BedGeometry.Joins joins, String design, @Nullable class_1767 blanket) {
        @Nullable
        public class_1767 blanket() {
            return blanket;
        }
    }

    /** The look of the half at {@code pos}. */
    public static Look look(class_1922 level, class_2338 pos, class_2680 state) {
        // A half without an entity looks plain: an empty design and no blanket.
        CoverableBlockEntity be = blockEntity(level, pos);
        String design = be == null ? "" : be.getDesign();
        class_1767 blanket = be == null ? null : blanket(be);
        // The low join is read on BedGeometry.lowSide(FACING) and the high join on the opposite
        // side.
        class_2350 low = BedGeometry.lowSide(state.method_11654(FACING));
        return new Look(new BedGeometry.Joins(
            joins(level, pos.method_10093(low), state),
            joins(level, pos.method_10093(low.method_10153()), state)),
            DesignList.BED.isValid(design) ? design : "", blanket);
    }

    private static boolean joins(class_1922 level, class_2338 pos, class_2680 state) {
        class_2680 other = level.method_8320(pos);
        // A join needs a CarpentersBedBlock with the same PART and FACING: two heads side by side
        // facing the same way join, while a head beside a foot, or beds facing opposite ways, do
        // not.
        return other.method_26204() instanceof CarpentersBedBlock
            && other.method_11654(PART) == state.method_11654(PART)
            && other.method_11654(FACING) == state.method_11654(FACING);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation turns only FACING; PART and OCCUPIED are kept.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is applied as the rotation that method_10345 gives for the current FACING.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
