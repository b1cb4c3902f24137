// Stand-in for Minecraft's AbstractRailBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/**
 * A rail: flat or ascending, on a block with a rigid top. A rail's shape changes only when rails join
 * (vanilla RailPlacementHelper); a lone rail keeps the shape it is given, so joining is left out.
 */
public abstract class class_2241 extends class_2248 implements class_3737 {

    static final class_2746 WATERLOGGED = class_2741.field_12508;
    private static final class_265 STRAIGHT_SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
    private static final class_265 ASCENDING_SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);

    protected class_2241(class_4970.class_2251 settings) {
        super(settings);
    }

    public abstract class_2769<class_2768> method_9474();

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(method_9474()).isAscending() ? ASCENDING_SHAPE : STRAIGHT_SHAPE;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    /** hasTopRim: the face below covers its outer ring (vanilla SideShapeType.RIGID). */
    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 down = pos.method_10074();
        return hasRigidTop(world, down);
    }

    static boolean hasRigidTop(class_1922 world, class_2338 pos) {
        class_265 shape = world.method_8320(pos).getSidesShape(world, pos);
        double in = 2.0 / 16.0;
        double out = 14.0 / 16.0;
        return class_2248.faceCoversRect(shape, class_2350.field_11036, 0, 0, 1, in)
                && class_2248.faceCoversRect(shape, class_2350.field_11036, 0, out, 1, 1)
                && class_2248.faceCoversRect(shape, class_2350.field_11036, 0, 0, in, 1)
                && class_2248.faceCoversRect(shape, class_2350.field_11036, out, 0, 1, 1);
    }

    /** A rail that lost its support, or whose ascending end has no rigid top to lean on, drops. */
    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos,
            boolean notify) {
        if (world.field_9236 || !world.method_8320(pos).method_27852(this)) {
            return;
        }
        class_2350 rise = switch (state.method_11654(method_9474())) {
            case field_12667 -> class_2350.field_11034;
            case field_12666 -> class_2350.field_11039;
            case field_12670 -> class_2350.field_11043;
            case field_12668 -> class_2350.field_11035;
            default -> null;
        };
        boolean drop = !method_9558(state, world, pos) || rise != null && !hasRigidTop(world, pos.method_10093(rise));
        if (drop) {
            class_2248.dropStacks(state, world, pos, null);
            world.method_8650(pos, notify);
        }
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        boolean water = context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910;
        boolean eastWest = context.method_8042().method_10166() == class_2350.class_2351.field_11048;
        class_2768 shape = eastWest ? class_2768.field_12674 : class_2768.field_12665;
        return method_9564().method_11657(method_9474(), shape).method_11657(WATERLOGGED, water);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
