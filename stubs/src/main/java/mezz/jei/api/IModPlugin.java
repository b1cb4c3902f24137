// Stand-in for JEI's IModPlugin (19.x, 1.21.1): plain, only the members this mod calls.
package mezz.jei.api;

import mezz.jei.api.registration.ISubtypeRegistration;
import net.minecraft.class_2960;

public interface IModPlugin {

    class_2960 getPluginUid();

    default void registerItemSubtypes(ISubtypeRegistration registration) {
    }
}
