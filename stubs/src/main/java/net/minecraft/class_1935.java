// Stand-in for Minecraft's ItemConvertible (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Anything that stands for an item (an item, a block). */
public interface class_1935 {

    class_1792 method_8389();
}
