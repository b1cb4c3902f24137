// Stand-in for Minecraft's Mouse (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The mouse handler: what vanilla does with the wheel; there is no native window sending events. */
public class class_312 {

    private final class_310 client;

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
}
