// Stand-in for Minecraft's MapColor (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public final class class_3620 {

    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);

    final int id;
    final int color;

    private class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }
}
