// Stand-in for Minecraft's ModelOverrideList (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** An item model's overrides; the stand-in's models have none. */
public class class_806 {

    /** EMPTY */
    public static final class_806 field_4292 = new class_806();

    private class_806() {
    }
}
