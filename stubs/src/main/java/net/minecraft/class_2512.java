// Stand-in for Minecraft's NbtHelper (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2512 {
}
