/*
 * Registers an REI item comparator, so slope stacks are told apart by their kind.
 */
package com.telsadex.integration.rei;

import com.telsadex.block.slope.SlopeItem;
import com.telsadex.registry.SlopeContent;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.common.entry.comparison.ItemComparatorRegistry;

/** Keeps REI from collapsing slopes that differ only by kind. */
public class ReiPlugin implements REIClientPlugin {

    @Override
    public void registerItemComparators(ItemComparatorRegistry registry) {
        if (SlopeContent.CARPENTERS_SLOPE_ITEM != null) {
            // The comparator value is the kind's ordinal plus one: ordinal 0 gives 1 and ordinal 2
            // gives 3, one value per kind.
            registry.register(
                (ctx, stack) -> SlopeItem.kind(stack).ordinal() + 1L,
                SlopeContent.CARPENTERS_SLOPE_ITEM);
        }
    }
}
