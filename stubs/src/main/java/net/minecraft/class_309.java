// Stand-in for Minecraft's Keyboard (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The keyboard handler: vanilla's answers to the keys it handles itself; there is no native window. */
public class class_309 {

    private static final int KEY_ESCAPE = 256;
    private static final int KEY_F1 = 290;
    private static final int PRESS = 1;

    private final class_310 client;

    class_309(class_310 client) {
        this.client = client;
    }

    /** onKey: Escape closes the open screen; F1 without a screen hides or shows the HUD. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action != PRESS) {
            return;
        }
        if (client.field_1755 != null) {
            if (key == KEY_ESCAPE) {
                client.field_1755.method_25419();
            }
        } else if (key == KEY_F1) {
            client.field_1690.field_1842 = !client.field_1690.field_1842;
        }
    }
}
