/*
 * Registers a default EMI comparison for the slope item, so stacks compare by their SLOPE_KIND
 * component and each kind stays its own entry.
 */
package com.telsadex.integration.emi;

import com.telsadex.registry.SlopeContent;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.Comparison;

/** Stops EMI merging slopes that differ only by kind. */
@EmiEntrypoint
public class EmiPlugin implements dev.emi.emi.api.EmiPlugin {

    @Override
    public void register(EmiRegistry registry) {
        // Nothing is registered when the slope item is absent.
        if (SlopeContent.CARPENTERS_SLOPE_ITEM != null) {
            registry.setDefaultComparison(SlopeContent.CARPENTERS_SLOPE_ITEM,
                Comparison.compareData(stack -> stack.getItemStack().method_57824(SlopeContent.SLOPE_KIND)));
        }
    }
}
