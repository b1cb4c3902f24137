// Stand-in for Minecraft's HopperBlockEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.stream.IntStream;

/**
 * Vanilla's hopper: five slots; every 8 ticks after a move it pushes one item into the inventory it
 * faces and pulls one from the inventory (or the item entities) above.
 */
public class class_2614 extends class_2586 implements class_1263 {

    private static final int COOLDOWN = 8;

    private class_2371<class_1799> inventory = class_2371.method_10213(5, class_1799.field_8037);
    private int transferCooldown = -1;

    public class_2614(class_2338 pos, class_2680 state) {
        super(class_2591.field_11888, pos, state);
    }

    /**
     * Unlike vanilla, items come in only through this tick: this stub has no pickup when an item
     * entity collides with the hopper, and keeps no last-tick time.
     */
    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, class_2614 hopper) {
        hopper.transferCooldown--;
        if (hopper.transferCooldown <= 0) {
            hopper.transferCooldown = 0;
            if (state.method_11654(class_2377.field_11126)) {
                boolean moved = false;
                if (!hopper.method_5442()) {
                    moved = hopper.insert(world, pos, state);
                }
                if (!isInventoryFull(hopper, null)) {
                    moved |= hopper.extract(world, pos);
                }
                if (moved) {
                    hopper.transferCooldown = COOLDOWN;
                    hopper.method_5431();
                }
            }
        }
    }

    /** Pushes one item into the inventory in front, through the face that looks back at the hopper. */
    private boolean insert(class_1937 world, class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(class_2377.field_11129);
        class_1263 target = inventoryAt(world, pos.method_10093(facing));
        if (target == null) {
            return false;
        }
        class_2350 side = facing.method_10153();
        if (isInventoryFull(target, side)) {
            return false;
        }
        for (int slot = 0; slot < method_5439(); slot++) {
            class_1799 stack = method_5438(slot);
            if (!stack.method_7960()) {
                int count = stack.method_7947();
                class_1799 left = transfer(target, method_5434(slot, 1), side);
                if (left.method_7960()) {
                    target.method_5431();
                    return true;
                }
                stack.method_7939(count);
                if (count == 1) {
                    method_5447(slot, stack);
                }
            }
        }
        return false;
    }

    /** Pulls one item from the inventory above through its bottom face, or takes item entities lying above. */
    private boolean extract(class_1937 world, class_2338 pos) {
        class_1263 source = inventoryAt(world, pos.method_10084());
        if (source != null) {
            for (int slot : availableSlots(source, class_2350.field_11033)) {
                class_1799 stack = source.method_5438(slot);
                if (!stack.method_7960() && (!(source instanceof class_1278 sided) || sided.method_5493(slot, stack, class_2350.field_11033))) {
                    int count = stack.method_7947();
                    class_1799 left = transfer(this, source.method_5434(slot, 1), null);
                    if (left.method_7960()) {
                        source.method_5431();
                        return true;
                    }
                    stack.method_7939(count);
                    if (count == 1) {
                        source.method_5447(slot, stack);
                    }
                }
            }
            return false;
        }
        class_238 inputArea = new class_238(pos.method_10263(), pos.method_10264() + 11.0 / 16.0, pos.method_10260(),
            pos.method_10263() + 1, pos.method_10264() + 2, pos.method_10260() + 1);
        for (class_1542 item : world.method_8390(class_1542.class, inputArea, class_1297::method_5805)) {
            class_1799 left = transfer(this, item.getStack().method_7972(), null);
            if (left.method_7960()) {
                item.setStack(class_1799.field_8037);
                item.method_31472();
                return true;
            }
            item.setStack(left);
        }
        return false;
    }

    /**
     * Only block entities count as inventories here, unlike vanilla, which also finds inventory
     * blocks such as the composter, treats a double chest as one inventory and finds inventory
     * entities such as chest minecarts in the block space.
     */
    private static class_1263 inventoryAt(class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_1263 inventory ? inventory : null;
    }

    private static int[] availableSlots(class_1263 inventory, class_2350 side) {
        return inventory instanceof class_1278 sided ? sided.method_5494(side) : IntStream.range(0, inventory.method_5439()).toArray();
    }

    private static boolean isInventoryFull(class_1263 inventory, class_2350 side) {
        for (int slot : availableSlots(inventory, side)) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960() || stack.method_7947() < stack.method_7914()) {
                return false;
            }
        }
        return true;
    }

    /** Puts as much of the stack as fits into the target's slots open from side (all slots when side is null). */
    private static class_1799 transfer(class_1263 target, class_1799 stack, class_2350 side) {
        if (target instanceof class_1278 sided && side != null) {
            int[] slots = sided.method_5494(side);
            for (int i = 0; i < slots.length && !stack.method_7960(); i++) {
                stack = transfer(target, stack, slots[i], side);
            }
            return stack;
        }
        for (int slot = 0; slot < target.method_5439() && !stack.method_7960(); slot++) {
            stack = transfer(target, stack, slot, side);
        }
        return stack;
    }

    private static class_1799 transfer(class_1263 target, class_1799 stack, int slot, class_2350 side) {
        if (!target.method_5437(slot, stack) || target instanceof class_1278 sided && !sided.method_5492(slot, stack, side)) {
            return stack;
        }
        class_1799 present = target.method_5438(slot);
        boolean moved = false;
        if (present.method_7960()) {
            target.method_5447(slot, stack);
            stack = class_1799.field_8037;
            moved = true;
        } else if (present.method_7947() <= present.method_7914() && class_1799.method_31577(present, stack)) {
            int amount = Math.min(stack.method_7947(), stack.method_7914() - present.method_7947());
            stack.method_7934(amount);
            present.method_7933(amount);
            moved = amount > 0;
        }
        // Vanilla also puts a cooldown on a target hopper that was empty before this move; this
        // stub leaves the target's cooldown as it was.
        if (moved) {
            target.method_5431();
        }
        return stack;
    }

    // ---------------------------------------------------------------- inventory

    @Override
    public int method_5439() {
        return inventory.size();
    }

    @Override
    public boolean method_5442() {
        return inventory.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(inventory, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(inventory, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
        if (stack.method_7947() > getMaxCount(stack)) {
            stack.method_7939(getMaxCount(stack));
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        for (int slot = 0; slot < inventory.size(); slot++) {
            inventory.set(slot, class_1799.field_8037);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, inventory, registries);
        nbt.method_10569("TransferCooldown", transferCooldown);
    }

    /**
     * Vanilla's hopper also loads and saves a custom name, and a loot table in place of the items;
     * this stub handles only the items and TransferCooldown.
     */
    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        inventory = class_2371.method_10213(method_5439(), class_1799.field_8037);
        class_1262.method_5429(nbt, inventory, registries);
        transferCooldown = nbt.method_10550("TransferCooldown");
    }
}
