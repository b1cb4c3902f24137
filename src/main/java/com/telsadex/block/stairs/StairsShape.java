package com.telsadex.block.stairs;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_3542;

/**
 * All shapes a stairs block can take. Each shape has a type, the directions it faces and the
 * boxes (in sixteenths of a block) that make up its outline.
 */
public enum StairsShape implements class_3542 {

    // Side shapes
    SIDE_SE(Type.SIDE, set(class_2350.field_11035, class_2350.field_11034), box(0, 0, 0, 8, 16, 16), box(8, 0, 0, 16, 16, 8)),
    SIDE_NW(Type.SIDE, set(class_2350.field_11043, class_2350.field_11039), box(8, 0, 0, 16, 16, 16), box(0, 0, 8, 8, 16, 16)),
    SIDE_NE(Type.SIDE, set(class_2350.field_11043, class_2350.field_11034), box(0, 0, 0, 8, 16, 16), box(8, 0, 8, 16, 16, 16)),
    SIDE_SW(Type.SIDE, set(class_2350.field_11035, class_2350.field_11039), box(8, 0, 0, 16, 16, 16), box(0, 0, 0, 8, 16, 8)),

    // Upside-down stairs
    NEG_N(Type.NORMAL, set(class_2350.field_11033, class_2350.field_11043), box(0, 0, 8, 16, 16, 16), box(0, 8, 0, 16, 16, 8)),
    NEG_S(Type.NORMAL, set(class_2350.field_11033, class_2350.field_11035), box(0, 0, 0, 16, 16, 8), box(0, 8, 8, 16, 16, 16)),
    NEG_W(Type.NORMAL, set(class_2350.field_11033, class_2350.field_11039), box(8, 0, 0, 16, 16, 16), box(0, 8, 0, 8, 16, 16)),
    NEG_E(Type.NORMAL, set(class_2350.field_11033, class_2350.field_11034), box(0, 0, 0, 8, 16, 16), box(8, 8, 0, 16, 16, 16)),

    // Upright stairs
    POS_N(Type.NORMAL, set(class_2350.field_11036, class_2350.field_11043), box(0, 0, 8, 16, 16, 16), box(0, 0, 0, 16, 8, 8)),
    POS_S(Type.NORMAL, set(class_2350.field_11036, class_2350.field_11035), box(0, 0, 0, 16, 16, 8), box(0, 0, 8, 16, 8, 16)),
    POS_W(Type.NORMAL, set(class_2350.field_11036, class_2350.field_11039), box(8, 0, 0, 16, 16, 16), box(0, 0, 0, 8, 8, 16)),
    POS_E(Type.NORMAL, set(class_2350.field_11036, class_2350.field_11034), box(0, 0, 0, 8, 16, 16), box(8, 0, 0, 16, 8, 16)),

    // Inner corners
    INT_NEG_SE(Type.INTERIOR, set(class_2350.field_11033, class_2350.field_11035, class_2350.field_11034), box(0, 0, 0, 8, 16, 16), box(8, 0, 0, 16, 16, 8), box(8, 8, 8, 16, 16, 16)),
    INT_NEG_NW(Type.INTERIOR, set(class_2350.field_11033, class_2350.field_11043, class_2350.field_11039), box(8, 0, 0, 16, 16, 16), box(0, 0, 8, 8, 16, 16), box(0, 8, 0, 8, 16, 8)),
    INT_NEG_NE(Type.INTERIOR, set(class_2350.field_11033, class_2350.field_11043, class_2350.field_11034), box(0, 0, 0, 8, 16, 16), box(8, 0, 8, 16, 16, 16), box(8, 8, 0, 16, 16, 8)),
    INT_NEG_SW(Type.INTERIOR, set(class_2350.field_11033, class_2350.field_11035, class_2350.field_11039), box(8, 0, 0, 16, 16, 16), box(0, 0, 0, 8, 16, 8), box(0, 8, 8, 8, 16, 16)),

