// Stand-in for Minecraft's VertexConsumerProvider (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_4597 {

    class_4588 getBuffer(class_1921 layer);
}
