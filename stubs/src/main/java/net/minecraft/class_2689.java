// Stand-in for Minecraft's StateManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2689 {

    /** StateManager.Builder */
    public static class class_2690 {
    }
}
