// Stand-in for Minecraft's TallPlantBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A two-block plant (tall grass): a lower and an upper half that stand and fall together. */
public class class_2320 extends class_2261 {

    public static final class_2754<class_2756> field_10929 = class_2741.field_12533;

    protected class_2320(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10929, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10929);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(field_10929);
        boolean lower = half == class_2756.field_12607;
        if (direction.method_10166() != class_2350.class_2351.field_11052 || lower != (direction == class_2350.field_11036)
                || neighborState.method_27852(this) && neighborState.method_11654(field_10929) != half) {
            return lower && direction == class_2350.field_11033 && !state.method_26184(world, pos)
                    ? class_2246.field_10124.method_9564()
                    : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }
        return class_2246.field_10124.method_9564();
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_1937 world = context.method_8045();
        return pos.method_10264() < world.method_31600() - 1 && world.method_8320(pos.method_10084()).method_26166(context)
                ? super.method_9605(context) : null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        class_2338 up = pos.method_10084();
        // The upper half is set as given and never checked for water, while vanilla
        // TallPlantBlock.onPlaced passes it through withWaterloggedState first.
        world.method_8652(up, method_9564().method_11657(field_10929, class_2756.field_12609), 3);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        if (state.method_11654(field_10929) != class_2756.field_12609) {
            return super.method_9558(state, world, pos);
        }
        class_2680 below = world.method_8320(pos.method_10074());
        return below.method_27852(this) && below.method_11654(field_10929) == class_2756.field_12607;
    }
}
