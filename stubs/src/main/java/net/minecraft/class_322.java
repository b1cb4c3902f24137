// Stand-in for Minecraft's BlockColorProvider (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface class_322 {

    /** The ARGB colour for a quad's tint index; -1 leaves the quad as baked. */
    int getColor(class_2680 state, @Nullable class_1920 world, @Nullable class_2338 pos, int tintIndex);
}
