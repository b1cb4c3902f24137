// Stand-in for Minecraft's ServerPlayerInteractionManager (1.21.1): plain, only a player's clicks on blocks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

/** What a player's clicks on blocks do on the server, with Fabric API's callbacks asked first as its mixin does. */
public class class_3225 {

    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /**
     * A right-click on a block: UseBlockCallback first (any answer but PASS is the result); then, as the
     * stand-in's blocks have no use action of their own, the held stack's useOnBlock (in creative the count
     * is kept).
     */
    public class_1269 interactBlock(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (result != class_1269.field_5811 || player.method_7325() || stack.method_7960()) {
            return result;
        }
        int count = stack.method_7947();
        result = stack.method_7981(new class_1838(player, hand, hit));
        if (player.method_7337()) {
            stack.method_7939(count);
        }
        return result;
    }

    /**
     * The start of a left-click on a block (START_DESTROY_BLOCK): AttackBlockCallback first (any answer but
     * PASS ends the click); then in creative the block breaks at once. Survival mining over ticks is not in
     * the stand-in.
     */
    public void processBlockBreakingAction(class_2338 pos, class_2350 direction) {
        class_1937 world = player.method_37908();
        if (AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, pos, direction)
                != class_1269.field_5811) {
            return;
        }
        if (player.method_7337()) {
            tryBreakBlock(pos);
        }
    }

    /** Breaks the block as the player: the block is told first; only survival drops its loot. */
    public boolean tryBreakBlock(class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (player.method_7325() || state.method_26215()) {
            return false;
        }
        state.method_26204().method_9576(world, pos, state, player);
        return world.method_22352(pos, !player.method_7337());
    }
}
