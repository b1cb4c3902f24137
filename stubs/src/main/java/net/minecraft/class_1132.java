// Stand-in for Minecraft's IntegratedServer (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** The single-player game's own server, in the client's process. */
public class class_1132 extends MinecraftServer {

    public class_1132(class_5455 registryManager, class_1863 recipeManager) {
        super(registryManager, recipeManager);
    }

    /** isSingleplayer */
    @Override
    public boolean method_3724() {
        return true;
    }
}
