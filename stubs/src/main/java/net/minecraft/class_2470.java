// Stand-in for Minecraft's BlockRotation (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_2470 {
    field_11467,
    field_11463,
    /** CLOCKWISE_180 */
    field_11464,
    field_11465;

    public class_2350 method_10503(class_2350 dir) {
        if (dir.method_10166() == class_2350.class_2351.field_11052) {
            return dir;
        }
        return switch (this) {
            case field_11463 -> dir.method_10170();
            case field_11464 -> dir.method_10153();
            case field_11465 -> dir.method_10160();
            default -> dir;
        };
    }
}
