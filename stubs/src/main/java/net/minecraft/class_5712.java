// Stand-in for Minecraft's GameEvent (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_5712 {

    /** GameEvent.Emitter */
    public static class class_7397 {
    }
}
