// Stand-in for Minecraft's HitResult (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public abstract class class_239 {

    private final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_17784() {
        return pos;
    }

    public abstract class_240 method_17783();

    /** HitResult.Type */
    public enum class_240 {
        /** MISS */
        field_1333,
        field_1332
    }
}
