// Stand-in for Minecraft's Framebuffer (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The window's framebuffer; nothing is drawn into it, it only has a size. */
public class class_276 {

    final int width;
    final int height;

    class_276(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
