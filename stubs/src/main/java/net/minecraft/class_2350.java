// Stand-in for Minecraft's Direction (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2350 {

    /** Direction.Axis */
    public static class class_2351 {
    }

    /** Direction.AxisDirection */
    public static class class_2352 {
    }

    /** Direction.Type */
    public static class class_2353 {
    }
}
