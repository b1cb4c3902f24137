package com.telsadex.block.slope;

import com.telsadex.block.stairs.StairsShape;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_3542;

/**
 * Every orientation a slope block can take. A direction in a name is the side the sloped face
 * looks toward (its low side); POS slopes rise from the floor and NEG slopes hang from the
 * ceiling. The facing letters of each constant are the horizontal directions in its name plus U
 * (up) for POS or D (down) for NEG.
 *
 * <p>The ordinal is the id. The wedge family (ids 0-27) follows {@link StairsShape} constant for
 * constant, so the two share ids and the wedge steps of {@link #nextType()}.</p>
 */
public enum Slope implements class_3542 {

    // Side wedges: full height, the diagonal face looks toward the named corner
    WEDGE_SE(Type.WEDGE_SIDE, "SE"),
    WEDGE_NW(Type.WEDGE_SIDE, "NW"),
    WEDGE_NE(Type.WEDGE_SIDE, "NE"),
    WEDGE_SW(Type.WEDGE_SIDE, "SW"),

    WEDGE_NEG_N(Type.WEDGE, "DN"),
    WEDGE_NEG_S(Type.WEDGE, "DS"),
    WEDGE_NEG_W(Type.WEDGE, "DW"),
    WEDGE_NEG_E(Type.WEDGE, "DE"),

    WEDGE_POS_N(Type.WEDGE, "UN"),
    WEDGE_POS_S(Type.WEDGE, "US"),
    WEDGE_POS_W(Type.WEDGE, "UW"),
    WEDGE_POS_E(Type.WEDGE, "UE"),

    // Inner corners: low only at the named corner
    WEDGE_INT_NEG_SE(Type.WEDGE_INT, "DSE"),
    WEDGE_INT_NEG_NW(Type.WEDGE_INT, "DNW"),
    WEDGE_INT_NEG_NE(Type.WEDGE_INT, "DNE"),
    WEDGE_INT_NEG_SW(Type.WEDGE_INT, "DSW"),

    WEDGE_INT_POS_SE(Type.WEDGE_INT, "USE"),
    WEDGE_INT_POS_NW(Type.WEDGE_INT, "UNW"),
    WEDGE_INT_POS_NE(Type.WEDGE_INT, "UNE"),
    WEDGE_INT_POS_SW(Type.WEDGE_INT, "USW"),

    // Outer corners: high only at the corner opposite the named one
    WEDGE_EXT_NEG_SE(Type.WEDGE_EXT, "DSE"),
    WEDGE_EXT_NEG_NW(Type.WEDGE_EXT, "DNW"),
    WEDGE_EXT_NEG_NE(Type.WEDGE_EXT, "DNE"),
    WEDGE_EXT_NEG_SW(Type.WEDGE_EXT, "DSW"),

    WEDGE_EXT_POS_SE(Type.WEDGE_EXT, "USE"),
    WEDGE_EXT_POS_NW(Type.WEDGE_EXT, "UNW"),
    WEDGE_EXT_POS_NE(Type.WEDGE_EXT, "UNE"),
    WEDGE_EXT_POS_SW(Type.WEDGE_EXT, "USW"),

    // Oblique inner corners: the block minus the tetrahedron at the named corner
    OBL_INT_NEG_SE(Type.OBLIQUE_INT, "DSE"),
    OBL_INT_NEG_NW(Type.OBLIQUE_INT, "DNW"),
    OBL_INT_NEG_NE(Type.OBLIQUE_INT, "DNE"),
    OBL_INT_NEG_SW(Type.OBLIQUE_INT, "DSW"),

    OBL_INT_POS_SE(Type.OBLIQUE_INT, "USE"),
    OBL_INT_POS_NW(Type.OBLIQUE_INT, "UNW"),
    OBL_INT_POS_NE(Type.OBLIQUE_INT, "UNE"),
    OBL_INT_POS_SW(Type.OBLIQUE_INT, "USW"),

    // Oblique outer corners: the tetrahedron under the corner opposite the named one
    OBL_EXT_NEG_SE(Type.OBLIQUE_EXT, "DSE"),
    OBL_EXT_NEG_NW(Type.OBLIQUE_EXT, "DNW"),
    OBL_EXT_NEG_NE(Type.OBLIQUE_EXT, "DNE"),
    OBL_EXT_NEG_SW(Type.OBLIQUE_EXT, "DSW"),

    OBL_EXT_POS_SE(Type.OBLIQUE_EXT, "USE"),
    OBL_EXT_POS_NW(Type.OBLIQUE_EXT, "UNW"),
    OBL_EXT_POS_NE(Type.OBLIQUE_EXT, "UNE"),
    OBL_EXT_POS_SW(Type.OBLIQUE_EXT, "USW"),

    // Pyramids, and positive prisms whose ridges run out to the named sides
    PRISM_NEG(Type.PRISM, "D"),
    PRISM_POS(Type.PRISM, "U"),

    PRISM_1P_POS_N(Type.PRISM_1P, "UN"),
    PRISM_1P_POS_S(Type.PRISM_1P, "US"),
    PRISM_1P_POS_W(Type.PRISM_1P, "UW"),
    PRISM_1P_POS_E(Type.PRISM_1P, "UE"),

    PRISM_2P_POS_NS(Type.PRISM_2P, "UNS"),
    PRISM_2P_POS_EW(Type.PRISM_2P, "UEW"),
    PRISM_2P_POS_NE(Type.PRISM_2P, "UNE"),
    PRISM_2P_POS_NW(Type.PRISM_2P, "UNW"),
    PRISM_2P_POS_SE(Type.PRISM_2P, "USE"),
    PRISM_2P_POS_SW(Type.PRISM_2P, "USW"),

