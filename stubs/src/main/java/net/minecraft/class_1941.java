// Stand-in for Minecraft's CollisionView (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_1941 extends class_1922 {

    /** getWorldBorder */
    class_2784 method_8621();
}