    INT_POS_SE(Type.INTERIOR, set(class_2350.field_11036, class_2350.field_11035, class_2350.field_11034), box(0, 0, 0, 8, 16, 16), box(8, 0, 0, 16, 16, 8), box(8, 0, 8, 16, 8, 16)),
    INT_POS_NW(Type.INTERIOR, set(class_2350.field_11036, class_2350.field_11043, class_2350.field_11039), box(8, 0, 0, 16, 16, 16), box(0, 0, 8, 8, 16, 16), box(0, 0, 0, 8, 8, 8)),
    INT_POS_NE(Type.INTERIOR, set(class_2350.field_11036, class_2350.field_11043, class_2350.field_11034), box(0, 0, 0, 8, 16, 16), box(8, 0, 8, 16, 16, 16), box(8, 0, 0, 16, 8, 8)),
    INT_POS_SW(Type.INTERIOR, set(class_2350.field_11036, class_2350.field_11035, class_2350.field_11039), box(8, 0, 0, 16, 16, 16), box(0, 0, 0, 8, 16, 8), box(0, 0, 8, 8, 8, 16)),

    // Outer corners
    EXT_NEG_SE(Type.EXTERIOR, set(class_2350.field_11033, class_2350.field_11035, class_2350.field_11034), box(0, 0, 0, 8, 16, 8), box(8, 8, 0, 16, 16, 16), box(0, 8, 8, 8, 16, 16)),
    EXT_NEG_NW(Type.EXTERIOR, set(class_2350.field_11033, class_2350.field_11043, class_2350.field_11039), box(8, 0, 8, 16, 16, 16), box(0, 8, 0, 8, 16, 16), box(8, 8, 0, 16, 16, 8)),
    EXT_NEG_NE(Type.EXTERIOR, set(class_2350.field_11033, class_2350.field_11043, class_2350.field_11034), box(0, 0, 8, 8, 16, 16), box(8, 8, 0, 16, 16, 16), box(0, 8, 0, 8, 16, 8)),
    EXT_NEG_SW(Type.EXTERIOR, set(class_2350.field_11033, class_2350.field_11035, class_2350.field_11039), box(8, 0, 0, 16, 16, 8), box(0, 8, 0, 8, 16, 16), box(8, 8, 8, 16, 16, 16)),

    EXT_POS_SE(Type.EXTERIOR, set(class_2350.field_11036, class_2350.field_11035, class_2350.field_11034), box(0, 0, 0, 8, 16, 8), box(8, 0, 0, 16, 8, 16), box(0, 0, 8, 8, 8, 16)),
    EXT_POS_NW(Type.EXTERIOR, set(class_2350.field_11036, class_2350.field_11043, class_2350.field_11039), box(8, 0, 8, 16, 16, 16), box(0, 0, 0, 8, 8, 16), box(8, 0, 0, 16, 8, 8)),
    EXT_POS_NE(Type.EXTERIOR, set(class_2350.field_11036, class_2350.field_11043, class_2350.field_11034), box(0, 0, 8, 8, 16, 16), box(8, 0, 0, 16, 8, 16), box(0, 0, 0, 8, 8, 8)),
    EXT_POS_SW(Type.EXTERIOR, set(class_2350.field_11036, class_2350.field_11035, class_2350.field_11039), box(8, 0, 0, 16, 16, 8), box(0, 0, 0, 8, 8, 16), box(8, 0, 8, 16, 8, 16));

    /**
     * Constants are declared in groups of four per type, in the order SIDE, NEG, POS, INT_NEG,
     * INT_POS, EXT_NEG, EXT_POS. id, nextDirection, nextType and normal all rely on that order, so
     * inserting or moving a constant changes their results.
     */
    public enum Type { SIDE, NORMAL, INTERIOR, EXTERIOR }

