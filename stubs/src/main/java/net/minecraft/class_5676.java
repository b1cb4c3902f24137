// Stand-in for Minecraft's CyclingButtonWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_5676 {

    /** CyclingButtonWidget.Builder */
    public static class class_5677 {
    }
}
