// Stand-in for Minecraft's ButtonWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_4185 {

    /** ButtonWidget.Builder */
    public static class class_7840 {
    }
}
