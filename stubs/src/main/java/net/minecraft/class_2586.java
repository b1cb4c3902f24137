// Stand-in for Minecraft's BlockEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Extra data kept for one block in the world, saved and loaded as NBT. */
public abstract class class_2586 {

    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_1937 method_10997() {
        return field_11863;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    /** setCachedState: the world keeps the entity when its block's state changes and tells it the new one. */
    void setCachedState(class_2680 state) {
        this.cachedState = state;
    }

    /** getType */
    class_2591<?> getType() {
        return type;
    }

    boolean isRemoved() {
        return removed;
    }

    void markRemoved() {
        this.removed = true;
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** read: loads the entity's own data (vanilla also reads its components; no component lives on a block entity here). */
    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        method_11014(nbt, registries);
    }

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    public final class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 nbt = method_38244(registries);
        writeIdToNbt(nbt, type);
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }

    /** writeIdToNbt: the registry id of the type under "id". */
    static void writeIdToNbt(class_2487 nbt, class_2591<?> type) {
        class_2960 id = class_7923.field_41181.method_10221(type);
        if (id == null) {
            throw new IllegalStateException("Unregistered block entity type " + type);
        }
        nbt.method_10582("id", id.toString());
    }

    /** A block entity of the type named under "id", created for the state and loaded; null if that fails. */
    public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 nbt, class_7225.class_7874 registries) {
        class_2591<?> type;
        try {
            type = class_7923.field_41181.get(class_2960.parse(nbt.method_10558("id")));
        } catch (IllegalArgumentException e) {
            return null;
        }
        class_2586 blockEntity = type == null ? null : type.instantiate(pos, state);
        if (blockEntity == null) {
            return null;
        }
        try {
            blockEntity.method_58690(nbt, registries);
            return blockEntity;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The data sent to clients with the chunk (vanilla default: nothing). */
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    /** The packet that syncs this entity to clients (vanilla default: none). */
    public class_2596<class_2602> method_38235() {
        return null;
    }

    /** markDirty: the chunk is saved later (nothing to save here) and comparators beside re-read the block. */
    public void method_5431() {
        if (field_11863 != null && !cachedState.method_26215()) {
            field_11863.method_8455(field_11867, cachedState.method_26204());
        }
    }

    /** copyItemDataRequiresOperator: whether placing a stack's block-entity data needs an operator (vanilla default false). */
    boolean copyItemDataRequiresOperator() {
        return false;
    }

    /** Puts this entity's data on the stack (pick-block with data): the BLOCK_ENTITY_DATA component, id included. */
    public void method_38240(class_1799 stack, class_7225.class_7874 registries) {
        class_2487 nbt = method_38244(registries);
        class_1747.setBlockEntityData(stack, type, nbt);
    }
}
