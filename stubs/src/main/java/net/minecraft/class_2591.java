// Stand-in for Minecraft's BlockEntityType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Set;

/** A kind of block entity: how to create one and which blocks may hold it. */
public final class class_2591<T extends class_2586> {

    static final class_2591<class_2246.ChestEntity> CHEST = register("chest", class_2246.ChestEntity::new, class_2246.field_10034);
    /** HOPPER */
    public static final class_2591<class_2614> field_11888 = register("hopper", class_2614::new, class_2246.field_10312);

    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    private static <T extends class_2586> class_2591<T> register(String id, class_5559<? extends T> factory, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60656(id), new class_2591<>(factory, Set.of(blocks)));
    }

    /** instantiate: a new block entity, or null when the state's block cannot hold this kind. */
    T instantiate(class_2338 pos, class_2680 state) {
        return supports(state) ? factory.create(pos, state) : null;
    }

    /** supports */
    boolean supports(class_2680 state) {
        return blocks.contains(state.method_26204());
    }

    @Override
    public String toString() {
        return "BlockEntityType{" + class_7923.field_41181.method_10221(this) + "}";
    }

    /** BlockEntityType.BlockEntityFactory */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
