// Stand-in for Minecraft's ElementListWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_4265 {

    /** ElementListWidget.Entry */
    public static class class_4266 {
    }
}
