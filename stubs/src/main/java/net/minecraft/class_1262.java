// Stand-in for Minecraft's Inventories (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1262 {
}
