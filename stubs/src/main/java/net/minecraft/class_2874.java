// Stand-in for Minecraft's DimensionType (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/**
 * The traits of a dimension that are read: sky light (comp_642), the blocks fire burns on forever
 * (comp_654), the height range, and whether beds work.
 */
public record class_2874(boolean comp_642, class_6862<class_2248> comp_654, int minY, int height, boolean bedWorks) {

    /** The overworld: sky light, #minecraft:infiniburn_overworld, y -64 to 320, beds work. */
    public static final class_2874 OVERWORLD = new class_2874(true,
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("infiniburn_overworld")), -64, 384, true);
}
