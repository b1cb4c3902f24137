// Stand-in for Minecraft's Waterloggable (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A block whose WATERLOGGED property holds still water. */
public interface class_3737 extends class_2402 {

    @Override
    default boolean method_10310(class_1657 player, class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        return fluid == class_3612.field_15910;
    }

    @Override
    default boolean method_10311(class_1936 world, class_2338 pos, class_2680 state, class_3610 fluidState) {
        if (!state.method_11654(class_2741.field_12508) && fluidState.method_15772() == class_3612.field_15910) {
            if (!(world instanceof class_1937 level) || !level.field_9236) {
                world.method_8652(pos, state.method_11657(class_2741.field_12508, true), 3);
                world.method_39281(pos, fluidState.method_15772(), fluidState.method_15772().method_15789(world));
            }
            return true;
        }
        return false;
    }
}
