// Stand-in for Minecraft's SugarCaneBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Sugar cane: on sugar cane, or on dirt or sand beside water (or frosted ice). */
public class class_2523 extends class_2248 {

    /**
     * This stub has no random tick, so AGE never advances and the cane never grows, unlike vanilla
     * sugar cane, which steps AGE up to 15 and then grows a new block on top until the column is
     * three tall.
     */
    static final class_2758 AGE = class_2741.AGE_15;
    private static final class_265 SHAPE = method_9541(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    protected class_2523(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 below = world.method_8320(pos.method_10074());
        if (below.method_27852(this)) {
            return true;
        }
        if (below.method_26164(class_3481.field_29822) || below.method_26164(class_3481.field_15466)) {
            class_2338 soil = pos.method_10074();
            for (class_2350 direction : class_2350.class_2353.field_11062) {
                class_2338 side = soil.method_10093(direction);
                if (world.method_8316(side).method_15767(class_3486.field_15517)
                        || world.method_8320(side).method_27852(class_2246.FROSTED_ICE)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        if (!state.method_26184(world, pos)) {
            world.method_39279(pos, this, 1);
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /** Sugar cane that lost its footing breaks. */
    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!state.method_26184(world, pos)) {
            world.method_22352(pos, true);
        }
    }
}
