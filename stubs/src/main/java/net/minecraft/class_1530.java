// Stand-in for Minecraft's AbstractDecorationEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A block-attached entity with a facing; its box comes from the attached position and the facing. */
public abstract class class_1530 extends class_9691 {

    /** AbstractDecorationEntity.facing */
    protected class_2350 field_7099 = class_2350.field_11035;

    protected class_1530(class_1299<? extends class_1530> type, class_1937 world) {
        super(type, world);
    }

    protected class_1530(class_1299<? extends class_1530> type, class_1937 world, class_2338 pos) {
        super(type, world, pos);
    }

    protected void method_6892(class_2350 facing) {
        this.field_7099 = facing;
        method_36456(facing.method_10161() * 90);
        method_6895();
    }

    protected abstract class_238 method_59943(class_2338 pos, class_2350 side);

    public abstract void method_6894();

    @Override
    protected void method_6895() {
        // The facing is still unset while the entity constructor places the entity at the origin.
        if (field_7099 != null) {
            class_238 box = method_59943(field_51589, field_7099);
            setPos((box.field_1323 + box.field_1320) / 2.0, (box.field_1322 + box.field_1325) / 2.0, (box.field_1321 + box.field_1324) / 2.0);
            setBoundingBox(box);
        }
    }

    @Override
    public class_2350 method_5735() {
        return field_7099;
    }

    @Override
    class_1542 dropStack(class_1799 stack, float yOffset) {
        if (stack.method_7960() || method_37908().field_9236) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317() + field_7099.method_10148() * 0.15F,
            method_23318() + yOffset, method_23321() + field_7099.method_10165() * 0.15F, stack);
        item.setToDefaultPickupDelay();
        method_37908().method_8649(item);
        return item;
    }
}
