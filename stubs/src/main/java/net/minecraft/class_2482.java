// Stand-in for Minecraft's SlabBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A slab: bottom, top, or both halves (double); a half slab holds water. */
public class class_2482 extends class_2248 implements class_3737 {

    public static final class_2754<class_2771> field_11501 = class_2741.SLAB_TYPE;
    static final class_2746 WATERLOGGED = class_2741.field_12508;
    private static final MapCodec<class_2482> CODEC = method_54094(class_2482::new);
    private static final class_265 BOTTOM_SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    private static final class_265 TOP_SHAPE = method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 16.0);

    protected class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11501, type("bottom")).method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2482> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11501, WATERLOGGED);
    }

    private static class_2771 type(String name) {
        return field_11501.parse(name).orElseThrow();
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        return state.method_11654(field_11501) != class_2771.field_12682;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2771 type = state.method_11654(field_11501);
        return type == class_2771.field_12682 ? class_259.method_1077() : type == type("top") ? TOP_SHAPE : BOTTOM_SHAPE;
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
        class_2680 state = method_9564().method_11657(field_11501, type("bottom")).method_11657(WATERLOGGED, water);
        class_2350 side = context.method_8038();
        return side != class_2350.field_11033 && (side == class_2350.field_11036 || context.method_17698().field_1351 - pos.method_10264() <= 0.5)
                ? state : state.method_11657(field_11501, type("top"));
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
        if (type == type("bottom")) {
            return side == class_2350.field_11036 || upperHalf && side.method_10166().method_10179();
        }
        return side == class_2350.field_11033 || !upperHalf && side.method_10166().method_10179();
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public boolean method_10311(class_1936 world, class_2338 pos, class_2680 state, class_3610 fluidState) {
        return state.method_11654(field_11501) != class_2771.field_12682 && class_3737.super.method_10311(world, pos, state, fluidState);
    }

    @Override
    public boolean method_10310(class_1657 player, class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        return state.method_11654(field_11501) != class_2771.field_12682 && class_3737.super.method_10310(player, world, pos, state, fluid);
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        return type == class_10.field_48 && state.method_26227().method_15767(class_3486.field_15517);
    }
}
