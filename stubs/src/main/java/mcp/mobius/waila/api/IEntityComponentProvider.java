// Stand-in for WTHIT's IEntityComponentProvider (12.x, 1.21.1): plain, only the members this mod calls.
package mcp.mobius.waila.api;

public interface IEntityComponentProvider {

    default void appendBody(ITooltip tooltip, IEntityAccessor accessor, IPluginConfig config) {
    }
}
