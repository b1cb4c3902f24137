// Stand-in for Minecraft's VertexConsumer (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Where quads are written; the stand-in draws nothing, so a consumer records what it is given. */
public interface class_4588 {

    /** quad: a baked quad under the entry's transform, in the colour, light and overlay given. */
    void method_22919(class_4587.class_4665 entry, class_777 quad, float red, float green, float blue, float alpha,
            int light, int overlay);
}
