// Stand-in for Fabric API's FlammableBlockRegistryImpl: added entries first, then vanilla fire's own table.
package net.fabricmc.fabric.impl.content.registry;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_2246;
import net.minecraft.class_2248;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlammableBlockRegistryImpl implements FlammableBlockRegistry {

    public static final FlammableBlockRegistryImpl DEFAULT = new FlammableBlockRegistryImpl();

    private static final Entry NOT_FLAMMABLE = new Entry(0, 0);

    private final Map<class_2248, Entry> added = new ConcurrentHashMap<>();
    private Map<class_2248, Entry> vanilla;

    private FlammableBlockRegistryImpl() {}

    /** Vanilla FireBlock's values (burn, spread) for the vanilla blocks the stand-in has that burn. */
    private synchronized Map<class_2248, Entry> vanilla() {
        if (vanilla == null) {
            vanilla = Map.of(
                    class_2246.field_10446, new Entry(30, 60), // white wool
                    class_2246.field_10161, new Entry(5, 20), // oak planks
                    class_2246.field_9975, new Entry(5, 20), // spruce planks
                    class_2246.field_10431, new Entry(5, 5), // oak log
                    class_2246.field_10519, new Entry(5, 5)); // stripped oak log
        }
        return vanilla;
    }

    @Override
    public Entry get(class_2248 block) {
        Entry entry = added.get(block);
        return entry != null ? entry : vanilla().getOrDefault(block, NOT_FLAMMABLE);
    }

    @Override
    public void add(class_2248 block, int burnChance, int spreadChance) {
        added.put(block, new Entry(burnChance, spreadChance));
    }
}
