// Stand-in for WTHIT's IBlockComponentProvider (12.x, 1.21.1): plain, only the members this mod calls.
package mcp.mobius.waila.api;

public interface IBlockComponentProvider {

    default void appendBody(ITooltip tooltip, IBlockAccessor accessor, IPluginConfig config) {
    }
}
