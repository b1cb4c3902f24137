// Stand-in for Minecraft's MushroomPlantBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A small mushroom. No mushroom block exists in this stand-in; the mod only checks for the class. */
public class class_2420 extends class_2261 {

    protected class_2420(class_4970.class_2251 settings) {
        super(settings);
    }
}
