// Stand-in for Minecraft's PlayerAbilities (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_1656 {

    public boolean invulnerable;
    public boolean flying;
    public boolean allowFlying;
    /** PlayerAbilities.creativeMode */
    public boolean field_7477;
    public boolean allowModifyWorld = true;

    /** What a game mode grants (vanilla GameMode.setAbilities). */
    void setFor(class_1934 mode) {
        boolean creative = mode == class_1934.field_9220;
        boolean spectator = mode == class_1934.field_9219;
        allowFlying = creative || spectator;
        field_7477 = creative;
        invulnerable = creative || spectator;
        flying = spectator || creative && flying;
        allowModifyWorld = !spectator;
    }
}
