/*
 * A two-block coverable door whose state carries facing, half, hinge, open, powered, a design type
 * and a rigid flag. Placement builds the lower half, then the placed-by callback writes the
 * matching upper half above it, and shape updates clear a half whose partner half is gone. Opening
 * by hand, by redstone or by explosion wind all gather a group through hingePieces (both halves
 * plus a mirrored double-door partner) and write it through setOnPieces, so the pieces stay in
 * step. Hammer clicks flip the hinge, cycle the type or toggle rigidity.
 */
package com.telsadex.block.door;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_10;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2750;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2769;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class CarpentersDoorBlock extends CoverableBlock {

    /**
     * Rebuilds the block through the properties constructor; method_53969 hands it out.
     */
    public static final MapCodec<CarpentersDoorBlock> CODEC = method_54094(CarpentersDoorBlock::new);

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    public static final class_2754<class_2750> HINGE = class_2741.field_12520;
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 POWERED = class_2741.field_12484;
    /**
     * Design type stored as an enum property named "type"; a hammer right-click advances it with
     * DoorType.next.
     */
    public static final class_2754<DoorType> TYPE = class_2754.method_11850("type", DoorType.class);
    /**
     * A rigid door ignores hand use and explosion wind, but redstone and the hammer still change
     * it.
     */
    public static final class_2746 RIGID = Openables.RIGID;

    /**
     * One shape per side, built once in the static block from DoorGeometry. The shape lookup keys
     * it by side(state), so side must return one of the directions iterated below, or the lookup
     * yields null.
     */
    private static final Map<class_2350, class_265> SHAPES = new EnumMap<>(class_2350.class);

    static {
        for (class_2350 side : class_2350.class_2353.field_11062) {
            SHAPES.put(side, DoorGeometry.shape(side).shape());
        }
    }

    public CarpentersDoorBlock(class_4970.class_2251 props) {

        super(props);

        // The default state is the lower half, with the hinge that hingeLeft accepts, closed,
        // unpowered, GLASS_TOP, not rigid, light 0 and not waterlogged.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(HINGE, class_2750.field_12588)
                .method_11657(OPEN, false)
                .method_11657(POWERED, false)
                .method_11657(TYPE, DoorType.GLASS_TOP)
                .method_11657(RIGID, false)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false)
        );
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(final class_2689.class_2690<class_2248, class_2680> builder) {

        // The superclass registers LIGHT and WATERLOGGED, which the constructor sets, so this call
        // must stay ahead of the door's own properties.
        super.method_9515(builder);

        builder.method_11667(FACING, HALF, HINGE, OPEN, POWERED, TYPE, RIGID);
    }

    public static boolean isLower(final class_2680 state) {
        return state.method_11654(HALF) == class_2756.field_12607;
    }

    public static boolean hingeLeft(final class_2680 state) {
        return state.method_11654(HINGE) == class_2750.field_12588;
    }

    /**
     * The panel's side comes from facing, open and hinge together; it selects the collision shape.
     */
    public static class_2350 side(final class_2680 state) {
        return DoorGeometry.side(state.method_11654(FACING), state.method_11654(OPEN), hingeLeft(state));
    }

    /**
     * Points from this half to its partner: one way from the lower half and the opposite way from
     * the upper half.
     */
    private static class_2350 toOtherHalf(final class_2680 state) {
        return isLower(state) ? class_2350.field_11036 : class_2350.field_11033;
    }

    private static boolean isDoor(final class_2680 state) {
        return state.method_26204() instanceof CarpentersDoorBlock;
    }

    @Override
    @Nullable
    public class_2680 method_9605(final class_1750 context) {

        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2338 below = pos.method_10074();
        // Placement needs room for the upper half: y must be below the level's max minus one, and
        // the block above must accept replacement. The block below must also pass the same
        // upward-face check the neighbour update uses to break an unsupported lower half. If any
        // of these fails, null cancels placement.
        if ((context.method_7717() || context.method_8038() == class_2350.field_11036) && pos.method_10264() < level.method_31600() - 1
                && level.method_8320(pos.method_10084()).method_26166(context) && level.method_8320(below).method_26206(level, below, class_2350.field_11036)) {

            class_2350 facing = context.method_8042();
            // Power at either half's position opens the door at once and marks it powered. Because
            // POWERED already matches, the next neighbour update does not toggle it again.
            boolean powered = level.method_49803(pos) || level.method_49803(pos.method_10084());

            class_2680 state = method_9564()
                    .method_11657(FACING, facing)
                    .method_11657(HINGE, hingeFor(level, pos, facing))
                    .method_11657(OPEN, powered)
                    .method_11657(POWERED, powered)
                    .method_11657(WATERLOGGED, placedInWater(context));

            // Type and rigidity are copied from the first adjacent door found in this order, so a
            // door placed beside another one matches it.
            for (class_2350 neighbor : new class_2350[] { class_2350.field_11039, class_2350.field_11034, class_2350.field_11043, class_2350.field_11035 }) {
                class_2680 neighborState = level.method_8320(pos.method_10093(neighbor));
                if (isDoor(neighborState)) {
                    state = state
                            .method_11657(TYPE, neighborState.method_11654(TYPE))
                            .method_11657(RIGID, neighborState.method_11654(RIGID));
                    break;
                }
            }

            return state;
        }

        return null;
    }

    /**
     * The other hinge is chosen only when the block on that side is the lower half of a door with
     * the same facing and a left hinge, so the two form a mirrored pair. Every other case gets the
     * left hinge.
     */
    private static class_2750 hingeFor(final class_1922 level, final class_2338 pos, final class_2350 facing) {

        class_2680 neighbor = level.method_8320(pos.method_10093(facing.method_10160()));
        return isDoor(neighbor) && isLower(neighbor) && neighbor.method_11654(FACING) == facing && hingeLeft(neighbor)
                ? class_2750.field_12586
                : class_2750.field_12588;
    }

    @Override
    public void method_9567(final class_1937 level, final class_2338 pos, final class_2680 state, @Nullable final class_1309 placer, final class_1799 stack) {

        super.method_9567(level, pos, state, placer, stack);
        // The upper half and owner are written only on the server-side level.
        if (level.field_9236) {
            return;
        }

        class_2338 upper = pos.method_10084();
        // The upper half copies the placed state but takes its own waterlogged flag from the fluid
        // already at that position.
        boolean upperInWater = level.method_8316(upper).method_15772() == class_3612.field_15910;
        level.method_8652(upper, state.method_11657(HALF, class_2756.field_12609).method_11657(WATERLOGGED, upperInWater), 3);

        // Only a player placer sets an owner. Otherwise it stays null, which Permissions.isOwner
        // treats as owned by anyone.
        CoverableBlockEntity blockEntity = blockEntity(level, upper);
        if (blockEntity != null && placer instanceof class_1657 player) {
            blockEntity.setOwner(player.method_5667());
        }
    }

    @Override
    protected class_2680 method_9559(class_2680 state, final class_2350 direction, final class_2680 neighborState,
                                     final class_1936 level, final class_2338 pos, final class_2338 neighborPos) {

        state = super.method_9559(state, direction, neighborState, level, pos, neighborPos);
        // A half is replaced by the empty state when the block toward its partner is not a door,
        // or is a door of the same half; for example, an upper half whose lower half was removed.
        if (direction == toOtherHalf(state) && (!isDoor(neighborState) || neighborState.method_11654(HALF) == state.method_11654(HALF))) {
            return class_2246.field_10124.method_9564();
        }

        return state;
    }

    @Override
    public class_2680 method_9576(final class_1937 level, final class_2338 pos, class_2680 state, final class_1657 player) {

        // When the upper half is broken on the server and player.method_7337() holds, the lower
        // half is cleared directly. It becomes water if it was waterlogged, so the fluid is kept.
        if (!level.field_9236 && player.method_7337() && !isLower(state)) {

            class_2338 below = pos.method_10074();
            class_2680 belowState = level.method_8320(below);
            if (isDoor(belowState) && isLower(belowState)) {

                class_2680 emptyBlockState = belowState.method_11654(WATERLOGGED)
                        ? class_2246.field_10382.method_9564()
                        : class_2246.field_10124.method_9564();

                level.method_8652(below, emptyBlockState, 35);
                // 2001 spawns the block break particles and sound
                level.method_8444(player, 2001, below, class_2248.method_9507(belowState));
            }
        }

        return super.method_9576(level, pos, state, player);
    }

    /**
     * Collects both halves of this door plus both halves of a matching double-door partner, if any.
     */
    public static List<class_2338> hingePieces(final class_1922 level, final class_2338 pos, final class_2680 state) {

        // The list always starts with pos and never holds a partner unless the other half is a
        // door. That gives 1, 2, 3 or 4 entries.
        List<class_2338> pieces = new ArrayList<>();
        pieces.add(pos);

        class_2350 toOther = toOtherHalf(state);
        if (!isDoor(level.method_8320(pos.method_10093(toOther)))) {
            return pieces;
        }

        pieces.add(pos.method_10093(toOther));

        // This is the direction of the hinge side; the partner is looked for one block the
        // opposite way.
        class_2350 hinge = hingeLeft(state)
                ? state.method_11654(FACING).method_10160()
                : state.method_11654(FACING).method_10170();

        class_2338 partner = pos.method_10093(hinge.method_10153());
        class_2680 partnerState = level.method_8320(partner);
        // A partner must match half and facing and have the opposite hinge, which is the layout
        // hingeFor produces for a door placed beside another.
        if (isDoor(partnerState) && partnerState.method_11654(HALF) == state.method_11654(HALF)
                && partnerState.method_11654(FACING) == state.method_11654(FACING) && partnerState.method_11654(HINGE) != state.method_11654(HINGE)) {
            pieces.add(partner);
            if (isDoor(level.method_8320(partner.method_10093(toOther)))) {
                pieces.add(partner.method_10093(toOther));
            }
        }

        return pieces;
    }

    /**
     * Only positions that still hold a door and differ from value are written. Removed pieces are
     * skipped, and unchanged states trigger no block update.
     */
    private static <T extends Comparable<T>> void setOnPieces(final class_1937 level, final List<class_2338> pieces, final class_2769<T> property, final T value) {

        for (class_2338 piece : pieces) {
            class_2680 state = level.method_8320(piece);
            if (isDoor(state) && !state.method_11654(property).equals(value)) {
                level.method_8652(piece, state.method_11657(property, value), 10);
            }
        }
    }

    private static void setOpen(final class_1937 level, final class_2338 pos, final class_2680 state, @Nullable class_1657 player, final boolean open) {
        // The whole group moves together, and Openables.playToggle is then called once for the
        // activated position.
        setOnPieces(level, hingePieces(level, pos, state), OPEN, open);
        Openables.playToggle(level, pos, player, open);
    }

    @Override
    protected void postOnBlockActivated(final class_2680 state, final class_1937 level, final class_2338 pos, final CoverableBlockEntity blockEntity,
                                        final class_1657 player, final class_1268 hand, final class_3965 blockHit, final ActionResult result) {

        // Rigid doors return before result is touched, so hand use has no effect at all.
        if (state.method_11654(RIGID)) {
            return;
        }

        if (!level.field_9236) {
            // The toggle runs only on the server. Result is marked altered and silent on both
            // sides, since setOpen already calls Openables.playToggle.
            setOpen(level, pos, state, player, !state.method_11654(OPEN));
        }

        result.setAltered().setNoSound();
    }

    @Override
    protected void method_55124(final class_2680 state, final class_1937 level, final class_2338 pos,
                                final class_1927 explosion, final BiConsumer<class_1799, class_2338> dropConsumer) {

        // Wind toggles only a door that is neither rigid nor held by power, and only when
        // Openables.windToggles accepts the explosion for the group. The superclass still handles
        // the explosion afterwards.
        if (!level.field_9236 && !state.method_11654(RIGID) && !state.method_11654(POWERED)
                && Openables.windToggles(explosion, hingePieces(level, pos, state))) {

            setOpen(level, pos, state, null, !state.method_11654(OPEN));
        }

        super.method_55124(state, level, pos, explosion, dropConsumer);
    }

    @Override
    protected void method_9612(class_2680 state, final class_1937 level, final class_2338 pos, final class_2248 neighborBlock,
                               final class_2338 neighborPos, final boolean movedByPiston) {

        super.method_9612(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        if (level.field_9236) {
            return;
        }

        // The state is re-read because the super call may have changed or removed this block.
        state = level.method_8320(pos);
        if (!isDoor(state)) {
            return;
        }

        class_2338 below = pos.method_10074();
        // A lower half that loses its support is destroyed. The upper half then clears itself
        // through the shape update.
        if (isLower(state) && !level.method_8320(below).method_26206(level, below, class_2350.field_11036)) {
            level.method_22352(pos, true);
            return;
        }

        List<class_2338> pieces = hingePieces(level, pos, state);
        // Power at any piece counts for all. For example, a signal at the partner's lower half
        // powers both doors of a double door.
        boolean powered = false;
        for (class_2338 piece : pieces) {
            powered |= level.method_49803(piece);
        }

        // Only a change in power acts. The new level is written to all pieces, and open follows it
        // only when it differs, so a door already opened by hand stays open when power arrives.
        if (powered != state.method_11654(POWERED)) {
            setOnPieces(level, pieces, POWERED, powered);
            if (powered != state.method_11654(OPEN)) {
                setOpen(level, pos, state, null, powered);
            }
        }
    }

    @Override
    protected boolean onHammerLeftClick(final class_2680 blockState, final class_1937 level, final class_2338 pos,
                                        final CoverableBlockEntity blockEntity, final class_1657 player, final class_2350 face) {

        // The hinge flips on this door's two halves only; a double-door partner keeps its hinge.
        class_2750 hinge = hingeLeft(blockState) ? class_2750.field_12586 : class_2750.field_12588;
        setOnPieces(level, List.of(pos, pos.method_10093(toOtherHalf(blockState))), HINGE, hinge);

        return true;
    }

    @Override
    protected boolean onHammerRightClick(final class_2680 blockState, final class_1937 level, final class_2338 pos,
                                         final CoverableBlockEntity blockEntity, final class_1657 player, final class_2350 face) {

        if (level.field_9236) {
            return true;
        }

        // When player.method_21823() holds, rigidity toggles across the whole group. Otherwise the
        // type advances on this door's two halves only, so partners can differ.
        if (player.method_21823()) {

            boolean rigid = !blockState.method_11654(RIGID);
            setOnPieces(level, hingePieces(level, pos, blockState), RIGID, rigid);
            Openables.rigidityMessage(player, rigid);

        } else {
            setOnPieces(
                    level,
                    List.of(pos, pos.method_10093(toOtherHalf(blockState))),
                    TYPE,
                    blockState.method_11654(TYPE).next()
            );
        }

        return true;
    }

    @Override
    protected class_265 method_9530(final class_2680 state, final class_1922 level, final class_2338 pos, final class_3726 context) {
        return SHAPES.get(side(state));
    }

    @Override
    protected class_265 method_9571(final class_2680 state, final class_1922 level, final class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    protected boolean method_9579(final class_2680 state, final class_1922 level, final class_2338 pos) {
        return !state.method_11654(WATERLOGGED);
    }

    @Override
    protected boolean method_9516(final class_2680 state, final class_10 type) {

        return switch (type) {
            case field_50, field_51 -> state.method_11654(OPEN);
            case field_48 -> false;
        };
    }

    @Override
    protected class_2680 method_9598(final class_2680 state, final class_2470 rotation) {
        // Rotation turns only the facing; hinge, half and open are kept.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(final class_2680 state, final class_2415 mirror) {

        // With field_11302 the state is unchanged. Any other mirror turns the state by the
        // rotation the mirror gives for the current facing and cycles HINGE to its next value.
        return mirror == class_2415.field_11302
               ? state
               : state.method_26186(mirror.method_10345(state.method_11654(FACING))).method_28493(HINGE);
    }

}
