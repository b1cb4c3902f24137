// Stand-in for Jade's BlockAccessor (15.x, 1.21.1): plain, only the members this mod calls.
package snownee.jade.api;

import net.minecraft.class_2350;
import net.minecraft.class_2586;
import org.jetbrains.annotations.Nullable;

/** The block looked at. */
public interface BlockAccessor {

    @Nullable
    class_2586 getBlockEntity();

    /** The face looked at. */
    class_2350 getSide();
}
