// Stand-in for Minecraft's Sprite (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** One texture's place in an atlas: its id and its UV bounds there. */
public class class_1058 {

    private final class_2960 id;
    private final float minU;
    private final float maxU;
    private final float minV;
    private final float maxV;

    class_1058(class_2960 id, float minU, float maxU, float minV, float maxV) {
        this.id = id;
        this.minU = minU;
        this.maxU = maxU;
        this.minV = minV;
        this.maxV = maxV;
    }

    /** getMinU */
    public float method_4594() {
        return minU;
    }

    /** getMaxU */
    public float method_4577() {
        return maxU;
    }

    /** getMinV */
    public float method_4593() {
        return minV;
    }

    /** getMaxV */
    public float method_4575() {
        return maxV;
    }

    /** The texture id (vanilla: getContents().getId()). */
    @Override
    public String toString() {
        return id.toString();
    }
}
