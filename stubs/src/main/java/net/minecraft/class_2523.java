// Stand-in for Minecraft's SugarCaneBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2523 {
}
