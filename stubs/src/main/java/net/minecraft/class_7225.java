// Stand-in for Minecraft's RegistryWrapper (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_7225 {

    /** RegistryWrapper.WrapperLookup */
    public static class class_7874 {
    }
}
