// Stand-in for Minecraft's ComponentHolder (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Something that holds data components (an item stack). */
public interface class_9322 {

    /** The component's value, or null when absent. */
    <T> T method_57824(class_9331<? extends T> type);
}
