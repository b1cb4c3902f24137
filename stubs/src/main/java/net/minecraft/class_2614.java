// Stand-in for Minecraft's HopperBlockEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2614 {
}
