// Stand-in for Minecraft's BlockAttachedEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** An entity hung on a block: it lives at its attached block position and breaks off when it loses hold. */
public abstract class class_9691 extends class_1297 {

    /** BlockAttachedEntity.attachedBlockPos */
    protected class_2338 field_51589;
    private int obstructionCheckCounter;

    protected class_9691(class_1299<? extends class_9691> type, class_1937 world) {
        super(type, world);
    }

    protected class_9691(class_1299<? extends class_9691> type, class_1937 world, class_2338 attachedBlockPos) {
        this(type, world);
        this.field_51589 = attachedBlockPos;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && obstructionCheckCounter++ == 100) {
            obstructionCheckCounter = 0;
            if (!method_31481() && !method_6888()) {
                method_31472();
                method_6889(null);
            }
        }
    }

    protected abstract void method_6895();

    public abstract boolean method_6888();

    public abstract void method_6889(class_1297 breaker);

    public class_2338 method_59940() {
        return field_51589;
    }

    /**
     * No invulnerability check comes first here, so every damage source breaks the entity and the
     * method returns true, whereas Minecraft's version returns false for a source the entity is
     * invulnerable to.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_31481() && !method_37908().field_9236) {
            method_5768();
            method_5785();
            method_6889(source.method_5529());
        }
        return true;
    }

    @Override
    public void setPosition(double x, double y, double z) {
        field_51589 = class_1922.floored(x, y, z);
        method_6895();
    }

    @Override
    boolean shouldSetPositionOnLoad() {
        return false;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("TileX", field_51589.method_10263());
        nbt.method_10569("TileY", field_51589.method_10264());
        nbt.method_10569("TileZ", field_51589.method_10260());
    }

    /** Takes TileX/Y/Z only when they lie within 16 blocks of the entity, as vanilla does. */
    @Override
    protected void method_5749(class_2487 nbt) {
        class_2338 pos = new class_2338(nbt.method_10550("TileX"), nbt.method_10550("TileY"), nbt.method_10550("TileZ"));
        class_2338 here = method_24515();
        double dx = pos.method_10263() - here.method_10263();
        double dy = pos.method_10264() - here.method_10264();
        double dz = pos.method_10260() - here.method_10260();
        if (dx * dx + dy * dy + dz * dz < 16.0 * 16.0) {
            field_51589 = pos;
        }
    }
}
