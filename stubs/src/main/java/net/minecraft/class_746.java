// Stand-in for Minecraft's ClientPlayerEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** The client's own player, in the world the client shows. */
public class class_746 extends class_1657 {

    private final class_299 recipeBook = new class_299();
    /** What the server's player list says of this player (vanilla reads it from the player list entry). */
    class_1934 gameMode = class_1934.field_9215;

    public class_746(class_1937 world, class_2338 pos, GameProfile profile) {
        super(world, pos, 0.0F, profile);
    }

    /** getRecipeBook */
    public class_299 method_3130() {
        return recipeBook;
    }

    /** isSpectator */
    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    /** isCreative */
    @Override
    public boolean method_7337() {
        return gameMode == class_1934.field_9220;
    }
}
