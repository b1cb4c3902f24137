// Stand-in for Minecraft's PigEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1452 extends class_1308 {

    public class_1452(class_1299<? extends class_1452> type, class_1937 world) {
        super(type, world);
        movementSpeed = 0.25F;
    }
}