    PRISM_3P_POS_NSE(Type.PRISM_3P, "UNSE"),
    PRISM_3P_POS_NSW(Type.PRISM_3P, "UNSW"),
    PRISM_3P_POS_NEW(Type.PRISM_3P, "UNEW"),
    PRISM_3P_POS_SEW(Type.PRISM_3P, "USEW"),

    PRISM_4P_POS(Type.PRISM_4P, "UNSEW"),

    // Wedges with a ridge running down the slope to the named side
    PRISM_WEDGE_POS_N(Type.PRISM_WEDGE, "UN"),
    PRISM_WEDGE_POS_S(Type.PRISM_WEDGE, "US"),
    PRISM_WEDGE_POS_W(Type.PRISM_WEDGE, "UW"),
    PRISM_WEDGE_POS_E(Type.PRISM_WEDGE, "UE");

    /** The families of slopes; rotating or mirroring a slope keeps its type. */
    public enum Type {
        WEDGE_SIDE, WEDGE, WEDGE_INT, WEDGE_EXT, OBLIQUE_INT, OBLIQUE_EXT,
        PRISM, PRISM_1P, PRISM_2P, PRISM_3P, PRISM_4P, PRISM_WEDGE
    }

    private static final Slope[] VALUES = values();

    public final Type type;
    /** Whether the slope rises from the floor (it faces up). */
    public final boolean isPositive;
    /** The facing directions, unmodifiable. */
    public final Set<class_2350> facings;
    private final Set<class_2350> fullFaces;

    Slope(Type type, String letters) {
        Set<class_2350> set = EnumSet.noneOf(class_2350.class);
        for (char letter : letters.toCharArray()) {
            set.add(switch (letter) {
                case 'D' -> class_2350.field_11033;
                case 'U' -> class_2350.field_11036;
                case 'N' -> class_2350.field_11043;
                case 'S' -> class_2350.field_11035;
                case 'W' -> class_2350.field_11039;
                default -> class_2350.field_11034;
            });
        }
        this.type = type;
        this.facings = Collections.unmodifiableSet(set);
        this.isPositive = set.contains(class_2350.field_11036);

        // The base (floor for POS, ceiling for NEG) is full unless the footprint is a triangle.
        // Types that are full height along the sides opposite their horizontal facings have
        // those sides full.
        Set<class_2350> full = EnumSet.noneOf(class_2350.class);
        if (type != Type.WEDGE_SIDE && type != Type.OBLIQUE_EXT) {
            full.add(isPositive ? class_2350.field_11033 : class_2350.field_11036);
        }
        boolean fullBehind = switch (type) {
            case WEDGE_SIDE, WEDGE, WEDGE_INT, OBLIQUE_INT, PRISM_WEDGE -> true;
            default -> false;
        };
        if (fullBehind) {
            for (class_2350 facing : set) {
                if (facing.method_10166() != class_2350.class_2351.field_11052) {
                    full.add(facing.method_10153());
                }
            }
        }
        this.fullFaces = full;
    }

    /** WEDGE for the wedge family, PRISM for pyramids and connected prisms, else the type. */
    public Type getPrimaryType() {
        return switch (type) {
            case WEDGE_SIDE, WEDGE, WEDGE_INT, WEDGE_EXT -> Type.WEDGE;
            case PRISM, PRISM_1P, PRISM_2P, PRISM_3P, PRISM_4P -> Type.PRISM;
            default -> type;
        };
    }

    /** Whether the solid covers the whole of the given block face. */
    public boolean isFaceFull(class_2350 side) {
        return fullFaces.contains(side);
    }

    public static Slope byId(int id) {
        // Throws for ids outside 0..64.
        return VALUES[id];
    }

    /** The slope with every facing turned by {@code rotation}; slopes stay within their type. */
    public Slope rotate(class_2470 rotation) {
        Set<class_2350> turned = EnumSet.noneOf(class_2350.class);
        facings.forEach(facing -> turned.add(rotation.method_10503(facing)));
        return withFacings(turned);
    }

    /** The slope mirrored by {@code mirror}; slopes stay within their type. */
    public Slope mirror(class_2415 mirror) {
        Set<class_2350> mirrored = EnumSet.noneOf(class_2350.class);
        facings.forEach(facing -> mirrored.add(mirror.method_10343(facing)));
        return withFacings(mirrored);
    }

    private Slope withFacings(Set<class_2350> wanted) {
        for (Slope candidate : VALUES) {
            if (candidate.type == type && candidate.facings.equals(wanted)) {
                return candidate;
            }
        }
        throw new IllegalStateException("No " + type + " slope facing " + wanted);
    }

    /**
     * The slope the hammer turns this one into. Wedges step like stairs (side, up, down, inner
     * up, inner down, outer up, outer down); other slopes keep their item kind: obliques and
     * pyramids flip between up and down, connected prisms fall back to the downward pyramid and
     * prism wedges stay as they are.
     */
    public Slope nextType() {
        return switch (getPrimaryType()) {
            case WEDGE -> byId(StairsShape.byId(ordinal()).nextType().id());
            // Each NEG group of four directly precedes its POS group.
            case OBLIQUE_INT, OBLIQUE_EXT -> byId(isPositive ? ordinal() - 4 : ordinal() + 4);
            case PRISM -> this == PRISM_NEG ? PRISM_POS : PRISM_NEG;
            default -> this;
        };
    }

    @Override
    public String method_15434() {
        // Stored in block states, so renaming a constant breaks saved worlds.
        return name().toLowerCase(Locale.ROOT);
    }
}
