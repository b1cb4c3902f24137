/*
 * A coverable frame block whose outline follows a FrameShape state property, and whose SOLID flag
 * records whether all six faces carry covers that are opaque wherever the shape fills that face.
 * On placement it copies the shape of a neighbouring frame. A hammer click toggles between a full
 * cube and a slab set against the side opposite the clicked face. Each shape change is passed back
 * through stateForCovers so that SOLID keeps up with the block entity's covers. Full cubes are
 * never left waterlogged and refuse fluids.
 */
package com.telsadex.block;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3611;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * The generic building block: a frame of a configurable {@link FrameShape},
 * skinned like any other covered block. It has no style of its own — every face
 * is a cover.
 *
 * <p>The shape is cycled with a hammer (see {@link #onHammerLeftClick}).
 */
public class CarpentersBlockBlock extends CoverableBlock {

    public static final MapCodec<CarpentersBlockBlock> CODEC = method_54094(CarpentersBlockBlock::new);

    public static final class_2754<FrameShape> SHAPE = class_2754.method_11850("shape", FrameShape.class);
    public static final class_2746 SOLID = class_2746.method_11825("solid");

    public CarpentersBlockBlock(class_4970.class_2251 settings) {
        super(settings);

        // The default state is a full, non-solid, unlit, dry frame, so SOLID starts false until
        // stateForCovers sets it.
        method_9590(field_10647.method_11664()
                .method_11657(SHAPE, FrameShape.FULL)
                .method_11657(SOLID, false)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The parent's properties are added first, then SHAPE and SOLID, since the default state
        // above sets both groups.
        super.method_9515(builder);
        builder.method_11667(SHAPE, SOLID);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The outline always follows the shape, whatever SOLID says.
        return state.method_11654(SHAPE).shape();
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        // Only a solid frame gives its shape here; a frame with a missing or failing cover gives
        // an empty shape.
        return state.method_11654(SOLID) ? state.method_11654(SHAPE).shape() : class_259.method_1073();
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        // This is true exactly when SOLID is false, the inverse of the check above.
        return !state.method_11654(SOLID);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = method_9564().method_11657(WATERLOGGED, placedInWater(context));

        /*
         * Copy the shape of a neighbouring frame.
         */
        if (!context.method_8046()) {
            // Every matching neighbour overwrites SHAPE, so the last match in class_2350.values()
            // order wins.
            for (class_2350 dir : class_2350.values()) {
                class_2680 adjacent = context.method_8045().method_8320(context.method_8037().method_10093(dir));
                // Only frames of this same block count; other blocks never pass on a shape.
                if (adjacent.method_27852(this)) {
                    state = state.method_11657(SHAPE, adjacent.method_11654(SHAPE));
                }
            }
        }

        // A full cube is forced dry even when placed in water; only partial shapes keep the
        // waterlogged flag.
        return state.method_11654(SHAPE) == FrameShape.FULL ? state.method_11657(WATERLOGGED, false) : state;
    }

    @Override
    public boolean method_10310(@Nullable class_1657 player, class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        // Full frames refuse fluid outright; other shapes defer to the parent's check.
        return state.method_11654(SHAPE) != FrameShape.FULL && super.method_10310(player, world, pos, state, fluid);
    }

    @Override
    protected boolean canCoverSide(CoverableBlockEntity be, int slot) {
        // Every slot may take a cover, so all six faces can be skinned whatever the shape.
        return true;
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 world, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {
        // Left and right hammer clicks both run the same toggle.
        return cycleShape(world, pos, state, face);
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 world, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {
        return cycleShape(world, pos, state, face);
    }

    /**
     * Advances the shape: a full cube becomes a slab set against the side
     * opposite the clicked face; a slab returns to a full cube.
     */
    private boolean cycleShape(class_1937 world, class_2338 pos, class_2680 state, class_2350 clickedFace) {
        // Only the server changes state, but true is returned on both sides so the click counts as
        // handled.
        if (!world.field_9236) {
            // For example, clicking the top face of a full frame gives a slab against the bottom
            // side; any non-full shape returns to FULL.
            FrameShape next = state.method_11654(SHAPE) == FrameShape.FULL
                    ? FrameShape.slabAgainst(clickedFace.method_10153())
                    : FrameShape.FULL;

            // With no block entity, SOLID keeps its old value.
            CoverableBlockEntity be = blockEntity(world, pos);

            class_2680 updated = state.method_11657(SHAPE, next);
            if (next == FrameShape.FULL) {
                updated = updated.method_11657(WATERLOGGED, false);
            }

            if (be != null) {
                // SOLID is recomputed because the new shape changes which faces need opaque
                // covers.
                updated = stateForCovers(updated, be.getCoverData());
            }

            // Flag 3 both notifies neighbours and sends the change to clients.
            world.method_8652(pos, updated, 3);
        }
        return true;
    }

    @Override
    public class_2680 stateForCovers(class_2680 state, CoverData data) {
        FrameShape shape = state.method_11654(SHAPE);
        boolean solid = true;
        for (class_2350 face : class_2350.values()) {
            class_2680 cover = data.coverFor(face);
            // A face with no cover clears SOLID at once. A present cover is tested on its own
            // against an empty world at the origin, and only on faces the shape covers; a failing
            // cover on a face a slab leaves open still counts.
            if (cover == null || (shape.coversFace(face) && !cover.method_26216(class_2682.field_12294, class_2338.field_10980))) {
                solid = false;
                break;
            }
        }
        // The parent adjusts the state first, then SOLID is set on its result.
        return super.stateForCovers(state, data).method_11657(SOLID, solid);
    }
}
