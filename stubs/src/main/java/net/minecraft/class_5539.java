// Stand-in for Minecraft's HeightLimitView (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_5539 {

    /** Number of block layers, from the bottom y up. */
    int getHeight();

    /** getBottomY */
    int method_31607();

    /** getTopY: the first y above the world. */
    default int method_31600() {
        return method_31607() + getHeight();
    }

    /** isOutOfHeightLimit */
    default boolean method_31606(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600();
    }
}
