// Stand-in for Minecraft's WorldBorder (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Vanilla's default border: the square of side 5.9999968E7 centred on x = z = 0. */
public class class_2784 {

    private static final double HALF_SIZE = 5.9999968E7 / 2.0;

    /** contains: the block's cell lies inside the border square. */
    public boolean method_11952(class_2338 pos) {
        return pos.method_10263() + 1 > -HALF_SIZE && pos.method_10263() < HALF_SIZE
                && pos.method_10260() + 1 > -HALF_SIZE && pos.method_10260() < HALF_SIZE;
    }
}
