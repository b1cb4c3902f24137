// Stand-in for Minecraft's BlockColors (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The colour provider of each tinted block. */
public class class_324 {

    /**
     * The stand-in world has no biomes: plains' grass and foliage colours stand for every position, as vanilla's
     * biome colours would give them there.
     */
    private static final int GRASS = 0x91BD59;
    private static final int FOLIAGE = 0x77AB2F;

    private final Map<class_2248, class_322> providers = new ConcurrentHashMap<>();

    private class_324() {
    }

    /** BlockColors.create: vanilla's providers for its tinted blocks, then those the mods gave Fabric API. */
    static class_324 create() {
        class_324 colors = new class_324();
        colors.register((state, world, pos, tint) -> GRASS, class_2246.field_10219, class_2246.field_10424);
        colors.register((state, world, pos, tint) -> FOLIAGE, class_2246.field_10597);
        // Fabric API's hook in BlockColors.create
        ColorProviderRegistry.BLOCK.initialize((block, provider) -> colors.register(provider, block));
        return colors;
    }

    /** getColor: the block's provider asked, or -1 for a block without one. */
    public int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
        class_322 provider = providers.get(state.method_26204());
        return provider == null ? -1 : provider.getColor(state, world, pos, tintIndex);
    }

    /** registerColorProvider */
    void register(class_322 provider, class_2248... blocks) {
        for (class_2248 block : blocks) {
            providers.put(block, provider);
        }
    }
}
