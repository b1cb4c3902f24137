// Stand-in for Minecraft's ShapeContext (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Who asks for a shape. Only the absent context exists: no shape in this stand-in depends on the entity. */
public interface class_3726 {

    static class_3726 method_16194() {
        return Absent.INSTANCE;
    }

    /** The absent context (vanilla EntityShapeContext.ABSENT). */
    final class Absent implements class_3726 {
        static final Absent INSTANCE = new Absent();

        private Absent() {
        }
    }
}
