// Stand-in for Minecraft's Drawable (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_4068 {

    /** render */
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
