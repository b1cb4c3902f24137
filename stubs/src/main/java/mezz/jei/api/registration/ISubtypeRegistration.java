// Stand-in for JEI's ISubtypeRegistration (19.x, 1.21.1): plain, only the item form of registerSubtypeInterpreter.
package mezz.jei.api.registration;

import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface ISubtypeRegistration {

    /** The interpreter tells apart the stacks of {@code item}; JEI lists one entry per distinct subtype. */
    void registerSubtypeInterpreter(class_1792 item, ISubtypeInterpreter<class_1799> interpreter);
}
