// Stand-in for WTHIT's IEntityAccessor (12.x, 1.21.1): plain, only the members this mod calls.
package mcp.mobius.waila.api;

import net.minecraft.class_1297;

/** The entity looked at. */
public interface IEntityAccessor {

    <T extends class_1297> T getEntity();
}
