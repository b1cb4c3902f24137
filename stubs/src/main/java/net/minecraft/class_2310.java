// Stand-in for Minecraft's HorizontalConnectingBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A post with arms to its four sides (fences, panes); waterloggable. */
public abstract class class_2310 extends class_2248 implements class_3737 {

    static final class_2746 NORTH = class_2741.field_12489;
    public static final class_2746 field_10907 = class_2741.field_12487;
    static final class_2746 SOUTH = class_2741.field_12540;
    static final class_2746 WEST = class_2741.field_12527;
    static final class_2746 WATERLOGGED = class_2741.field_12508;

    private final class_265 post;
    private final class_265[] arms;
    private final class_265 collisionPost;
    private final class_265[] collisionArms;

    /** Post radius, arm radius, post height, arm height and the (taller) collision height, in pixels. */
    protected class_2310(float radius1, float radius2, float height1, float height2, float collisionHeight,
            class_4970.class_2251 settings) {
        super(settings);
        this.post = method_9541(8 - radius1, 0, 8 - radius1, 8 + radius1, height1, 8 + radius1);
        this.arms = arms(radius2, height2);
        this.collisionPost = method_9541(8 - radius1, 0, 8 - radius1, 8 + radius1, collisionHeight, 8 + radius1);
        this.collisionArms = arms(radius2, collisionHeight);
        method_9590(field_10647.method_11664().method_11657(NORTH, false).method_11657(field_10907, false)
                .method_11657(SOUTH, false).method_11657(WEST, false).method_11657(WATERLOGGED, false));
    }

    /** North, east, south, west arms. */
    private static class_265[] arms(float radius, float height) {
        double lo = 8 - radius;
        double hi = 8 + radius;
        return new class_265[] {
                method_9541(lo, 0, 0, hi, height, hi), method_9541(lo, 0, lo, 16, height, hi),
                method_9541(lo, 0, lo, hi, height, 16), method_9541(0, 0, lo, hi, height, hi)};
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(NORTH, field_10907, SOUTH, WEST, WATERLOGGED);
    }

    /**
     * Vanilla precomputes these shapes once in its constructor; this stub rebuilds the union on
     * every call, which gives the same shape.
     */
    private static class_265 shape(class_2680 state, class_265 post, class_265[] arms) {
        class_265 shape = post;
        class_2746[] sides = {NORTH, field_10907, SOUTH, WEST};
        for (int i = 0; i < 4; i++) {
            if (state.method_11654(sides[i])) {
                shape = class_259.method_1084(shape, arms[i]);
            }
        }
        return shape;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return shape(state, post, arms);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return shape(state, collisionPost, collisionArms);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /** The property of the arm toward a horizontal side. */
    static class_2746 propertyOf(class_2350 side) {
        // Vanilla's rotate and mirror, which swap these arm properties, and its skylight and
        // pathfinding overrides have no counterpart in this stub.
        return switch (side) {
            case field_11043 -> NORTH;
            case field_11034 -> field_10907;
            case field_11035 -> SOUTH;
            case field_11039 -> WEST;
            default -> null;
        };
    }
}
