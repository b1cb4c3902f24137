// Stand-in for Minecraft's BlockPos (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2338 {

    /** BlockPos.Mutable */
    public static class class_2339 {
    }
}
