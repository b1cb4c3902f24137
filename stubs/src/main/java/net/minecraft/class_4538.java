// Stand-in for Minecraft's WorldView (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235 {

    /** getRegistryManager */
    class_5455 method_30349();

    /** getAmbientDarkness */
    int method_8594();

    /** getDimension */
    class_2874 method_8597();

    @Override
    default int getHeight() {
        return method_8597().height();
    }

    @Override
    default int method_31607() {
        return method_8597().minY();
    }
}
