// Stand-in for Minecraft's ModifiableWorld (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_1945 {

    /** setBlockState with the given update flags. */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** removeBlock: leaves the block's fluid (or air). */
    boolean method_8650(class_2338 pos, boolean move);

    /** breakBlock: drops the block's loot when asked, then leaves its fluid (or air). */
    default boolean method_22352(class_2338 pos, boolean drop) {
        return breakBlock(pos, drop, null, 512);
    }

    boolean breakBlock(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth);

    /** spawnEntity */
    boolean method_8649(class_1297 entity);
}
