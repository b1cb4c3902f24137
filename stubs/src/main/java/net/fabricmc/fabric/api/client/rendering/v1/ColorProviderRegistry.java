// Stand-in for Fabric API's ColorProviderRegistry (client rendering v1): colour providers for blocks, given to the game's BlockColors.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_2248;
import net.minecraft.class_322;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public final class ColorProviderRegistry<T, P> {

    public static final ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>();

    private final Map<T, P> providers = new LinkedHashMap<>();
    private BiConsumer<T, P> colorMap;

    private ColorProviderRegistry() {
    }

    /** Registered now, and given to the game's colour map when it exists (at once if it already does). */
    @SafeVarargs
    public final synchronized void register(P provider, T... objects) {
        for (T object : objects) {
            providers.put(object, provider);
            if (colorMap != null) {
                colorMap.accept(object, provider);
            }
        }
    }

    /** The game's colour map is created: every provider so far goes into it, and later ones follow. */
    public synchronized void initialize(BiConsumer<T, P> colorMap) {
        this.colorMap = colorMap;
        providers.forEach(colorMap);
    }
}
