// Stand-in for Minecraft's Mouse (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The mouse handler: what vanilla does with the pointer, the buttons and the wheel; there is no native window. */
public class class_312 {

    private static final int PRESS = 1;

    private final class_310 client;
    /** The pointer, in window coordinates. */
    private double x;
    private double y;

    class_312(class_310 client) {
        this.client = client;
    }

    /**
     * onMouseScroll: with no screen open, the wheel moves the selected hotbar slot (one slot per notch, up is left),
     * as vanilla does for a player who is not a spectator.
     */
    public void method_1598(long window, double horizontal, double vertical) {
        double amount = vertical * client.field_1690.mouseWheelSensitivity;
        if (client.field_1755 != null || client.field_1724 == null || client.field_1724.method_7325() || amount == 0) {
            return;
        }
        class_1661 inventory = client.field_1724.method_31548();
        inventory.field_7545 = Math.floorMod(inventory.field_7545 - (int) Math.signum(amount), class_1661.method_7368());
    }

    /** onCursorPos (private in vanilla): the pointer moves, in window coordinates. */
    void method_1600(long window, double x, double y) {
        if (window == client.method_22683().method_4490()) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * onMouseButton (private in vanilla): a press goes to the open screen at the pointer, in GUI coordinates. Releases
     * (the end of a drag) and, without a screen, the game's own attack and use are not played.
     */
    void method_1601(long window, int button, int action, int modifiers) {
        if (window == client.method_22683().method_4490() && action == PRESS && client.field_1755 != null) {
            client.field_1755.mouseClicked(guiX(), guiY(), button);
        }
    }

    /** The pointer in GUI coordinates. */
    double guiX() {
        return x * client.method_22683().method_4486() / client.method_22683().method_4480();
    }

    double guiY() {
        return y * client.method_22683().method_4502() / client.method_22683().method_4507();
    }
}
