// Stand-in for Minecraft's StairsBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/**
 * Stairs: a half slab with a step on its facing side, upside down when the half is top. Vanilla also
 * bends stairs into corners by their neighbours (the SHAPE property); this stand-in keeps them straight.
 */
public class class_2510 extends class_2248 implements class_3737 {

    static final class_2753 FACING = class_2741.field_12481;
    static final class_2754<class_2760> HALF = class_2741.field_12518;
    static final class_2746 WATERLOGGED = class_2741.field_12508;

    protected class_2510(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(HALF, class_2760.field_12617).method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF, WATERLOGGED);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        boolean top = state.method_11654(HALF) == class_2760.field_12619;
        class_265 slab = top ? method_9541(0, 8, 0, 16, 16, 16) : method_9541(0, 0, 0, 16, 8, 16);
        double y0 = top ? 0 : 8;
        double y1 = top ? 8 : 16;
        class_265 step = switch (state.method_11654(FACING)) {
            case field_11034 -> method_9541(8, y0, 0, 16, y1, 16);
            case field_11039 -> method_9541(0, y0, 0, 8, y1, 16);
            case field_11035 -> method_9541(0, y0, 8, 16, y1, 16);
            default -> method_9541(0, y0, 0, 16, y1, 8);
        };
        return class_259.method_1084(slab, step);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 side = context.method_8038();
        class_2338 pos = context.method_8037();
        boolean water = context.method_8045().method_8316(pos).method_15772() == class_3612.field_15910;
        boolean top = side == class_2350.field_11033
                || side != class_2350.field_11036 && context.method_17698().field_1351 - pos.method_10264() > 0.5;
        return method_9564().method_11657(FACING, context.method_8042())
                .method_11657(HALF, top ? class_2760.field_12619 : class_2760.field_12617).method_11657(WATERLOGGED, water);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
