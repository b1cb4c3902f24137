// Stand-in for Minecraft's ComponentType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_9331 {

    /** ComponentType.Builder */
    public static class class_9332 {
    }
}
