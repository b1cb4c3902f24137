// Stand-in for Minecraft's Properties (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The vanilla block-state properties, with vanilla names and values. */
public final class class_2741 {

    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    public static final class_2746 field_12487 = class_2746.method_11825("east");
    public static final class_2746 field_12489 = class_2746.method_11825("north");
    public static final class_2746 field_12527 = class_2746.method_11825("west");
    public static final class_2746 field_12540 = class_2746.method_11825("south");
    public static final class_2746 field_12501 = class_2746.method_11825("inverted");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2746 field_12528 = class_2746.method_11825("occupied");
    public static final class_2746 field_12537 = class_2746.method_11825("open");

    public static final class_2753 field_12525 = class_2753.of("facing", class_2350.values());
    public static final class_2753 field_12481 = class_2753.of("facing", d -> d.method_10166().method_10179());
    public static final class_2753 field_28062 = class_2753.of("vertical_direction", class_2350.field_11036, class_2350.field_11033);

    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);
    public static final class_2754<class_2350.class_2351> field_12529 =
            class_2754.of("axis", class_2350.class_2351.class, axis -> axis.method_10179());
    public static final class_2754<class_2742> field_12483 = class_2754.method_11850("part", class_2742.class);
    public static final class_2754<class_2760> field_12518 = class_2754.method_11850("half", class_2760.class);
    public static final class_2754<class_2750> field_12520 = class_2754.method_11850("hinge", class_2750.class);
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);

    // Vanilla properties that only the stand-in's vanilla blocks use.
    static final class_2746 HANGING = class_2746.method_11825("hanging");
    /**
     * Like HANGING above, these are package-private here, whereas vanilla declares its Properties
     * fields public.
     */
    static final class_2746 ENABLED = class_2746.method_11825("enabled");
    static final class_2753 HOPPER_FACING = class_2753.of("facing", d -> d != class_2350.field_11036);
    static final class_2754<class_2771> SLAB_TYPE = class_2754.method_11850("type", class_2771.class);
    static final class_2754<class_2768> RAIL_SHAPE = class_2754.method_11850("shape", class_2768.class);
    static final class_2758 AGE_3 = class_2758.method_11867("age", 0, 3);
    static final class_2758 AGE_7 = class_2758.method_11867("age", 0, 7);
    static final class_2758 AGE_15 = class_2758.method_11867("age", 0, 15);
    static final class_2758 STAGE = class_2758.method_11867("stage", 0, 1);
    static final class_2758 LEVEL_15 = class_2758.method_11867("level", 0, 15);

    private class_2741() {
    }
}
