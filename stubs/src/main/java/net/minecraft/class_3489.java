// Stand-in for Minecraft's ItemTags (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Vanilla item tags, by their vanilla ids; contents come from data. */
public final class class_3489 {

    public static final class_6862<class_1792> field_42612 =
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("axes"));

    private class_3489() {
    }
}
