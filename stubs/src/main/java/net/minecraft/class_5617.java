// Stand-in for Minecraft's EntityRendererFactory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_5617 {

    /** EntityRendererFactory.Context */
    public static class class_5618 {
    }
}
