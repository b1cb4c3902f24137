// Stand-in for Minecraft's WorldBorder (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2784 {

    private final double centerX;
    private final double centerZ;
    private final double size;

    public class_2784() {
        this(0.0, 0.0, 5.9999968E7);
    }

    public class_2784(double centerX, double centerZ, double size) {
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.size = size;
    }

    /** contains: the block's cell lies inside the border square. */
    public boolean method_11952(class_2338 pos) {
        double half = size / 2.0;
        return pos.method_10263() + 1 > centerX - half && pos.method_10263() < centerX + half
                && pos.method_10260() + 1 > centerZ - half && pos.method_10260() < centerZ + half;
    }
}
