package com.telsadex.fabric.client.dev;

import com.telsadex.client.dev.AutoShots;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

/** Fabric wiring for development screenshots. The shared logic is in {@link AutoShots}. */
public final class FabricAutoShots {

	private FabricAutoShots() {}

	/**
	 * Hooks the client tick only when AutoShots.fromProperty returns an instance. With a null
	 * result nothing is registered, so there is no per-tick cost.
	 */
	public static void registerIfRequested() {
		Map<String, UnaryOperator<class_437>> screens = new HashMap<>();
		// The "mods" and "config" screens are offered only when modmenu is loaded. Without that
		// mod the map stays empty, so no ModMenu class is ever referenced.
		if (FabricLoader.getInstance().isModLoaded("modmenu")) {
			// Resolved lazily so ModMenu's classes only load when its screens are requested.
			screens.put("mods", ModMenuScreens::mods);
			screens.put("config", ModMenuScreens::config);
		}
		AutoShots shots = AutoShots.fromProperty(screens, FabricLoader.getInstance()::isModLoaded);
		if (shots != null) {
			ClientTickEvents.END_CLIENT_TICK.register(shots::tick);
		}
	}

	/** Isolates ModMenu's classes behind a method call so they load on demand. */
	private static final class ModMenuScreens {

		static class_437 mods(class_437 parent) {
			return ModMenuApi.createModsScreen(parent);
		}

		static class_437 config(class_437 parent) {
			return ModMenu.getConfigScreen("telsadex", parent);
		}
	}
}
