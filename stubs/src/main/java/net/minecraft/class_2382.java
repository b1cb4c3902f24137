// Stand-in for Minecraft's Vec3i (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2382 {

    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** Only BlockPos.Mutable moves a vector. */
    void setCoords(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2382 v && x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Vanilla Vec3i prints named fields instead, as Vec3i{x=1, y=2, z=3}, so any text built
        // from this differs.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
