// Stand-in for Minecraft's DataTracker (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2945 {

    /** DataTracker.Builder */
    public static class class_9222 {
    }
}
