// Stand-in for WTHIT's IBlockAccessor (12.x, 1.21.1): plain, only the members this mod calls.
package mcp.mobius.waila.api;

import net.minecraft.class_2350;
import net.minecraft.class_2586;
import org.jetbrains.annotations.Nullable;

/** The block looked at. */
public interface IBlockAccessor {

    @Nullable
    <T extends class_2586> T getBlockEntity();

    /** The face looked at. */
    class_2350 getSide();
}
