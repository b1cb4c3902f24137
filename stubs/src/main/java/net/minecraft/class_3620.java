// Stand-in for Minecraft's MapColor (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A map colour; no map is drawn here, so it carries nothing. */
public final class class_3620 {

    public static final class_3620 field_15996 = new class_3620();

    private class_3620() {
    }
}
