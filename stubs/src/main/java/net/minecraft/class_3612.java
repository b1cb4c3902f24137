// Stand-in for Minecraft's Fluids (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_3612 {
}
