// Stand-in for Minecraft's EntityType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1299 {

    /** EntityType.Builder */
    public static class class_1300 {
    }
}
