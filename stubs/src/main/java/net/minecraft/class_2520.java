// Stand-in for Minecraft's NbtElement (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** An NBT tag: compound, list, number, string or array. */
public interface class_2520 {

    /** The tag type id (1-6 numbers, 7 byte array, 8 string, 9 list, 10 compound, 11 int array, 12 long array). */
    byte method_10711();

    class_2520 method_10707();

    /** The tag as SNBT. */
    String method_10714();
}
