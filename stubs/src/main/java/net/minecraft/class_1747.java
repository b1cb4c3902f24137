// Stand-in for Minecraft's BlockItem (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The item of a block: using it on a block places the block (vanilla BlockItem.place). */
public class class_1747 extends class_1792 {

    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    /** A block item is named after its block. */
    @Override
    public String method_7876() {
        return block.getTranslationKey();
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return place(new class_1750(context));
    }

    /** place: the block's placement state, if it may stand there, set with flags 11, then the placed hooks. */
    class_1269 place(class_1750 context) {
        if (!context.canPlace()) {
            return class_1269.field_5814;
        }
        class_2680 state = getPlacementState(context);
        if (state == null) {
            return class_1269.field_5814;
        }
        class_2338 pos = context.method_8037();
        class_1937 world = context.method_8045();
        if (!world.method_8652(pos, state, 11)) {
            return class_1269.field_5814;
        }
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 placed = world.method_8320(pos);
        if (placed.method_27852(state.method_26204())) {
            writeNbtToBlockEntity(world, player, pos, stack);
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity != null) {
                blockEntity.method_5431();
            }
            placed.method_26204().method_9567(world, pos, placed, player, stack);
        }
        class_2498 sounds = placed.method_26231();
        world.method_8396(player, pos, sounds.method_10598(), class_3419.field_15245, (sounds.method_10597() + 1.0F) / 2.0F,
                sounds.method_10599() * 0.8F);
        stack.method_57008(1, player);
        return class_1269.method_29236(world.field_9236);
    }

    /** getPlacementState: the block's answer, if it can stand there (collision with entities is not checked). */
    protected class_2680 getPlacementState(class_1750 context) {
        class_2680 state = block.method_9605(context);
        return state != null && state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
    }

    /**
     * Loads the stack's BLOCK_ENTITY_DATA into the placed block entity (vanilla NbtComponent.applyToBlockEntity:
     * the data is merged over the entity's own and read back).
     */
    static boolean writeNbtToBlockEntity(class_1937 world, class_1657 player, class_2338 pos, class_1799 stack) {
        if (world.method_8503() == null) {
            return false;
        }
        class_2487 data = stack.method_57824(class_9334.BLOCK_ENTITY_DATA);
        class_2586 blockEntity = world.method_8321(pos);
        if (data == null || data.method_33133() || blockEntity == null || blockEntity.copyItemDataRequiresOperator()) {
            return false;
        }
        class_7225.class_7874 registries = world.method_30349();
        class_2487 current = blockEntity.method_38244(registries);
        class_2487 before = current.method_10553();
        current.copyFrom(data);
        if (current.equals(before)) {
            return false;
        }
        try {
            blockEntity.method_58690(current, registries);
            blockEntity.method_5431();
            return true;
        } catch (RuntimeException e) {
            blockEntity.method_58690(before, registries);
            return false;
        }
    }

    /** setBlockEntityData: the data, with the type's id, as the stack's BLOCK_ENTITY_DATA (removed when empty). */
    static void setBlockEntityData(class_1799 stack, class_2591<?> type, class_2487 nbt) {
        nbt.remove("id");
        if (nbt.method_33133()) {
            stack.remove(class_9334.BLOCK_ENTITY_DATA);
        } else {
            class_2586.writeIdToNbt(nbt, type);
            stack.method_57379(class_9334.BLOCK_ENTITY_DATA, nbt);
        }
    }
}
