// Stand-in for Minecraft's BlockTags (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Vanilla block tags, by their vanilla ids; contents come from data. */
public final class class_3481 {

    public static final class_6862<class_2248> field_15466 = of("sand");
    /** flower_pots (the tag the mod checks on the block above a barrier post). */
    public static final class_6862<class_2248> field_15470 = of("flower_pots");
    public static final class_6862<class_2248> field_15479 = of("wool_carpets");
    public static final class_6862<class_2248> field_15481 = of("wool");
    /** leaves (the tag the flower pot treats as stacked plants). */
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_22414 = of("climbable");
    public static final class_6862<class_2248> field_29822 = of("dirt");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(id));
    }
}
