// Stand-in for Jade's IWailaPlugin (15.x, 1.21.1): plain, only the members this mod calls.
package snownee.jade.api;

public interface IWailaPlugin {

    default void registerClient(IWailaClientRegistration registration) {
    }
}
