// Stand-in for Minecraft's ItemEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A dropped stack lying in the world. The stand-in has no item physics: it stays where it was dropped. */
public class class_1542 extends class_1297 {

    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }

    public void setStack(class_1799 stack) {
        this.stack = stack;
    }

    public void setToDefaultPickupDelay() {
        pickupDelay = 10;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * Unlike Minecraft's ItemEntity, ticking here applies no motion, age or merging, so the item
     * never falls, despawns or joins nearby stacks.
     */
    @Override
    public void method_5773() {
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        super.method_5773();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        checkBlockCollision();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("PickupDelay", pickupDelay);
        if (!stack.method_7960()) {
            nbt.method_10566("Item", stack.method_57358(method_37908().method_30349()));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        pickupDelay = nbt.method_10550("PickupDelay");
        stack = class_1799.method_57359(method_37908().method_30349(), nbt.method_10562("Item"));
    }
}
