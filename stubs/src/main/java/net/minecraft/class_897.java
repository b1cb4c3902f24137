// Stand-in for Minecraft's EntityRenderer (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public abstract class class_897<T extends class_1297> {

    protected class_897(class_5617.class_5618 context) {
    }

    /** render: the base draws only a name label, which the stand-in's entities never show. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
            int light) {
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);
}
