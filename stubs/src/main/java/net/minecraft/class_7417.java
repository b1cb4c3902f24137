// Stand-in for Minecraft's TextContent (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** What a text holds; {@link class_2588} is the translatable kind. */
public interface class_7417 {
}
