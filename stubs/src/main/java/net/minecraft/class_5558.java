// Stand-in for Minecraft's BlockEntityTicker (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Runs once per world tick for a block entity. */
@FunctionalInterface
public interface class_5558<T extends class_2586> {

    void tick(class_1937 world, class_2338 pos, class_2680 state, T blockEntity);
}
