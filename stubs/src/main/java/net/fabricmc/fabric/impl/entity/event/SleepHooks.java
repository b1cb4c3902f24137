// Stand-in for Fabric API's entity-events mixin into LivingEntity (1.21.1): where sleeping and waking ask the sleep events.
package net.fabricmc.fabric.impl.entity.event;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

import java.util.Optional;

/**
 * LivingEntity's sleep(pos) and wakeUp() call these where Fabric API's mixin changes vanilla: the
 * {@code instanceof BedBlock} test, the OCCUPIED update of the bed and the wake-up position.
 */
public final class SleepHooks {

    private SleepHooks() {}

    /**
     * In place of vanilla's {@code state.getBlock() instanceof BedBlock} in sleep(pos) and wakeUp(): a block that
     * ALLOW_BED accepts counts as a bed too (Fabric swaps in a red bed's state for the test).
     */
    public static boolean isBed(class_1309 entity, class_2338 pos, class_2680 state) {
        boolean vanilla = state.method_26204() instanceof class_2244;
        return EntitySleepEvents.ALLOW_BED.invoker().allowBed(entity, pos, state, vanilla) == class_1269.field_5812
                || vanilla;
    }

    /**
     * In place of vanilla's {@code world.setBlockState(pos, state.with(OCCUPIED, occupied), flags)} on the bed: the
     * block now at {@code pos} gets OCCUPIED when its state has that property.
     */
    public static boolean setOccupied(class_1937 world, class_2338 pos, boolean occupied, int flags) {
        class_2680 state = world.method_8320(pos);
        return state.method_28498(class_2741.field_12528)
                && world.method_8652(pos, state.method_11657(class_2741.field_12528, occupied), flags);
    }

    /**
     * In place of vanilla's {@code BedBlock.findWakeUpPosition(...)} in wakeUp(): vanilla's answer for a vanilla bed,
     * none for any other block, then passed through MODIFY_WAKE_UP_POSITION.
     */
    public static Optional<class_243> findWakeUpPosition(class_1309 entity, class_2338 pos, class_2350 facing) {
        class_2680 bedState = entity.method_37908().method_8320(pos);
        Optional<class_243> vanilla = bedState.method_26204() instanceof class_2244
                ? class_2244.method_9484(entity.method_5864(), entity.method_37908(), pos, facing, entity.method_36454())
                : Optional.empty();
        return Optional.ofNullable(EntitySleepEvents.MODIFY_WAKE_UP_POSITION.invoker()
                .modifyWakeUpPosition(entity, pos, bedState, vanilla.orElse(null)));
    }
}
