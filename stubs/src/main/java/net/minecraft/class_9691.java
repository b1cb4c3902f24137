// Stand-in for Minecraft's BlockAttachedEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_9691 {
}
