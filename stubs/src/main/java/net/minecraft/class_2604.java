// Stand-in for Minecraft's EntitySpawnS2CPacket (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/**
 * What a client needs to spawn an entity. No client reads it here, so only the one int of entity data the mod
 * reads back is kept (vanilla also sends the type, uuid, position and angles).
 */
public final class class_2604 implements class_2596<class_2602> {

    private final int entityData;

    public class_2604(class_1297 entity, int entityData, class_2338 pos) {
        this.entityData = entityData;
    }

    public int method_11166() {
        return entityData;
    }
}
