// Stand-in for Minecraft's RailBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The plain rail: any of the ten rail shapes. */
public class class_2443 extends class_2241 {

    public static final class_2754<class_2768> field_11369 = class_2741.RAIL_SHAPE;

    protected class_2443(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11369, WATERLOGGED);
    }

    @Override
    public class_2769<class_2768> method_9474() {
        return field_11369;
    }
}
