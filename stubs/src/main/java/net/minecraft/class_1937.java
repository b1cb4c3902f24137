// Stand-in for Minecraft's World (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public abstract class class_1937 {
}
