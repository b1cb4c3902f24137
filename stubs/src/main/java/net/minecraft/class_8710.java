// Stand-in for Minecraft's CustomPayload (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_8710 {

    /** CustomPayload.Id */
    public static class class_9154 {
    }
}
