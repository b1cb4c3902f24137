// Stand-in for Minecraft's Entity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_5568 {

    private final class_1299<?> type;
    private final class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0.0, 0.0, 0.0);
    private class_2338 blockPos = class_2338.field_10980;
    private class_238 boundingBox = new class_238(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
    private class_243 velocity = new class_243(0.0, 0.0, 0.0);
    private float yaw;
    private float pitch;
    private boolean removed;
    private boolean sneaking;

    /** Entity.prevYaw (the mod sets it; nothing here interpolates between ticks) */
    public float field_5982;
    /** Entity.prevPitch (as prevYaw) */
    public float field_6004;
    /** Entity.dataTracker */
    protected final class_2945 field_6011;
    /** Entity.age: raised by the world before every tick. */
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
        setPosition(0.0, 0.0, 0.0);
    }

    // ---------------------------------------------------------------- position and angles

    /** Moves the entity without recomputing anything but the block position. */
    void setPos(double x, double y, double z) {
        pos = new class_243(x, y, z);
        blockPos = class_1922.floored(x, y, z);
    }

    /** Moves the entity and puts its box around the new position. */
    public void setPosition(double x, double y, double z) {
        setPos(x, y, z);
        float half = type.getWidth() / 2.0F;
        boundingBox = new class_238(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    void setBoundingBox(class_238 box) {
        boundingBox = box;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    double getEyeY() {
        return pos.field_1351 + type.getEyeHeight();
    }

    class_243 getEyePos() {
        return new class_243(pos.field_1352, getEyeY(), pos.field_1350);
    }

    @Override
    public class_2338 method_24515() {
        return blockPos;
    }

    @Override
    public class_238 method_5829() {
        return boundingBox;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /** The block just under the feet (vanilla getPosWithYOffset). */
    private class_2338 posWithYOffset(double offset) {
        // This always floors the feet position lowered by offset; vanilla first goes by the
        // supporting block it records while the entity stands on ground, which nothing here
        // records.
        return class_1922.floored(pos.field_1352, pos.field_1351 - offset, pos.field_1350);
    }

    public class_2338 method_23312() {
        return posWithYOffset(1.0E-5F);
    }

    public class_2338 method_23314() {
        return posWithYOffset(0.500001F);
    }

    public class_2680 method_55667() {
        return world.method_8320(method_24515());
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) {
            this.yaw = yaw;
        }
    }

    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) {
            this.pitch = Math.clamp(pitch % 360.0F, -90.0F, 90.0F);
        }
    }

    /**
     * Vanilla refreshPositionAndAngles also copies yaw and pitch into prevYaw and prevPitch; here
     * field_5982 and field_6004 keep their old values.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        setPosition(x, y, z);
    }

    public class_2350 method_5735() {
        int horizontal = class_3532.method_15357(yaw / 90.0 + 0.5) & 3;
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166().method_10179() && direction.method_10161() == horizontal) {
                return direction;
            }
        }
        throw new IllegalStateException("no horizontal direction " + horizontal);
    }

    /** The unit vector the entity looks along (vanilla getRotationVector). */
    class_243 getRotationVector() {
        double pitchRadians = pitch * (Math.PI / 180.0);
        double minusYawRadians = -yaw * (Math.PI / 180.0);
        double cosPitch = Math.cos(pitchRadians);
        return new class_243(Math.sin(minusYawRadians) * cosPitch, -Math.sin(pitchRadians), Math.cos(minusYawRadians) * cosPitch);
    }

    class_243 getVelocity() {
        return velocity;
    }

    void setVelocity(class_243 velocity) {
        this.velocity = velocity;
    }

    // ---------------------------------------------------------------- world and life

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    public class_2168 method_5671() {
        return new class_2168((class_3218) world, pos, this, getPermissionLevel(), false);
    }

    int getPermissionLevel() {
        return 0;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    /** tick: a plain entity has nothing to do (no movement or AI here). */
    public void method_5773() {
    }

    public void method_31472() {
        removed = true;
    }

    /**
     * kill here only marks the entity removed, for living entities too; vanilla's LivingEntity
     * kill deals generic-kill damage of Float.MAX_VALUE instead.
     */
    public void method_5768() {
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5643(class_1282 source, float amount) {
        method_5785();
        return false;
    }

    /** scheduleVelocityUpdate: there are no clients to send the velocity to. */
    public void method_5785() {
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_5696() {
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public class_1799 method_31480() {
        return null;
    }

    public class_1542 method_5775(class_1799 stack) {
        return dropStack(stack, 0.0F);
    }

    /** Spawns the stack as an item entity at the entity's feet, raised by yOffset. */
    class_1542 dropStack(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world.field_9236) {
            return null;
        }
        class_1542 item = new class_1542(world, pos.field_1352, pos.field_1351 + yOffset, pos.field_1350, stack);
        item.setToDefaultPickupDelay();
        world.method_8649(item);
        return item;
    }

    /** Calls onEntityCollision on every block the slightly shrunk box touches (vanilla checkBlockCollision). */
    void checkBlockCollision() {
        class_238 box = boundingBox;
        int minX = class_3532.method_15357(box.field_1323 + 1.0E-5);
        int minY = class_3532.method_15357(box.field_1322 + 1.0E-5);
        int minZ = class_3532.method_15357(box.field_1321 + 1.0E-5);
        int maxX = class_3532.method_15357(box.field_1320 - 1.0E-5);
        int maxY = class_3532.method_15357(box.field_1325 - 1.0E-5);
        int maxZ = class_3532.method_15357(box.field_1324 - 1.0E-5);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 at = new class_2338(x, y, z);
                    world.method_8320(at).method_26178(world, at, this);
                }
            }
        }
    }

    /** Traces the look through block outlines (vanilla raycast; the stand-in's cast never hits fluids). */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // tickDelta is ignored: the current eye position and look are used, where vanilla
        // interpolates them from the previous tick's values.
        class_243 eye = getEyePos();
        class_243 end = eye.method_1019(getRotationVector().method_1021(maxDistance));
        return world.raycastOutline(eye, end, class_3726.method_16194());
    }

    // ---------------------------------------------------------------- data

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /** Whether loading moves the box to the loaded position (decorations keep theirs). */
    boolean shouldSetPositionOnLoad() {
        return true;
    }

    /**
     * Only Pos, Rotation and UUID are written ahead of the subclass data; vanilla's writeNbt also
     * stores Motion, FallDistance, Fire, Air, OnGround and more.
     */
    public class_2487 method_5647(class_2487 nbt) {
        class_2499 position = new class_2499();
        position.add(class_2489.method_23241(pos.field_1352));
        position.add(class_2489.method_23241(pos.field_1351));
        position.add(class_2489.method_23241(pos.field_1350));
        nbt.method_10566("Pos", position);
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.method_23244(yaw));
        rotation.add(class_2494.method_23244(pitch));
        nbt.method_10566("Rotation", rotation);
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        // The stored position is used as it is; vanilla clamps x and z to ±3.0000512E7 and y to
        // ±2.0E7, and throws on a non-finite position or rotation.
        class_2499 position = nbt.method_10554("Pos", NbtTags.DOUBLE);
        setPos(position.method_10611(0), position.method_10611(1), position.method_10611(2));
        class_2499 rotation = nbt.method_10554("Rotation", NbtTags.FLOAT);
        method_36456(rotation.method_10604(0));
        method_36457(rotation.method_10604(1));
        if (nbt.method_25928("UUID")) {
            uuid = nbt.method_25926("UUID");
        }
        method_5749(nbt);
        if (shouldSetPositionOnLoad()) {
            setPosition(pos.field_1352, pos.field_1351, pos.field_1350);
        }
    }

    // ---------------------------------------------------------------- network

    public class_2596<class_2602> method_18002(class_3231 entry) {
        return new class_2604(this, 0, method_24515());
    }

    /** Client side only; the stand-in runs no client world. */
    public void method_31471(class_2604 packet) {
    }
}
