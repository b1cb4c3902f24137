// Stand-in for ModMenu's ModMenuApi: what a mod's "modmenu" entrypoint offers ModMenu.
package com.terraformersmc.modmenu.api;

import com.terraformersmc.modmenu.gui.ModsScreen;
import net.minecraft.class_437;

public interface ModMenuApi {

    /** ModMenu's list of mods, returning to {@code previous} when closed. */
    static class_437 createModsScreen(class_437 previous) {
        return new ModsScreen(previous);
    }

    /** The mod's config screen factory; by default the mod has no config screen. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return screen -> null;
    }
}
