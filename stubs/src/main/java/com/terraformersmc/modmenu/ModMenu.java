// Stand-in for ModMenu's ModMenu: the config screen factories of the mods, by mod id.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_437;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ModMenu {

    /** Each mod's factory, from its "modmenu" entrypoint, asked for once. */
    private static final Map<String, ConfigScreenFactory<?>> CONFIG_SCREEN_FACTORIES = new HashMap<>();

    /** The mod's config screen over {@code menuScreen}, or null when the mod has none. */
    public static @Nullable class_437 getConfigScreen(String modid, class_437 menuScreen) {
        ConfigScreenFactory<?> factory = CONFIG_SCREEN_FACTORIES.computeIfAbsent(modid, id -> FabricLoaderImpl.INSTANCE
                .getEntrypoints(id, "modmenu", ModMenuApi.class).stream()
                .findFirst().map(ModMenuApi::getModConfigScreenFactory).orElse(null));
        return factory == null ? null : factory.create(menuScreen);
    }
}
