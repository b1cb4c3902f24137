// Stand-in for WTHIT's IPluginConfig (12.x, 1.21.1): plain; the mod only passes it on.
package mcp.mobius.waila.api;

public interface IPluginConfig {
}
