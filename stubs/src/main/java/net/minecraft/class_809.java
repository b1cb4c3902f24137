// Stand-in for Minecraft's ModelTransformation (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Map;

/** A model's display transforms, per display context ("gui", "ground", ...): rotation, translation, scale. */
public class class_809 {

    static final class_809 NONE = new class_809(Map.of());

    private final Map<String, float[][]> transforms;

    class_809(Map<String, float[][]> transforms) {
        this.transforms = Map.copyOf(transforms);
    }

    /** {rotation, translation, scale} for the context, or null when the model sets none. */
    float[][] get(String context) {
        return transforms.get(context);
    }
}
