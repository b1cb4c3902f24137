// Stand-in for Minecraft's ActionResult (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public enum class_1269 {
    field_5812,
    /** CONSUME: accepted without swinging the hand. */
    field_21466,
    field_5811,
    field_5814;

    /** SUCCESS when the hand swings (client side), CONSUME otherwise. */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
