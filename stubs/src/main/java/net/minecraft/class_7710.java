// Stand-in for Minecraft's CraftingRecipeCategory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;

/** The recipe book tab a crafting recipe shows under. */
public enum class_7710 implements class_3542 {
    /** BUILDING */
    field_40248("building"),
    /** REDSTONE */
    field_40249("redstone"),
    /** EQUIPMENT */
    field_40250("equipment"),
    /** MISC */
    field_40251("misc");

    public static final Codec<class_7710> field_40252 = class_3542.method_28140(class_7710::values);

    private final String id;

    class_7710(String id) {
        this.id = id;
    }

    @Override
    public String method_15434() {
        return id;
    }
}
