// Stand-in for Minecraft's VillagerEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1646 extends class_1308 {

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
        movementSpeed = 0.5F;
    }
}
