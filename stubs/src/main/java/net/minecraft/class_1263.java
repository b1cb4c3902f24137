// Stand-in for Minecraft's Inventory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_1263 extends class_3829 {

    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int amount);

    class_1799 method_5441(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    boolean method_5443(class_1657 player);

    /** getMaxCount: the stack's own limit, within vanilla's getMaxCountPerStack of 99. */
    default int getMaxCount(class_1799 stack) {
        return Math.min(99, stack.method_7914());
    }

    default void method_5435(class_1657 player) {
    }

    default void method_5432(class_1657 player) {
    }

    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    /** The default reach check: the block entity is still in place and within the player's reach plus 4. */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_1937 world = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        return world != null && world.method_8321(pos) == blockEntity && player.method_56093(pos, 4.0);
    }
}
