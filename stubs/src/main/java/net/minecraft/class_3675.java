// Stand-in for Minecraft's InputUtil (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_3675 {

    /** InputUtil.Key */
    public static class class_306 {
    }
}
