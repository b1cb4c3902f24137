// Stand-in for Fabric API's EntitySleepEvents (1.21.1): the sleep events LivingEntity asks while sleeping and waking.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * ALLOW_BED and MODIFY_WAKE_UP_POSITION are asked in net.fabricmc.fabric.impl.entity.event.SleepHooks;
 * MODIFY_SLEEPING_DIRECTION is asked by vanilla's getSleepingDirection, which nothing in the stand-in calls.
 */
public final class EntitySleepEvents {

    /** Whether the block at the sleeping position counts as a bed; the first non-PASS answer wins. */
    public static final Event<AllowBed> ALLOW_BED = EventFactory.createArrayBacked(AllowBed.class,
            listeners -> (entity, sleepingPos, state, vanillaResult) -> {
                for (AllowBed listener : listeners) {
                    class_1269 result = listener.allowBed(entity, sleepingPos, state, vanillaResult);
                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }
                return class_1269.field_5811;
            });

    /** The sleeping direction, passed through every listener in turn. */
    public static final Event<ModifySleepingDirection> MODIFY_SLEEPING_DIRECTION = EventFactory.createArrayBacked(
            ModifySleepingDirection.class, listeners -> (entity, sleepingPos, sleepingDirection) -> {
                for (ModifySleepingDirection listener : listeners) {
                    sleepingDirection = listener.modifySleepDirection(entity, sleepingPos, sleepingDirection);
                }
                return sleepingDirection;
            });

    /** The position an entity wakes up at, passed through every listener in turn. */
    public static final Event<ModifyWakeUpPosition> MODIFY_WAKE_UP_POSITION = EventFactory.createArrayBacked(
            ModifyWakeUpPosition.class, listeners -> (entity, sleepingPos, bedState, wakeUpPos) -> {
                for (ModifyWakeUpPosition listener : listeners) {
                    wakeUpPos = listener.modifyWakeUpPosition(entity, sleepingPos, bedState, wakeUpPos);
                }
                return wakeUpPos;
            });

    private EntitySleepEvents() {}

    @FunctionalInterface
    public interface AllowBed {
        class_1269 allowBed(class_1309 entity, class_2338 sleepingPos, class_2680 state, boolean vanillaResult);
    }

    @FunctionalInterface
    public interface ModifySleepingDirection {
        @Nullable
        class_2350 modifySleepDirection(class_1309 entity, class_2338 sleepingPos, @Nullable class_2350 sleepingDirection);
    }

    @FunctionalInterface
    public interface ModifyWakeUpPosition {
        @Nullable
        class_243 modifyWakeUpPosition(class_1309 entity, class_2338 sleepingPos, class_2680 bedState,
                @Nullable class_243 wakeUpPos);
    }
}
