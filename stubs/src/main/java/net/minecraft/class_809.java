// Stand-in for Minecraft's ModelTransformation (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A model's display transforms; nothing in the stand-in draws an item in a display context, so none are kept. */
public class class_809 {

    /** NONE */
    static final class_809 NONE = new class_809();

    private class_809() {
    }
}
