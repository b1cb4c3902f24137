// Stand-in for Minecraft's HitResult (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_239 {

    /** HitResult.Type */
    public static class class_240 {
    }
}
