// Stand-in for Minecraft's RecipeBook (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** A player's recipe book: which books are shown open. */
public class class_3439 {

    private final Map<class_5421, Boolean> guiOpen = new EnumMap<>(class_5421.class);

    public void method_14884(class_5421 category, boolean open) {
        guiOpen.put(category, open);
    }

    /** isGuiOpen */
    boolean isGuiOpen(class_5421 category) {
        return guiOpen.getOrDefault(category, false);
    }
}
