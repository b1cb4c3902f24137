// Stand-in for Minecraft's RegistryKeys (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The keys of the registries this stand-in has. */
public final class class_7924 {

    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(class_2960.method_60656("block"));
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60656("item"));
    /**
     * These keys are package-private here, while every key in Minecraft's RegistryKeys is public.
     */
    static final class_5321<class_2378<class_3611>> FLUID = class_5321.ofRegistry(class_2960.method_60656("fluid"));
    static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = class_5321.ofRegistry(class_2960.method_60656("entity_type"));
    static final class_5321<class_2378<class_2591<?>>> BLOCK_ENTITY_TYPE =
            class_5321.ofRegistry(class_2960.method_60656("block_entity_type"));
    static final class_5321<class_2378<class_1865<?>>> RECIPE_SERIALIZER =
            class_5321.ofRegistry(class_2960.method_60656("recipe_serializer"));
    static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.ofRegistry(class_2960.method_60656("item_group"));
    static final class_5321<class_2378<class_9331<?>>> DATA_COMPONENT_TYPE =
            class_5321.ofRegistry(class_2960.method_60656("data_component_type"));

    private class_7924() {
    }
}
