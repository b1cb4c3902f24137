// Stand-in for Minecraft's LivingEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Optional;

import net.fabricmc.fabric.impl.entity.event.SleepHooks;

/**
 * No health is kept and damage is not overridden, so a living entity here only gets the base
 * entity's damage call, which always returns false, where vanilla's LivingEntity lowers health.
 */
public abstract class class_1309 extends class_1297 {

    /** LivingEntity.climbingPos: the last block the entity climbed on. */
    private Optional<class_2338> field_22418 = Optional.empty();
    private Optional<class_2338> sleepingPosition = Optional.empty();
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    /** The movement speed attribute's base value. */
    float movementSpeed = 0.1F;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Vanilla reaches this through move(); the stand-in has no AI, so living entities only stand.
        checkBlockCollision();
    }

    // ---------------------------------------------------------------- hands

    public static class_1304 method_56079(class_1268 hand) {
        return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
    }

    /** The stack in a hand slot; other slots hold nothing in the stand-in. */
    public class_1799 getEquippedStack(class_1304 slot) {
        if (slot == class_1304.field_6173) {
            return mainHand;
        }
        return slot == class_1304.field_6171 ? offHand : class_1799.field_8037;
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            mainHand = stack;
        } else if (slot == class_1304.field_6171) {
            offHand = stack;
        }
    }

    public class_1799 method_5998(class_1268 hand) {
        return getEquippedStack(method_56079(hand));
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        equipStack(method_56079(hand), stack);
    }

    public class_1799 method_6047() {
        return getEquippedStack(class_1304.field_6173);
    }

    /** Whether item use costs nothing (ItemStack.decrementUnlessCreative, damage). */
    public boolean isInCreativeMode() {
        return false;
    }

    // ---------------------------------------------------------------- movement

    public boolean method_6101() {
        if (method_7325()) {
            return false;
        }
        class_2338 pos = method_24515();
        class_2680 state = method_55667();
        if (state.method_26164(class_3481.field_22414)) {
            field_22418 = Optional.of(pos);
            return true;
        }
        // A trapdoor, which vanilla also counts as climbable when it is open above a ladder, gives
        // false here.
        return false;
    }

    /**
     * One step of walking: the block under the entity gives the friction, the input is turned by the
     * yaw into velocity, the entity moves (without collisions, but not down into the block it stands
     * on), then gravity and friction apply, as in vanilla's travel.
     */
    public void method_6091(class_243 movementInput) {
        class_2338 below = method_23314();
        class_2680 belowState = method_37908().method_8320(below);
        float slipperiness = belowState.method_26204().method_9499();
        boolean onGround = !belowState.method_26220(method_37908(), below).method_1110();
        float friction = onGround ? slipperiness * 0.91F : 0.91F;
        float speed = onGround ? movementSpeed * (0.21600002F / (slipperiness * slipperiness * slipperiness)) : 0.02F;

        class_243 velocity = getVelocity().method_1019(inputToVelocity(movementInput, speed, method_36454()));
        if (onGround && velocity.field_1351 < 0.0) {
            velocity = new class_243(velocity.field_1352, 0.0, velocity.field_1350);
        }
        setPosition(method_23317() + velocity.field_1352, method_23318() + velocity.field_1351, method_23321() + velocity.field_1350);
        checkBlockCollision();
        setVelocity(new class_243(velocity.field_1352 * friction, (velocity.field_1351 - 0.08) * 0.98F, velocity.field_1350 * friction));
    }

    private static class_243 inputToVelocity(class_243 input, float speed, float yaw) {
        double lengthSquared = input.field_1352 * input.field_1352 + input.field_1351 * input.field_1351 + input.field_1350 * input.field_1350;
        if (lengthSquared < 1.0E-7) {
            return new class_243(0.0, 0.0, 0.0);
        }
        class_243 scaled = input.method_1021((lengthSquared > 1.0 ? 1.0 / Math.sqrt(lengthSquared) : 1.0) * speed);
        double sin = Math.sin(yaw * (Math.PI / 180.0));
        double cos = Math.cos(yaw * (Math.PI / 180.0));
        return new class_243(scaled.field_1352 * cos - scaled.field_1350 * sin, scaled.field_1351, scaled.field_1350 * cos + scaled.field_1352 * sin);
    }

    // ---------------------------------------------------------------- sleeping

    public Optional<class_2338> method_18398() {
        return sleepingPosition;
    }

    public boolean method_6113() {
        return sleepingPosition.isPresent();
    }

    /** Lies down in the bed at pos; Fabric API's sleep events decide what counts as a bed (SleepHooks). */
    public void sleep(class_2338 pos) {
        class_1937 world = method_37908();
        if (SleepHooks.isBed(this, pos, world.method_8320(pos))) {
            SleepHooks.setOccupied(world, pos, true, 3);
        }
        setPosition(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
        sleepingPosition = Optional.of(pos);
        setVelocity(new class_243(0.0, 0.0, 0.0));
    }

    public void method_18400() {
        // Vanilla skips this when the bed's chunk is not loaded; here the bed is always checked.
        sleepingPosition.ifPresent(pos -> {
            class_1937 world = method_37908();
            class_2680 state = world.method_8320(pos);
            if (SleepHooks.isBed(this, pos, state)) {
                class_2350 facing = state.method_28498(class_2741.field_12481)
                    ? state.method_11654(class_2741.field_12481) : class_2350.field_11043;
                SleepHooks.setOccupied(world, pos, false, 3);
                class_243 wakeUp = SleepHooks.findWakeUpPosition(this, pos, facing)
                    .orElseGet(() -> new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5));
                double dx = pos.method_10263() + 0.5 - wakeUp.field_1352;
                double dz = pos.method_10260() + 0.5 - wakeUp.field_1350;
                setPosition(wakeUp.field_1352, wakeUp.field_1351, wakeUp.field_1350);
                // The yaw is not passed through wrapDegrees as in vanilla, so it can range from
                // -270 to 90: a wake-up spot east of the bed (dx about -1, dz 0) gives atan2 180
                // and yaw 90, but dz just below 0 gives nearly -270.
                method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
                method_36457(0.0F);
            }
        });
        setPosition(method_23317(), method_23318(), method_23321());
        sleepingPosition = Optional.empty();
    }

    // ---------------------------------------------------------------- data

    @Override
    protected void method_5652(class_2487 nbt) {
        sleepingPosition.ifPresent(pos -> {
            nbt.method_10569("SleepingX", pos.method_10263());
            nbt.method_10569("SleepingY", pos.method_10264());
            nbt.method_10569("SleepingZ", pos.method_10260());
        });
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("SleepingX") && nbt.method_10545("SleepingY") && nbt.method_10545("SleepingZ")) {
            sleepingPosition = Optional.of(new class_2338(nbt.method_10550("SleepingX"), nbt.method_10550("SleepingY"), nbt.method_10550("SleepingZ")));
        }
    }
}
