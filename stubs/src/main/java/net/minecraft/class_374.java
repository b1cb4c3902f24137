// Stand-in for Minecraft's ToastManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The toasts shown and waiting; the stand-in game posts none, so the lists only ever hold what is added. */
public class class_374 {

    private final List<Object> visible = new ArrayList<>();
    private final List<Object> queued = new ArrayList<>();

    class_374() {
    }

    /** clear: every toast, shown or waiting, goes. */
    public void method_2000() {
        visible.clear();
        queued.clear();
    }
}
