// Stand-in for Minecraft's BakedQuad (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A baked quad: four vertices of eight ints each (x, y, z, colour, u, v, light, normal), a tint and a face. */
public class class_777 {

    private final int[] vertexData;
    private final int colorIndex;
    private final class_2350 face;
    private final class_1058 sprite;
    private final boolean shade;

    public class_777(int[] vertexData, int colorIndex, class_2350 face, class_1058 sprite, boolean shade) {
        this.vertexData = vertexData;
        this.colorIndex = colorIndex;
        this.face = face;
        this.sprite = sprite;
        this.shade = shade;
    }

    /** getVertexData */
    public int[] method_3357() {
        return vertexData;
    }

    /** hasColor */
    public boolean method_3360() {
        return colorIndex != -1;
    }

    /** getColorIndex */
    public int method_3359() {
        return colorIndex;
    }

    /** getFace */
    public class_2350 method_3358() {
        return face;
    }

    /** getSprite */
    public class_1058 method_35788() {
        return sprite;
    }

    /** hasShade */
    public boolean method_24874() {
        return shade;
    }
}