    /**
     * Must match the order of the NEG_ and POS_ constants, because normal adds an index from this
     * list to the start of the group.
     */
    private static final List<class_2350> NORMAL_ORDER = List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    private final Type type;
    private final Set<class_2350> facings;
    private final List<double[]> boxes;
    private final class_265 shape;

    StairsShape(Type type, Set<class_2350> facings, double[]... boxes) {
        this.type = type;
        this.facings = facings;
        // The arrays stay with the constant for its lifetime. boxes() hands out copies so callers
        // cannot alter them.
        this.boxes = List.of(boxes);
        // Each shape is built once, when the enum loads, as the union of its boxes given in
        // sixteenths.
        class_265 combined = class_259.method_1073();
        for (double[] box : boxes) {
            combined = class_259.method_1084(combined,
                    class_2248.method_9541(box[0], box[1], box[2], box[3], box[4], box[5]));
        }
        // Merge the boxes into one simplified shape
        this.shape = combined.method_1097();
    }

    private static Set<class_2350> set(class_2350... sides) {
        // Needs at least one side. The first side is passed twice, which EnumSet ignores.
        return EnumSet.of(sides[0], sides);
    }

    private static double[] box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new double[] { minX, minY, minZ, maxX, maxY, maxZ };
    }

    public Type type() {
        return type;
    }

    /** A copy of the directions this shape faces. */
    public Set<class_2350> facings() {
        // A copy, so callers cannot change the stored set that withFacings compares against.
        return EnumSet.copyOf(facings);
    }

    public boolean faces(class_2350 facing) {
        return facings.contains(facing);
    }

    /** Whether the shape faces up. */
    public boolean isPositive() {
        return facings.contains(class_2350.field_11036);
    }

    /** Axis-aligned boxes (min x,y,z then max x,y,z, in sixteenths) whose union is the shape. */
    public List<double[]> boxes() {
        return boxes.stream().map(double[]::clone).toList();
    }

    public class_265 shape() {
        return shape;
    }

    public int id() {
        // The ordinal doubles as the id: SIDE_SE is 0, NEG_N 4, POS_N 8, INT_NEG_SE 12, INT_POS_SE
        // 16, EXT_NEG_SE 20 and EXT_POS_SE 24.
        return ordinal();
    }

    public static StairsShape byId(int id) {
        // Throws for ids outside 0..27.
        return values()[id];
    }

    /** The next shape within the same group of four. */
    public StairsShape nextDirection() {
        // Wraps within the group. POS_E is 11, its group starts at 8, and 8 + (3 + 1) % 4 = 8
        // gives POS_N.
        int group = (id() / 4) * 4;
        return byId(group + (id() - group + 1) % 4);
    }

    /** Cycles side, upright, upside-down, inner corner and outer corner shapes. */
    public StairsShape nextType() {
        // The offsets keep the position within the group of four rather than the facings, e.g.
        // NEG_W (6) + 12 = 18 is INT_POS_NE. Every EXT_NEG shape goes to SIDE_SE, whatever its
        // position.
        return switch (type) {
            case SIDE -> byId(id() + 8); // SIDE_XX to POS_XX
            case NORMAL, INTERIOR -> isPositive() ? byId(id() - 4) : byId(id() + 12); // POS_XX to NEG_XX, NEG_XX to INT_POS_XX, INT_POS_XX to INT_NEG_XX, INT_NEG_XX to EXT_POS_XX
            case EXTERIOR -> isPositive() ? byId(id() - 4) : SIDE_SE; // EXT_POS_XX to EXT_NEG_XX, EXT_NEG_XX to SIDE_SE
        };
    }

    /** The shape with every facing turned by {@code rotation}; shapes stay within their type. */
    public StairsShape rotate(class_2470 rotation) {
        Set<class_2350> turned = EnumSet.noneOf(class_2350.class);
        facings.forEach(facing -> turned.add(rotation.method_10503(facing)));
        return withFacings(turned);
    }

    /** The shape mirrored by {@code mirror}; shapes stay within their type. */
    public StairsShape mirror(class_2415 mirror) {
        Set<class_2350> mirrored = EnumSet.noneOf(class_2350.class);
        facings.forEach(facing -> mirrored.add(mirror.method_10343(facing)));
        return withFacings(mirrored);
    }

    private StairsShape withFacings(Set<class_2350> wanted) {
        // Linear search over all 28 constants. The facing set must match exactly, and no match
        // throws rather than returning null.
        for (StairsShape candidate : values()) {
            if (candidate.type == type && candidate.facings.equals(wanted)) {
                return candidate;
            }
        }
        throw new IllegalStateException("No " + type + " stairs facing " + wanted);
    }

    /** The normal shape for the given vertical orientation and horizontal facing. */
    public static StairsShape normal(boolean positive, class_2350 facing) {
        // facing must be one of the four horizontal directions. For example, positive with WEST
        // gives 8 + 2 = 10, which is POS_W.
        return byId((positive ? POS_N : NEG_N).id() + NORMAL_ORDER.indexOf(facing));
    }

    /**
     * Decides the shape a stairs block takes when placed against {@code face}. Top and bottom faces
     * give a normal shape facing away from the look direction. On horizontal faces, clicks near
     * the left or right edge outside the upper and lower triangles give a side shape; otherwise a
     * normal shape is used, upside down for clicks in the upper part.
     */
    public static StairsShape forPlacement(class_2350 face, double hitX, double hitY, double hitZ, class_2350 lookDirection) {
        // For top and bottom faces, lookDirection must be horizontal so that normal finds a shape.
        if (face.method_10166() == class_2350.class_2351.field_11052) {
            return normal(face == class_2350.field_11036, lookDirection.method_10153());
        }
        // Horizontal position of the hit across the clicked face, 0..1. NORTH and EAST are flipped
        // so that values below 0.2 map to the side shapes in the first switch below.
        double hitAlongFacing = switch (face) {
            case field_11043 -> 1.0 - hitX; // NORTH
            case field_11039 -> hitZ; // WEST
            case field_11034 -> 1.0 - hitZ; // EAST
            default -> hitX; // SOUTH
        };
        // The face's two diagonals split it into four triangles. topTriangle is the top one and
        // bottomTriangle the bottom one. For example, hitY 0.9 at 0.5 across lies in the top
        // triangle, while hitY 0.9 at 0.05 across lies in neither.
        boolean topTriangle = hitY > 0.5 && hitAlongFacing > 1.0 - hitY && hitAlongFacing < hitY;
        boolean bottomTriangle = hitY < 0.5 && hitAlongFacing < 1.0 - hitY && hitAlongFacing > hitY;
        if (!topTriangle && !bottomTriangle) {
            // Outside both triangles, the outer 0.2 on either edge gives a side shape. For
            // example, hitY 0.3 at 0.1 across is not in the bottom triangle (0.1 < 0.3), so a side
            // shape results.
            if (hitAlongFacing < 0.2) {
                return switch (face) {
                    case field_11043 -> SIDE_NW;
                    case field_11039 -> SIDE_SW;
                    case field_11035 -> SIDE_SE;
                    default -> SIDE_NE;
                };
            }
            if (hitAlongFacing > 0.8) {
                return switch (face) {
                    case field_11043 -> SIDE_NE;
                    case field_11039 -> SIDE_NW;
                    case field_11035 -> SIDE_SW;
                    default -> SIDE_SE;
                };
            }
        }
        // topTriangle gives upside-down and bottomTriangle gives upright. In the left and right
        // triangles, hitY above 0.5 gives upside-down. The normal shape always faces the clicked
        // face.
        return normal(!(topTriangle || (!bottomTriangle && hitY > 0.5)), face);
    }

    @Override
    public String method_15434() {
        // This lowercase name is the value's string form, as used by the SHAPE property, so
        // renaming a constant changes it.
        return name().toLowerCase(Locale.ROOT);
    }
}
