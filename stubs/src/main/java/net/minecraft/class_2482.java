// Stand-in for Minecraft's SlabBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A slab: bottom, top, or both halves (double); a half slab holds water. */
public class class_2482 extends class_2248 implements class_3737 {

    public static final class_2754<class_2771> field_11501 = class_2741.SLAB_TYPE;
    static final class_2746 WATERLOGGED = class_2741.field_12508;
    private static final class_265 BOTTOM_SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    private static final class_265 TOP_SHAPE = method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 16.0);

    protected class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11501, class_2771.field_12681).method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11501, WATERLOGGED);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2771 type = state.method_11654(field_11501);
        return type == class_2771.field_12682 ? class_259.method_1077() : type == class_2771.field_12679 ? TOP_SHAPE : BOTTOM_SHAPE;
    }

    /** On an existing half slab of this kind it becomes double; else top or bottom by where the click landed. */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_2680 existing = context.method_8045().method_8320(pos);
        if (existing.method_27852(this)) {
            return existing.method_11657(field_11501, class_2771.field_12682).method_11657(WATERLOGGED, false);
        }
        boolean water = context.method_8045().method_8316(pos).method_15772() == class_3612.field_15910;
        class_2680 state = method_9564().method_11657(field_11501, class_2771.field_12681).method_11657(WATERLOGGED, water);
        class_2350 side = context.method_8038();
        return side != class_2350.field_11033 && (side == class_2350.field_11036 || context.method_17698().field_1351 - pos.method_10264() <= 0.5)
                ? state : state.method_11657(field_11501, class_2771.field_12679);
    }

    /** A half slab gives way to another slab of its kind placed into its empty half. */
    @Override
    boolean canReplace(class_2680 state, class_1750 context) {
        class_2771 type = state.method_11654(field_11501);
        if (type == class_2771.field_12682 || !context.method_8041().method_31574(method_8389())) {
            return false;
        }
        if (!context.method_7717()) {
            return true;
        }
        boolean upperHalf = context.method_17698().field_1351 - context.method_8037().method_10264() > 0.5;
        class_2350 side = context.method_8038();
        if (type == class_2771.field_12681) {
            return side == class_2350.field_11036 || upperHalf && side.method_10166().method_10179();
        }
        return side == class_2350.field_11033 || !upperHalf && side.method_10166().method_10179();
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
