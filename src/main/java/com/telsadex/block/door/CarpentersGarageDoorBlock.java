package com.telsadex.block.door;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.config.CBConfig;
import com.mojang.serialization.MapCodec;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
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
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class CarpentersGarageDoorBlock extends CoverableBlock {

    public static final MapCodec<CarpentersGarageDoorBlock> CODEC = method_54094(CarpentersGarageDoorBlock::new);

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<GarageDoorType> TYPE = class_2754.method_11850("type", GarageDoorType.class);
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 POWERED = class_2741.field_12484;
    public static final class_2746 RIGID = Openables.RIGID;
    /**
     * Whether this piece is the host, i.e. the piece placed directly;
     * pieces filled in below it are not hosts.
     */
    public static final class_2746 HOST = class_2746.method_11825("host");

    public CarpentersGarageDoorBlock(class_4970.class_2251 properties) {
        super(properties);
        // HOST is false by default; only placement sets it, so filled pieces stay non-hosts.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(TYPE, GarageDoorType.DEFAULT)
                .method_11657(OPEN, false)
                .method_11657(POWERED, false)
                .method_11657(RIGID, false)
                .method_11657(HOST, false)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FACING, TYPE, OPEN, POWERED, RIGID, HOST);
    }

    private static boolean isGarageDoor(class_2680 state) {
        return state.method_26204() instanceof CarpentersGarageDoorBlock;
    }

    /**
     * Returns whether this door is rendered: always for closed doors, but
     * only as a host for open doors. The non-host pieces of an open door
     * are hollowed out so they don't block the bay.
     */
    public static boolean isVisible(class_2680 state) {
        return !state.method_11654(OPEN) || state.method_11654(HOST);
    }

    /**
     * Returns all positions of the garage door structure that is connected
     * to the given position. Members are found in a flood fill that follows
     * connections up, down and sideways along the door plane, and only
     * accepts neighbors that face the same way as this piece. The fill stops
     * once more than {@link CBConfig#multiBlockSizeLimit} pieces are found.
     */
    public static Set<class_2338> pieces(class_1922 level, class_2338 pos, class_2680 state) {
        // Neighbours belong to the door when they face the same way
        class_2350 match = state.method_11654(FACING);

        class_2350 plane = state.method_11654(FACING).method_10170();
        class_2350[] dirs = new class_2350[]{
                class_2350.field_11036,
                class_2350.field_11033,
                plane,
                plane.method_10153()
        };

        Set<class_2338> pieces = new LinkedHashSet<>();
        Deque<class_2338> queue = new ArrayDeque<>();
        queue.add(pos);

        // The size check runs before each piece is added, so the set can hold one piece more than
        // the limit: with a limit of 64, the loop still runs at 64 pieces and adds a 65th.
        while (!queue.isEmpty() && pieces.size() <= CBConfig.multiBlockSizeLimit) {
            class_2338 piece = queue.poll();
            // A position can be queued twice before it is visited, because the enqueue check looks
            // only at the visited set; the failed add skips the repeat.
            if (!pieces.add(piece)) {
                continue;
            }

            for (class_2350 dir : dirs) {
                class_2338 next = piece.method_10093(dir);
                class_2680 other = level.method_8320(next);
                if (!pieces.contains(next) && isGarageDoor(other)) {
                    // Same orientation
                    if (other.method_11654(FACING) == match) {
                        queue.add(next);
                    }
                }
            }
        }
        return pieces;
    }

    /**
     * Returns the most top position of the garage door structure that is
     * connected to the given position.
     */
    public static class_2338 topmost(class_1922 level, class_2338 pos) {
        // Follows only vertical neighbors and ignores facing, so it can leave the set found by
        // pieces.
        while (isGarageDoor(level.method_8320(pos.method_10084()))) {
            pos = pos.method_10084();
        }
        return pos;
    }

    /**
     * Returns the most bottom position of the garage door structure that is
     * connected to the given position.
     */
    public static class_2338 bottommost(class_1922 level, class_2338 pos) {
        while (isGarageDoor(level.method_8320(pos.method_10074()))) {
            pos = pos.method_10074();
        }
        return pos;
    }

    /**
     * Returns whether the block at the given position is the bottommost
     * piece of its structure. This is different than
     * {@link #bottommost(class_1922, class_2338)} in that it does not depend
     * on the given position to be a garage door block.
     */
    public static boolean isBottommost(class_1922 level, class_2338 pos) {
        // Works for any position, including air directly under a door.
        return !isGarageDoor(level.method_8320(pos.method_10074()));
    }

    /**
     * Sets the given property to the given value for every piece that is
     * different.
     */
    private static <T extends Comparable<T>> void setOnPieces(class_1937 level, Set<class_2338> pieces, class_2769<T> property, T value) {
        for (class_2338 piece : pieces) {
            class_2680 state = level.method_8320(piece);
            // The state is read again and non-door positions are skipped, since the start position
            // is added to the set without a type check; equal values are left alone to avoid
            // needless updates.
            if (isGarageDoor(state) && !state.method_11654(property).equals(value)) {
                level.method_8652(piece, state.method_11657(property, value), 10);
            }
        }
    }

    /**
     * Opens or closes all pieces in the structure connected to the given
     * position.
     */
    private static void setOpen(class_1937 level, class_2338 pos, class_2680 state,
                                @Nullable class_1657 player, boolean open) {
        setOnPieces(level, pieces(level, pos, state), OPEN, open);
        // The sound plays once, at the given position, not once per piece.
        Openables.playToggle(level, pos, player, open);
    }

    private static boolean canHangAt(class_1922 level, class_2338 pos) {
        class_2338 above = pos.method_10084();
        class_2680 aboveState = level.method_8320(above);
        // A piece may hang below another door piece or below a block whose downward face passes
        // the check.
        return isGarageDoor(aboveState)
                || aboveState.method_26206(level, above, class_2350.field_11033);
    }


    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();

        if (!canHangAt(level, pos)) {
            // Null refuses the placement.
            return null;
        }

        class_2350 facing = context.method_8042();

        class_2680 state = method_9564()
                .method_11657(FACING, facing)
                .method_11657(HOST, true)
                .method_11657(POWERED, level.method_49803(pos))
                .method_11657(WATERLOGGED, placedInWater(context));

        // Inherit type, rigidity, and open state from an adjacent door
        // piece so a block placed beside an existing door matches it.
        class_2680 reference = findReferencePiece(level, pos, facing);
        if (reference != null) {
            // POWERED is not copied; it was read from this position's own signal.
            state = state
                    .method_11657(TYPE, reference.method_11654(TYPE))
                    .method_11657(RIGID, reference.method_11654(RIGID))
                    .method_11657(OPEN, reference.method_11654(OPEN));
        }
        return state;
    }

    /**
     * Returns a side-adjacent garage door piece with the same facing to copy
     * state from, looking downwards through air, or null if none is found.
     */
    @Nullable
    private static class_2680 findReferencePiece(class_1937 level, class_2338 pos, class_2350 facing) {
        class_2350 dir = facing.method_10170();

        class_2338 at = pos;
        while (true) {
            for (class_2338 side : new class_2338[]{at.method_10093(dir), at.method_10093(dir.method_10153())}) {
                class_2680 other = level.method_8320(side);
                if (isGarageDoor(other) && other.method_11654(FACING) == facing) {
                    return other;
                }
            }

            // Walks down only through air and stops one above the world bottom, so each height is
            // checked on both sides. For example, a block placed two above the ground can copy a
            // door beside the air under it.
            if (at.method_10264() <= level.method_31607() + 1
                    || !level.method_8320(at.method_10074()).method_26215()) {
                return null;
            }
            at = at.method_10074();
        }
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state,
                            @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Only the server fills the column; the host state is passed down without HOST.
        if (!level.field_9236) {
            fillBelow(level, pos, state);
        }
    }

    /**
     * Fills replaceable blocks below the given door position with non-host
     * door pieces, down to the world bottom or the first position that is
     * not replaceable or cannot hold a door.
     */
    private static void fillBelow(class_1937 level, class_2338 pos, class_2680 state) {
        CoverableBlockEntity source = blockEntity(level, pos);
        // Filled pieces are never hosts, so breaking the column from one of them does not depend
        // on the host.
        class_2680 piece = state.method_11657(HOST, false);

        class_2338 at = pos.method_10074();
        // After the first step the block above is always a freshly set door piece, so canHangAt
        // holds; the fill ends at the world bottom or the first non-replaceable block.
        while (at.method_10264() >= level.method_31607()
                && level.method_8320(at).method_45474()
                && canHangAt(level, at)) {

            // Waterlogging follows the fluid at the target before it is replaced.
            boolean water = level.method_8316(at).method_15772() == class_3612.field_15910;
            level.method_8652(at, piece.method_11657(WATERLOGGED, water), 3);

            CoverableBlockEntity be = blockEntity(level, at);
            // Each filled piece takes the host's owner; the copy is skipped when either block
            // entity is missing.
            if (be != null && source != null) {
                be.setOwner(source.getOwner());
            }

            at = at.method_10074();
        }
    }

    /**
     * Destroys door pieces above and below the given position, skipping air
     * and stopping at the first other block in each direction. Only pieces
     * above may drop items.
     */
    private void destroyColumn(class_1937 level, class_2338 pos, boolean drop) {
        class_2338 at = pos.method_10084();
        // The upward scan stops below the top height; the downward scan reaches the bottom height
        // itself.
        while (at.method_10264() < level.method_31600()) {
            class_2680 state = level.method_8320(at);
            // Matches only this exact block, unlike isGarageDoor, which accepts any subclass. Air
            // gaps are skipped; any other block ends the scan in that direction.
            if (state.method_27852(this)) {
                level.method_22352(at, drop);
            } else if (!state.method_26215()) {
                break;
            }
            at = at.method_10084();
        }

        at = pos.method_10074();
        while (at.method_10264() >= level.method_31607()) {
            class_2680 state = level.method_8320(at);
            if (state.method_27852(this)) {
                // Pieces below never drop, whatever the drop flag.
                level.method_22352(at, false);
            } else if (!state.method_26215()) {
                break;
            }
            at = at.method_10074();
        }
    }

    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        if (!level.field_9236) {
            // Creative mode should not drop items from the rest of the column
            destroyColumn(level, pos, !player.method_7337());
        }

        return super.method_9576(level, pos, state, player);
    }

    @Override
    public void method_9586(class_1937 level, class_2338 pos, class_1927 explosion) {
        super.method_9586(level, pos, explosion);
        if (!level.field_9236) {
            // Explosions always let pieces above drop.
            destroyColumn(level, pos, true);
        }
    }

    @Override
    public float getExplosionResistance(class_2680 state, class_1922 level, class_2338 pos, class_1927 explosion) {
        // Open non-host pieces take an unbreakable block's resistance so
        // that explosions damage only the host piece.
        if (state.method_11654(OPEN) && !state.method_11654(HOST)) {
            return class_2246.field_9987.method_9520();
        }
        return super.getExplosionResistance(state, level, pos, explosion);
    }

    @Override
    protected CoverableBlockEntity getBlockEntityForActivation(CoverableBlockEntity be) {
        // When the door is open, activation uses the block entity of the
        // bottommost piece; otherwise the targeted block's own.
        class_1937 level = be.method_10997();
        if (level != null && be.method_11010().method_11654(OPEN)) {
            // Falls back to the targeted block entity when the bottommost piece has none.
            CoverableBlockEntity bottom = blockEntity(level, bottommost(level, be.method_11016()));
            return bottom == null ? be : bottom;
        }
        return be;
    }

    @Override
    protected void postOnBlockActivated(class_2680 state, class_1937 level, class_2338 pos,
                                        CoverableBlockEntity be, class_1657 player, class_1268 hand,
                                        class_3965 hit, ActionResult result) {
        // Rigid doors return before the result is marked, so the activation stays unhandled here.
        if (state.method_11654(RIGID)) {
            return;
        }

        if (!level.field_9236) {
            // Toggling happens only on the server, but the result is marked on both sides.
            setOpen(level, pos, state, player, !state.method_11654(OPEN));
        }

        // Mark the activation as handled, without the default sound.
        result.setAltered().setNoSound();
    }

    @Override
    public void onClientAttributesChanged(class_1937 level, class_2338 pos, class_2680 state) {
        if (state.method_11654(OPEN)) {
            class_2338 top = topmost(level, pos);
            class_2680 topState = level.method_8320(top);
            // Update block rendering of the topmost piece while open.
            level.method_8413(top, topState, topState, 0x8);
        }
    }

    @Override
    protected void method_55124(class_2680 state, class_1937 level, class_2338 pos,
                                class_1927 explosion, BiConsumer<class_1799, class_2338> drops) {
        // An explosion may toggle the door unless it is rigid or powered
        if (!level.field_9236
                && !state.method_11654(RIGID)
                && !state.method_11654(POWERED)) {
            Set<class_2338> pieces = pieces(level, pos, state);
            if (Openables.windToggles(explosion, pieces)) {
                // Toggles relative to this piece's OPEN value, applied to every piece.
                setOpen(level, pos, state, null, !state.method_11654(OPEN));
            }
        }

        // The toggle runs before the default explosion handling.
        super.method_55124(state, level, pos, explosion, drops);
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos,
                               class_2248 neighborBlock, class_2338 neighborPos, boolean movedByPiston) {
        super.method_9612(state, level, pos, neighborBlock, neighborPos, movedByPiston);

        if (level.field_9236) {
            return;
        }

        // The state is read again since the parameter may be stale.
        state = level.method_8320(pos);
        if (!isGarageDoor(state)) {
            return;
        }

        // A host that can no longer hang breaks along with its column.
        if (state.method_11654(HOST) && !canHangAt(level, pos)) {
            // Breaks the column first, then the host itself.
            destroyColumn(level, pos, true);
            level.method_22352(pos, true);
            return;
        }

        boolean powered = level.method_49803(pos);
        // Acts only when this piece's own signal changes; other pieces keep their stored POWERED
        // values.
        if (powered != state.method_11654(POWERED)) {
            state = state.method_11657(POWERED, powered);
            // Only this piece is updated here; setOpen then rewrites OPEN across all pieces.
            level.method_8652(pos, state, 10);
            if (powered && !state.method_11654(OPEN)) {
                // Open on redstone signal
                setOpen(level, pos, state, null, true);
            } else if (!powered && state.method_11654(OPEN)) {
                // Close only when no piece of the door is powered.
                boolean anyPowered = false;
                // Any powered piece keeps the whole door open.
                for (class_2338 piece : pieces(level, pos, state)) {
                    anyPowered |= level.method_49803(piece);
                }
                if (!anyPowered) {
                    setOpen(level, pos, state, null, false);
                }
            }
        }

        // Refill the column when the space below this piece has become air
        // through a change of a non-door neighbor.
        if (CBConfig.enableGarageDoorVoidFill
                && !(neighborBlock instanceof CarpentersGarageDoorBlock)
                && level.method_8320(pos.method_10074()).method_26215()) {
            // The state is read again since setOpen above may have changed it. Filled pieces copy
            // this piece's state, including OPEN.
            fillBelow(level, pos, level.method_8320(pos));
        }
    }

    private void setTypeOnPieces(class_1937 level, class_2338 pos, class_2680 state, GarageDoorType type) {
        setOnPieces(level, pieces(level, pos, state), TYPE, type);
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level, class_2338 pos,
                                        CoverableBlockEntity be, class_1657 player, class_2350 face) {
        // Runs with no side check, unlike the right click.
        setTypeOnPieces(level, pos, state, state.method_11654(TYPE).next());
        return true;
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos,
                                         CoverableBlockEntity be, class_1657 player, class_2350 face) {
        if (level.field_9236) {
            return true;
        }

        if (player.method_21823()) {
            // Shift right-click toggles the rigidity of all pieces and
            // notifies the player
            boolean rigid = !state.method_11654(RIGID);
            Openables.rigidityMessage(player, rigid);
            // The new rigidity comes from this piece and is written to every piece, so mixed
            // pieces end up equal.
            setOnPieces(level, pieces(level, pos, state), RIGID, rigid);
        } else {
            setTypeOnPieces(level, pos, state, state.method_11654(TYPE).previous());
        }
        return true;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Hollowed open pieces have no outline.
        if (!isVisible(state)) {
            return class_259.method_1073();
        }
        // Cached per state, so each shape is built once. Only visible states reach here, so the
        // open flag equals OPEN: closed pieces pass false, open hosts pass true.
        return SHAPES.computeIfAbsent(state, key -> GarageDoorGeometry.shape(
                key.method_11654(TYPE),
                key.method_11654(OPEN) && key.method_11654(HOST),
                key.method_11654(FACING)).shape());
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return !state.method_11654(WATERLOGGED);
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        return switch (type) {
            case field_51, field_50 ->
                    // Open non-host pieces are hollowed out and can be
                    // passed through.
                    !isVisible(state);
            case field_48 ->
                    state.method_11654(WATERLOGGED);
        };
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_11657(FACING, mirror.method_10343(state.method_11654(FACING)));
    }

    /**
     * Grows with each distinct state seen, bounded by the number of states; concurrent since
     * shapes may be asked from more than one thread.
     */
    private static final Map<class_2680, class_265> SHAPES = new ConcurrentHashMap<>();

}
