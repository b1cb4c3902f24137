// Stand-in for Minecraft's Keyboard (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The keyboard handler: what vanilla does with keys and typed characters; there is no native window. */
public class class_309 {

    private static final int KEY_F1 = 290;
    private static final int PRESS = 1;

    private final class_310 client;

    class_309(class_310 client) {
        this.client = client;
    }

    /** onKey: a press goes to the open screen (Escape closes it); without a screen, F1 hides or shows the HUD. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action != PRESS) {
            return;
        }
        if (client.field_1755 != null) {
            client.field_1755.keyPressed(key, modifiers);
        } else if (key == KEY_F1) {
            client.field_1690.field_1842 = !client.field_1690.field_1842;
        }
    }

    /** onChar (private in vanilla): a typed character goes to the open screen, as two halves outside the BMP. */
    void method_1457(long window, int codePoint, int modifiers) {
        if (window != client.method_22683().method_4490() || client.field_1755 == null) {
            return;
        }
        for (char chr : Character.toChars(codePoint)) {
            client.field_1755.charTyped(chr, modifiers);
        }
    }
}
