// Stand-in for Minecraft's ServerAdvancementLoader (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The loaded advancements by id; the data loader hands them over with {@link #load}. */
public class class_2989 {

    private final Map<class_2960, class_8779> advancements = new HashMap<>();

    /** get: the advancement with that id, or null. */
    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }

    /** Replaces the loaded advancements (vanilla's reload). */
    public void load(Map<class_2960, class_8779> loaded) {
        advancements.clear();
        advancements.putAll(loaded);
    }
}
