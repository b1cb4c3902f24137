// Stand-in for Minecraft's AdvancementEntry (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A loaded advancement with its id. */
public record class_8779(class_2960 id, class_161 comp_1920) {
}
