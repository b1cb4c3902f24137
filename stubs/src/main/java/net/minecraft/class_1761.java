// Stand-in for Minecraft's ItemGroup (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1761 {

    /** ItemGroup.Entries */
    public static class class_7704 {
    }

    /** ItemGroup.Builder */
    public static class class_7913 {
    }
}
