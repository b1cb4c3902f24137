// Stand-in for Minecraft's Item (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1792 {

    /** Item.Settings */
    public static class class_1793 {
    }
}
