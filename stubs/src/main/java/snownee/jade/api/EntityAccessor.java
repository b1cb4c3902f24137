// Stand-in for Jade's EntityAccessor (15.x, 1.21.1): plain, only the members this mod calls.
package snownee.jade.api;

import net.minecraft.class_1297;

/** The entity looked at. */
public interface EntityAccessor {

    class_1297 getEntity();
}
