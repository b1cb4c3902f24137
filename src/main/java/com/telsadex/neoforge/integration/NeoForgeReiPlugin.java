package com.telsadex.neoforge.integration;

import com.telsadex.integration.rei.ReiPlugin;

import me.shedaniel.rei.forge.REIPluginClient;

/**
 * NeoForge REI client-plugin entrypoint. This class only needs to exist and be
 * annotated - the shared {@link ReiPlugin} carries the logic.
 */
@REIPluginClient
public class NeoForgeReiPlugin extends ReiPlugin {
}
