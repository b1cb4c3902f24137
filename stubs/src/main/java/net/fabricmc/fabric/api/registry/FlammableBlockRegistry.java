// Stand-in for Fabric API's FlammableBlockRegistry: burn and spread chances of blocks, falling back to vanilla fire's values.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.impl.content.registry.FlammableBlockRegistryImpl;
import net.minecraft.class_2248;

public interface FlammableBlockRegistry {

    /** The registry of the ordinary fire block. */
    static FlammableBlockRegistry getDefaultInstance() {
        return FlammableBlockRegistryImpl.DEFAULT;
    }

    /** The added entry, else vanilla fire's values for the block (0 and 0 when it does not burn). */
    Entry get(class_2248 block);

    void add(class_2248 block, int burnChance, int spreadChance);

    final class Entry {

        private final int burnChance;
        private final int spreadChance;

        public Entry(int burnChance, int spreadChance) {
            this.burnChance = burnChance;
            this.spreadChance = spreadChance;
        }

        public int getBurnChance() {
            return burnChance;
        }

        public int getSpreadChance() {
            return spreadChance;
        }
    }
}
