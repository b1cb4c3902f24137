// Stand-in for Minecraft's PaneBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A glass pane or iron bars: a thin post with thin arms. No pane block exists in this stand-in. */
public class class_2389 extends class_2310 {

    protected class_2389(class_4970.class_2251 settings) {
        super(1.0F, 1.0F, 16.0F, 16.0F, 16.0F, settings);
    }
}
