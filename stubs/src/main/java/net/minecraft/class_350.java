// Stand-in for Minecraft's EntryListWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_350 {

    /** EntryListWidget.Entry */
    public static class class_351 {
    }
}
