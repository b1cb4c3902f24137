// Stand-in for Minecraft's FluidTags (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Vanilla fluid tags, by their vanilla ids; contents come from data. */
public final class class_3486 {

    public static final class_6862<class_3611> field_15517 =
            class_6862.method_40092(class_7924.FLUID, class_2960.method_60656("water"));

    private class_3486() {
    }
}
