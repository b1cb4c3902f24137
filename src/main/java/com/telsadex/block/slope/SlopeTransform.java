package com.telsadex.block.slope;

import com.telsadex.block.stairs.StairsShape;
import com.telsadex.block.stairs.StairsTransform;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.class_2350;
import net.minecraft.class_2382;

import org.jetbrains.annotations.Nullable;

/**
 * Joins a placed slope with the slopes around it. Wedges join into corners exactly as stairs do
 * (the wedge family shares its ids with {@link StairsShape}, so {@link StairsTransform} does the
 * work); positive prisms grow a ridge toward each positive prism beside them. The neighbours
 * function takes an offset from the slope and returns null where there is no slope.
 */
public final class SlopeTransform {

    private SlopeTransform() {}

    private static final List<class_2350> HORIZONTAL = List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    /** The corner a wedge becomes beside the wedges around it; other slopes come back unchanged. */
    public static Slope transformWedge(Slope s, Function<class_2382, @Nullable Slope> neighbors) {
        if (!isWedge(s)) {
            return s;
        }
        return Slope.byId(StairsTransform.transform(StairsShape.byId(s.ordinal()), stairs(neighbors)).id());
    }

    /** New slopes for the wedges beside a placed wedge, keyed by the side they are on. */
    public static Map<class_2350, Slope> transformAdjacentWedges(Slope s, Function<class_2382, @Nullable Slope> neighbors) {
        Map<class_2350, Slope> changes = new EnumMap<>(class_2350.class);
        if (isWedge(s)) {
            StairsTransform.transformAdjacent(StairsShape.byId(s.ordinal()), stairs(neighbors))
                    .forEach((side, shape) -> changes.put(side, Slope.byId(shape.id())));
        }
        return changes;
    }

    /** A positive prism with a ridge running toward every positive prism beside it. */
    public static Slope transformPrism(Slope s, Function<class_2382, @Nullable Slope> neighbors) {
        if (!isPositivePrism(s)) {
            return s;
        }
        Set<class_2350> arms = arms(s);
        for (class_2350 side : HORIZONTAL) {
            if (isPositivePrism(neighbors.apply(side.method_10163()))) {
                arms.add(side);
            }
        }
        return prismWithArms(arms);
    }

    /** New slopes for the positive prisms beside a placed one: each grows a ridge toward it. */
    public static Map<class_2350, Slope> transformAdjacentPrisms(Function<class_2382, @Nullable Slope> neighbors) {
        Map<class_2350, Slope> changes = new EnumMap<>(class_2350.class);
        for (class_2350 side : HORIZONTAL) {
            Slope neighbor = neighbors.apply(side.method_10163());
            if (isPositivePrism(neighbor)) {
                Set<class_2350> arms = arms(neighbor);
                arms.add(side.method_10153());
                changes.put(side, prismWithArms(arms));
            }
        }
        return changes;
    }

    private static boolean isWedge(@Nullable Slope slope) {
        return slope != null && slope.getPrimaryType() == Slope.Type.WEDGE;
    }

    /** The neighbours as stairs: wedges by their shared id, anything else as no stair. */
    private static Function<class_2350, @Nullable StairsShape> stairs(Function<class_2382, @Nullable Slope> neighbors) {
        return side -> {
            Slope neighbor = neighbors.apply(side.method_10163());
            return isWedge(neighbor) ? StairsShape.byId(neighbor.ordinal()) : null;
        };
    }

    private static boolean isPositivePrism(@Nullable Slope slope) {
        return slope != null && slope.getPrimaryType() == Slope.Type.PRISM && slope.isPositive;
    }

    /** The sides a prism's ridges run out to. */
    private static Set<class_2350> arms(Slope prism) {
        Set<class_2350> arms = EnumSet.copyOf(prism.facings);
        arms.remove(class_2350.field_11036);
        return arms;
    }

    private static Slope prismWithArms(Set<class_2350> arms) {
        Set<class_2350> facings = EnumSet.of(class_2350.field_11036);
        facings.addAll(arms);
        for (Slope slope : Slope.values()) {
            if (isPositivePrism(slope) && slope.facings.equals(facings)) {
                return slope;
            }
        }
        throw new IllegalStateException("No prism with arms " + arms);
    }
}
