// Stand-in for Minecraft's GameOptions (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_315 {

    /** hudHidden (F1) */
    public boolean field_1842;

    /** mouseWheelSensitivity, vanilla's default */
    double mouseWheelSensitivity = 1.0;

    class_315() {
    }
}
