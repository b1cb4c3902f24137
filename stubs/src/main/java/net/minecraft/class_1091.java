// Stand-in for Minecraft's ModelIdentifier (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A top-level model: a block id with a state's variant string, or an item id with "inventory". */
public record class_1091(class_2960 comp_2875, String comp_2876) {

    @Override
    public String toString() {
        return comp_2875 + "#" + comp_2876;
    }
}
