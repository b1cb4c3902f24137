// Stand-in for Minecraft's NamedScreenHandlerFactory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_3908 extends class_1270 {

    class_2561 getDisplayName();
}
