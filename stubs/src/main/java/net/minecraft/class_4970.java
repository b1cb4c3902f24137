// Stand-in for Minecraft's AbstractBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_4970 {

    /** AbstractBlock.Settings */
    public static class class_2251 {
    }

    /** AbstractBlock.AbstractBlockState */
    public static class class_4971 {
    }
}
