// Stand-in for Minecraft's TrackedDataHandlerRegistry (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2943 {

    /** TrackedDataHandlerRegistry.STRING */
    public static final class_2941<String> field_13326 = new class_2941<>() { };
    /** TrackedDataHandlerRegistry.INTEGER */
    public static final class_2941<Integer> field_13327 = new class_2941<>() { };

    private class_2943() {
    }
}
