// Stand-in for Minecraft's HopperBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A hopper: faces down or sideways, pushes items on while not powered (its block entity does the moving). */
public class class_2377 extends class_2237 {

    public static final class_2753 field_11129 = class_2741.HOPPER_FACING;
    public static final class_2746 field_11126 = class_2741.ENABLED;

    private static final class_265 BOWL = class_259.method_1084(class_259.method_1084(class_259.method_1084(
            method_9541(0.0, 10.0, 0.0, 16.0, 11.0, 16.0), method_9541(0.0, 11.0, 0.0, 2.0, 16.0, 16.0)),
            class_259.method_1084(method_9541(14.0, 11.0, 0.0, 16.0, 16.0, 16.0), method_9541(2.0, 11.0, 0.0, 14.0, 16.0, 2.0))),
            class_259.method_1084(method_9541(2.0, 11.0, 14.0, 14.0, 16.0, 16.0), method_9541(4.0, 4.0, 4.0, 12.0, 10.0, 12.0)));

    /** The default state (facing down, enabled) is the first of each property. */
    protected class_2377(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11129, field_11126);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 spout = switch (state.method_11654(field_11129)) {
            case field_11034 -> method_9541(12.0, 4.0, 6.0, 16.0, 8.0, 10.0);
            case field_11043 -> method_9541(6.0, 4.0, 0.0, 10.0, 8.0, 4.0);
            case field_11035 -> method_9541(6.0, 4.0, 12.0, 10.0, 8.0, 16.0);
            case field_11039 -> method_9541(0.0, 4.0, 6.0, 4.0, 8.0, 10.0);
            default -> method_9541(6.0, 0.0, 6.0, 10.0, 4.0, 10.0);
        };
        return class_259.method_1084(BOWL, spout);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** Faces away from the clicked side; clicked from above or below, it faces down. */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8038().method_10153();
        return method_9564().method_11657(field_11129, facing.method_10166().method_10179() ? facing : class_2350.field_11033)
                .method_11657(field_11126, true);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2614(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return world.field_9236 ? null : validateTicker(type, class_2591.field_11888, class_2614::serverTick);
    }

    @Override
    void onBlockAdded(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        if (!oldState.method_27852(state.method_26204())) {
            updateEnabled(world, pos, state);
        }
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos,
            boolean notify) {
        updateEnabled(world, pos, state);
    }

    /** Enabled while no redstone power reaches it. */
    private void updateEnabled(class_1937 world, class_2338 pos, class_2680 state) {
        boolean enabled = !world.method_49803(pos);
        if (enabled != state.method_11654(field_11126)) {
            world.method_8652(pos, state.method_11657(field_11126, enabled), 2);
        }
    }

    /** A broken hopper spills its contents. */
    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Each non-empty slot is handed to method_9577 as a copy, and the stacks stay in the
        // inventory. Vanilla scatters the inventory with ItemScatterer instead, which splits every
        // stack into randomly sized item entities with random motion and so empties the slots.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof class_1263 inventory) {
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                class_1799 stack = inventory.method_5438(slot);
                if (!stack.method_7960()) {
                    method_9577(world, pos, stack.method_7972());
                }
            }
            world.method_8455(pos, this);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return class_1703.method_7608(world.method_8321(pos));
    }
}
