// Stand-in for Minecraft's FenceGateBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A fence gate. No gate block exists in this stand-in; fences and walls use its joining rule. */
public class class_2349 extends class_2248 {

    static final class_2753 FACING = class_2741.field_12481;

    protected class_2349(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Whether a fence or wall on the given side joins the gate: the gate spans across that side. */
    public static boolean method_16703(class_2680 state, class_2350 side) {
        return state.method_11654(FACING).method_10166() == side.method_10170().method_10166();
    }
}
