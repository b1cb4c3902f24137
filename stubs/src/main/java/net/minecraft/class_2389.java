// Stand-in for Minecraft's PaneBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2389 {
}
