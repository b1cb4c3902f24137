// Stand-in for REI's ItemComparatorRegistry (16.x, 1.21.1): plain, registering item comparators and asking for a stack's hash.
package me.shedaniel.rei.api.common.entry.comparison;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface ItemComparatorRegistry {

    void register(EntryComparator<class_1799> comparator, class_1792 item);

    /** The hash REI tells stacks of one item apart by: the item's comparator's, or 1 when it has none. */
    long hashOf(ComparisonContext context, class_1799 stack);
}
