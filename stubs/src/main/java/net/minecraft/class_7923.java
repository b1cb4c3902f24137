// Stand-in for Minecraft's Registries (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;

/** The game's static registries. */
public final class class_7923 {

    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_7924.field_41254, "air");
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_7924.field_41197, "air");
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_7924.ENTITY_TYPE, "pig");
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_7924.BLOCK_ENTITY_TYPE);
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>(class_7924.RECIPE_SERIALIZER);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.ITEM_GROUP);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(class_7924.DATA_COMPONENT_TYPE);
    static final class_7922<class_3611> FLUID = new class_7922<>(class_7924.FLUID, "empty");

    private static final List<class_2378<?>> ALL = List.of(field_41175, field_41178, field_41177, field_41181, field_41189,
            field_44687, field_49658, FLUID);

    private class_7923() {
    }

    /** The registry with this key, or null. */
    static class_2378<?> byKey(class_5321<?> key) {
        for (class_2378<?> registry : ALL) {
            if (registry.getKey().equals(key)) {
                return registry;
            }
        }
        return null;
    }

    /**
     * Fills the registries with the vanilla content (vanilla Bootstrap.initialize): call once before the
     * mod's main entrypoint. Class initialisation registers each group once.
     */
    public static void bootstrap() {
        touch(class_9334.MAX_STACK_SIZE);
        touch(class_3612.field_15910);
        touch(class_2246.field_10124);
        touch(class_1802.AIR);
        touch(class_2591.field_11888);
        touch(class_1865.field_9035);
        touch(class_1299.field_6093);
    }

    private static void touch(Object value) {
        if (value == null) {
            throw new IllegalStateException("Registry bootstrap touched an uninitialised field");
        }
    }
}
