/*
 * Gives ModMenu a factory that opens ConfigScreen with the values currently on disk, and passes
 * FabricConfig::save so the screen can write changes back.
 */
package com.telsadex.fabric.integration;

import com.telsadex.client.config.ConfigScreen;
import com.telsadex.fabric.config.FabricConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Registers the in-game settings screen with ModMenu. */
public class ModMenuIntegration implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> new ConfigScreen(parent, FabricConfig.values(), FabricConfig::save);
	}
}
