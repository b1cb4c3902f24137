// Stand-in for Minecraft's EntityPredicates (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.function.Predicate;

public class class_1301 {

    /** EntityPredicates.EXCEPT_SPECTATOR */
    public static final Predicate<class_1297> field_6155 = entity -> !entity.method_7325();

    private class_1301() {
    }
}
