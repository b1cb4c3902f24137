// Stand-in for Minecraft's BlockMirror (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_2415 {
    field_11302,
    /** LEFT_RIGHT: flips north and south. */
    field_11300,
    /** FRONT_BACK: flips west and east. */
    field_11301;

    public class_2350 method_10343(class_2350 dir) {
        if (this == field_11301 && dir.method_10166() == class_2350.class_2351.field_11048
                || this == field_11300 && dir.method_10166() == class_2350.class_2351.field_11051) {
            return dir.method_10153();
        }
        return dir;
    }

    public class_2470 method_10345(class_2350 dir) {
        class_2350.class_2351 axis = dir.method_10166();
        return this == field_11300 && axis == class_2350.class_2351.field_11051
                || this == field_11301 && axis == class_2350.class_2351.field_11048
                ? class_2470.field_11464 : class_2470.field_11467;
    }
}
