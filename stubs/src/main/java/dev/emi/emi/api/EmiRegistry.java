// Stand-in for EMI's EmiRegistry (1.1, 1.21.1): plain, only the members this mod calls.
package dev.emi.emi.api;

import dev.emi.emi.api.stack.Comparison;

public interface EmiRegistry {

    /** How the stacks of {@code key} (an item) compare unless a stack says otherwise. */
    void setDefaultComparison(Object key, Comparison comparison);
}
