// Stand-in for Minecraft's ToastManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The toasts shown and waiting; the stand-in game posts none. */
public class class_374 {

    class_374() {
    }

    /** clear: every toast, shown or waiting, goes; none is ever posted, so there is none to remove. */
    public void method_2000() {
    }
}
