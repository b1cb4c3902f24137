// Stand-in for Minecraft's EntityLike (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {

    /** getBlockPos */
    class_2338 method_24515();

    /** getUuid */
    UUID method_5667();

    /** getBoundingBox */
    class_238 method_5829();
}
