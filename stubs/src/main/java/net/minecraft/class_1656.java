// Stand-in for Minecraft's PlayerAbilities (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1656 {

    /** PlayerAbilities.creativeMode */
    public boolean field_7477;
    public boolean allowModifyWorld = true;

    /** What a game mode grants (vanilla GameMode.setAbilities). */
    void setFor(class_1934 mode) {
        field_7477 = mode == class_1934.field_9220;
        allowModifyWorld = mode != class_1934.field_9219;
    }
}
