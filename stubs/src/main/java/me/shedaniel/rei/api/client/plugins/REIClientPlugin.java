// Stand-in for REI's REIClientPlugin (16.x, 1.21.1): plain, only the members this mod calls.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.common.entry.comparison.ItemComparatorRegistry;

public interface REIClientPlugin {

    default void registerItemComparators(ItemComparatorRegistry registry) {
    }
}
