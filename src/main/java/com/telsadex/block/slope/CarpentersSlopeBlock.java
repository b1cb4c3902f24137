package com.telsadex.block.slope;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.config.CBConfig;
import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * The coverable slope block. Its {@linkplain Slope orientation} is the {@link #SLOPE}
 * block state; the outline and occlusion shapes are built from {@link SlopeGeometry}
 * boxes at the configured smoothness.
 *
 * <p>A side accepts a cover when the slope is full on that side. {@link #SOLID} is
 * set when every side holds a cover that passes the full-block test; only then
 * does the slope occlude.</p>
 */
public class CarpentersSlopeBlock extends CoverableBlock {

    public static final MapCodec<CarpentersSlopeBlock> CODEC = CarpentersSlopeBlock.method_54094(CarpentersSlopeBlock::new);
    public static final class_2754<Slope> SLOPE = class_2754.method_11850("slope", Slope.class);
    public static final class_2746 SOLID = class_2746.method_11825("solid");

    /** Thickness of the occluding layer added on each full side. */
    private static final double FACE_LAYER = 0.0625;

    /**
     * The smoothness the shapes were built for; {@code -1} until the first
     * {@link #ensureShapes()}. Shapes are rebuilt only when the setting changes.
     */
    private static int shapeSmoothness = -1;
    private static final Map<Slope, class_265> SHAPES = new EnumMap<>(Slope.class);
    private static final Map<Slope, class_265> OCCLUSION = new EnumMap<>(Slope.class);

    public CarpentersSlopeBlock(class_4970.class_2251 properties) {
        super(properties);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(SLOPE, Slope.WEDGE_POS_N)
                .method_11657(SOLID, Boolean.FALSE)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, Boolean.FALSE));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(SLOPE, SOLID);
    }

    /** The outline shape for the given orientation. */
    public static class_265 shape(Slope slope) {
        ensureShapes();
        return SHAPES.get(slope);
    }

    /**
     * Synchronized because the shape maps are static and shared, so two callers never rebuild them
     * at once.
     */
    private static synchronized void ensureShapes() {
        // Out-of-range settings still build shapes: 0 is clamped to 1 and 40 to 16.
        int smoothness = class_3532.method_15340(CBConfig.slopeSmoothness, 1, 16);
        if (smoothness == shapeSmoothness) {
            return;
        }
        for (Slope slope : Slope.values()) {
            // Prism outlines use half the smoothness, at least one step.
            int rings = slope.getPrimaryType() == Slope.Type.PRISM
                    ? Math.max(1, smoothness / 2)
                    : smoothness;
            SHAPES.put(slope, toShape(SlopeGeometry.boxes(slope, rings, true)));

            // Occlusion always uses the full smoothness, even for prisms.
            class_265 occlusion = toShape(SlopeGeometry.boxes(slope, smoothness, false));
            for (class_2350 side : class_2350.values()) {
                if (slope.isFaceFull(side)) {
                    // Each full side gets a FACE_LAYER slab so the occlusion shape reaches all of
                    // that face.
                    occlusion = class_259.method_1084(occlusion, faceLayer(side));
                }
            }
            OCCLUSION.put(slope, occlusion.method_1097());
        }
        // Recorded only after every slope is built, so an exception mid-loop leaves the old value
        // and the next call rebuilds.
        shapeSmoothness = smoothness;
    }

    private static class_265 toShape(List<double[]> boxes) {
        class_265 shape = class_259.method_1073();
        for (double[] b : boxes) {
            // Union of all boxes; an empty list gives an empty shape.
            shape = class_259.method_1084(shape, class_259.method_1081(b[0], b[1], b[2], b[3], b[4], b[5]));
        }
        return shape.method_1097();
    }

    /** A {@link #FACE_LAYER}-thick slab against the given side of the block. */
    private static class_265 faceLayer(class_2350 side) {
        // On a positive-direction side the slab spans 0.9375 to 1.0; on a negative one it spans
        // 0.0 to 0.0625.
        double min = side.method_10171() == class_2350.class_2352.field_11056 ? 1.0 - FACE_LAYER : 0.0;
        double max = min + FACE_LAYER;
        return switch (side.method_10166()) {
            case field_11048 -> class_259.method_1081(min, 0.0, 0.0, max, 1.0, 1.0);
            case field_11052 -> class_259.method_1081(0.0, min, 0.0, 1.0, max, 1.0);
            case field_11051 -> class_259.method_1081(0.0, 0.0, min, 1.0, 1.0, max);
        };
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shape(state.method_11654(SLOPE));
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        // A slope that is not solid occludes nothing, so its neighbours' faces still render.
        if (!state.method_11654(SOLID)) {
            return class_259.method_1073();
        }
        ensureShapes();
        return OCCLUSION.get(state.method_11654(SLOPE));
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        return state.method_11654(SOLID);
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return !state.method_11654(SOLID);
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        return false;
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        // The hit is made relative to the block, and each axis is clamped to 0..1 before choosing
        // a placement.
        class_243 hit = context.method_17698().method_1020(class_243.method_24954(pos));
        SlopeKind kind = SlopeItem.kind(context.method_8041());
        Slope slope = placement(kind, context.method_8038(),
                class_3532.method_15350(hit.field_1352, 0.0, 1.0), class_3532.method_15350(hit.field_1351, 0.0, 1.0), class_3532.method_15350(hit.field_1350, 0.0, 1.0),
                context.method_8044(), context.method_8042());

        // Unless the interaction is cancelled (sneaking), a wedge or positive prism
        // is reshaped to join the neighbouring slopes.
        if (!context.method_8046()) {
            class_1937 level = context.method_8045();
            if (kind == SlopeKind.WEDGE) {
                slope = SlopeTransform.transformWedge(slope, offset -> slopeAt(level, pos.method_10081(offset)));
            } else if (slope == Slope.PRISM_POS) {
                slope = SlopeTransform.transformPrism(slope, offset -> slopeAt(level, pos.method_10081(offset)));
            }
        }

        return this.method_9564()
                .method_11657(SLOPE, slope)
                .method_11657(WATERLOGGED, placedInWater(context));
    }

    /**
     * The slope placed for a click on {@code face} at the given hit offset, from the
     * item's kind and the player's yaw and horizontal facing.
     *
     * @return the slope to place for the given kind. */
    public static Slope placement(SlopeKind kind, class_2350 face, double hitX, double hitY, double hitZ, float yaw, class_2350 facing) {
        int faceId = face.method_10146();
        // Face ids run 0 down, 1 up, 2-5 sides. A top click, or a wall click below half height,
        // gives a positive slope; a bottom click is always negative.
        boolean positive = (faceId > 1 && hitY < 0.5) || faceId == 1;
        Corner corner = Corner.fromYaw(yaw);

        return switch (kind) {
            case WEDGE -> wedgeOrientation(facing, faceId, hitX, hitY, hitZ);
            // The oblique variants take the corner facing the player.
            case OBLIQUE_INTERIOR -> switch (corner) {
                case SE -> positive ? Slope.OBL_INT_POS_SE : Slope.OBL_INT_NEG_SE;
                case NE -> positive ? Slope.OBL_INT_POS_NE : Slope.OBL_INT_NEG_NE;
                case NW -> positive ? Slope.OBL_INT_POS_NW : Slope.OBL_INT_NEG_NW;
                case SW -> positive ? Slope.OBL_INT_POS_SW : Slope.OBL_INT_NEG_SW;
            };
            case OBLIQUE_EXTERIOR -> switch (corner) {
                case SE -> positive ? Slope.OBL_EXT_POS_SE : Slope.OBL_EXT_NEG_SE;
                case NE -> positive ? Slope.OBL_EXT_POS_NE : Slope.OBL_EXT_NEG_NE;
                case NW -> positive ? Slope.OBL_EXT_POS_NW : Slope.OBL_EXT_NEG_NW;
                case SW -> positive ? Slope.OBL_EXT_POS_SW : Slope.OBL_EXT_NEG_SW;
            };
            case PRISM -> positive ? Slope.PRISM_POS : Slope.PRISM_NEG;
            // A prism wedge follows the player's horizontal facing.
            case PRISM_WEDGE -> switch (facing) {
                case field_11035 -> Slope.PRISM_WEDGE_POS_N;
                case field_11039 -> Slope.PRISM_WEDGE_POS_E;
                case field_11034 -> Slope.PRISM_WEDGE_POS_W;
                default -> Slope.PRISM_WEDGE_POS_S;
            };
        };
    }

    /** A horizontal corner of the block. */
    private enum Corner {
        SE,
        NE,
        NW,
        SW;

        /** The corner currently facing the player. */
        static Corner fromYaw(float yaw) {
            // Yaw is cut into quarter turns and masked to 0-3, which also wraps negative and large
            // angles. For example, yaw 100 gives 1 (SE) and yaw -10 gives floor(-0.11) = -1,
            // masked to 3 (NW).
            return switch (class_3532.method_15375(yaw * 4.0F / 360.0F) & 3) {
                case 0 -> NE;
                case 1 -> SE;
                case 2 -> SW;
                default -> NW;
            };
        }
    }

    /**
     * The wedge for a click on side {@code faceId}: a wall click picks it from where
     * the face was hit, a top or bottom click from the player's facing.
     */
    private static Slope wedgeOrientation(class_2350 facing, int faceId, double hitX, double hitY, double hitZ) {
        int slopeID;
        if (faceId > 1) {
            // The hit position across the clicked wall.
            double nx = switch (faceId) {
                case 2 -> 1.0 - hitX; // north
                case 4 -> hitZ; // west
                case 5 -> 1.0 - hitZ; // east
                default -> hitX; // south
            };
            // The wall is split by its diagonals. The upper triangle gives ids 4-7 and the lower
            // gives 8-11. Hits within 0.2 of a side edge give the side wedges 0-3, and the rest
            // fall back by height.
            if (hitY > 0.5 && nx > 1.0 - hitY && nx < hitY) {
                slopeID = faceId + 2;
            } else if (hitY < 0.5 && nx < 1.0 - hitY && nx > hitY) {
                slopeID = faceId + 6;
            } else if (nx < 0.2) {
                slopeID = faceId == 2 ? 1 : faceId == 3 ? 0 : faceId == 4 ? 3 : 2;
            } else if (nx > 0.8) {
                slopeID = faceId == 2 ? 2 : faceId == 3 ? 3 : faceId == 4 ? 1 : 0;
            } else {
                slopeID = hitY > 0.5 ? faceId + 2 : faceId + 6;
            }
        } else {
            // Top or bottom face: the player's facing picks the wedge below.
            slopeID = faceId + 12;
        }
        // Ids 0 to 11 map straight to a slope; only 12 and 13 depend on facing.
        if (slopeID <= 11) {
            return Slope.byId(slopeID);
        }
        boolean negativeCandidate = slopeID == 12;
        return switch (facing) {
            case field_11035 -> negativeCandidate ? Slope.WEDGE_NEG_N : Slope.WEDGE_POS_N;
            case field_11039 -> negativeCandidate ? Slope.WEDGE_NEG_E : Slope.WEDGE_POS_E;
            case field_11043 -> negativeCandidate ? Slope.WEDGE_NEG_S : Slope.WEDGE_POS_S;
            case field_11034 -> negativeCandidate ? Slope.WEDGE_NEG_W : Slope.WEDGE_POS_W;
            // A facing that is not horizontal gives WEDGE_SE.
            default -> Slope.WEDGE_SE;
        };
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Neighbours are changed only on the server, and not when the placer is sneaking, matching
        // the check in placement.
        if (level.field_9236 || placer != null && placer.method_5715()) {
            return;
        }
        SlopeKind kind = SlopeItem.kind(stack);
        Slope slope = state.method_11654(SLOPE);
        // Only wedges and positive prisms reshape their neighbours.
        Map<class_2350, Slope> changes;
        if (kind == SlopeKind.WEDGE) {
            changes = SlopeTransform.transformAdjacentWedges(slope,
                    offset -> slopeAt(level, pos.method_10081(offset)));
        } else if (kind == SlopeKind.PRISM && slope.isPositive) {
            changes = SlopeTransform.transformAdjacentPrisms(offset -> slopeAt(level, pos.method_10081(offset)));
        } else {
            return;
        }

        // Apply each change to a neighbouring slope that differs from it.
        changes.forEach((dir, changed) -> {
            class_2338 neighbour = pos.method_10093(dir);
            class_2680 neighbourState = level.method_8320(neighbour);
            if (neighbourState.method_26204() instanceof CarpentersSlopeBlock
                    && neighbourState.method_11654(SLOPE) != changed) {
                level.method_8652(neighbour, neighbourState.method_11657(SLOPE, changed), 3);
            }
        });
    }

    /** The slope at the given position, or {@code null} if it holds another block. */
    @Nullable
    private static Slope slopeAt(class_1922 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return state.method_26204() instanceof CarpentersSlopeBlock ? state.method_11654(SLOPE) : null;
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity blockEntity, class_1657 player, class_2350 clickedFace) {
        return setSlope(level, pos, state, state.method_11654(SLOPE).rotate(class_2470.field_11463));
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity blockEntity, class_1657 player, class_2350 clickedFace) {
        return setSlope(level, pos, state, state.method_11654(SLOPE).nextType());
    }

    private static boolean setSlope(class_1937 level, class_2338 pos, class_2680 state, Slope slope) {
        // Only the server changes the state. Both sides return true so the click counts as
        // handled.
        if (!level.field_9236) {
            level.method_8652(pos, state.method_11657(SLOPE, slope), 3);
        }
        return true;
    }

    @Override
    protected double toolDamageChance() {
        return CBConfig.itemHammerDamageChanceFromSlopes;
    }

    @Override
    protected boolean canCoverSide(CoverableBlockEntity blockEntity, int side) {
        // Slot 6 is not a side and is always coverable.
        if (side == CoverData.BASE) {
            return true;
        }
        // The side slot is a 3D data index from 0 to 5.
        return blockEntity.method_11010().method_11654(SLOPE).isFaceFull(class_2350.method_10143(side));
    }

    @Override
    public class_2680 stateForCovers(class_2680 state, CoverData coverData) {
        // Solid only when every side has a cover that passes the full-block test.
        boolean solid = true;
        for (class_2350 side : class_2350.values()) {
            class_2680 cover = coverData.coverFor(side);
            // The full-block test runs against an empty level at the origin, so it depends only on
            // the cover state and not on the world. A missing cover clears SOLID.
            if (cover == null || !cover.method_26216(class_2682.field_12294, class_2338.field_10980)) {
                solid = false;
                break;
            }
        }
        // The parent's state is taken first and SOLID is set on top, so a parent value never
        // overrides it.
        return super.stateForCovers(state, coverData).method_11657(SOLID, solid);
    }

    @Override
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        // The picked stack carries the slope's kind.
        return SlopeItem.stack(this, SlopeKind.of(state.method_11654(SLOPE)));
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(SLOPE, state.method_11654(SLOPE).rotate(rotation));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_11657(SLOPE, state.method_11654(SLOPE).mirror(mirror));
    }
}
