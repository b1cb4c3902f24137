// Stand-in for Minecraft's EntitySpawnS2CPacket (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.UUID;

/** What a client needs to spawn an entity: type, uuid, position, angles and one int of entity data. */
public final class class_2604 implements class_2596<class_2602> {

    private final UUID uuid;
    private final class_1299<?> entityType;
    private final double x;
    private final double y;
    private final double z;
    private final float pitch;
    private final float yaw;
    private final int entityData;

    /** As vanilla: the position sent is the given block position (an attached entity's anchor). */
    public class_2604(class_1297 entity, int entityData, class_2338 pos) {
        this.uuid = entity.method_5667();
        this.entityType = entity.method_5864();
        this.x = pos.method_10263();
        this.y = pos.method_10264();
        this.z = pos.method_10260();
        this.pitch = entity.method_36455();
        this.yaw = entity.method_36454();
        this.entityData = entityData;
    }

    public int method_11166() {
        return entityData;
    }

    UUID uuid() {
        return uuid;
    }

    class_1299<?> entityType() {
        return entityType;
    }

    double x() {
        return x;
    }

    double y() {
        return y;
    }

    double z() {
        return z;
    }

    float pitch() {
        return pitch;
    }

    float yaw() {
        return yaw;
    }
}
