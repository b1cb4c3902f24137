// Stand-in for WTHIT's IWailaClientPlugin (12.x, 1.21.1): plain, only the members this mod calls.
package mcp.mobius.waila.api;

public interface IWailaClientPlugin {

    void register(IClientRegistrar registrar);
}
