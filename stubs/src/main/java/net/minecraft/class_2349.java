// Stand-in for Minecraft's FenceGateBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A fence gate. No gate block exists in this stand-in; fences and walls use its joining rule. */
public class class_2349 extends class_2248 {

    static final class_2753 FACING = class_2741.field_12481;
    static final class_2746 OPEN = class_2741.field_12537;
    static final class_2746 POWERED = class_2741.field_12484;
    static final class_2746 IN_WALL = class_2746.method_11825("in_wall");
    private static final MapCodec<class_2349> CODEC = method_54094(class_2349::new);

    protected class_2349(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(OPEN, false).method_11657(POWERED, false).method_11657(IN_WALL, false));
    }

    @Override
    protected MapCodec<? extends class_2349> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, OPEN, POWERED, IN_WALL);
    }

    /** Whether a fence or wall on the given side joins the gate: the gate spans across that side. */
    public static boolean method_16703(class_2680 state, class_2350 side) {
        return state.method_11654(FACING).method_10166() == side.method_10170().method_10166();
    }
}
