// Stand-in for REI's Fabric plugin loading and item comparator registry (16.x, 1.21.1): plain; finds the rei_client entrypoints.
package me.shedaniel.rei;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.common.entry.comparison.ComparisonContext;
import me.shedaniel.rei.api.common.entry.comparison.EntryComparator;
import me.shedaniel.rei.api.common.entry.comparison.ItemComparatorRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/** The client start calls {@link #load()} once the client is up; {@link #play} gives REI's answers for given stacks. */
public final class ReiHost {

    private static final Map<class_1792, EntryComparator<class_1799>> comparators = new HashMap<>();

    /** The registry every rei_client plugin registers its item comparators with. */
    public static final ItemComparatorRegistry ITEM_COMPARATORS = new ItemComparatorRegistry() {

        @Override
        public void register(EntryComparator<class_1799> comparator, class_1792 item) {
            comparators.put(item, comparator);
        }

        @Override
        public long hashOf(ComparisonContext context, class_1799 stack) {
            EntryComparator<class_1799> comparator = comparators.get(stack.method_7909());
            return comparator == null ? 1L : comparator.hash(context, stack);
        }
    };

    private ReiHost() {}

    /** As REI on Fabric: every rei_client entrypoint registers its item comparators. */
    public static synchronized void load() {
        comparators.clear();
        FabricLoader.getInstance().getEntrypoints("rei_client", REIClientPlugin.class)
                .forEach(plugin -> plugin.registerItemComparators(ITEM_COMPARATORS));
    }

    /** Per labelled stack its exact hash; stacks of one item with equal hashes are one REI entry. */
    public static synchronized List<String> play(Map<String, class_1799> stacks) {
        List<String> lines = new ArrayList<>();
        stacks.forEach((label, stack) -> lines.add(label + ": hash "
                + ITEM_COMPARATORS.hashOf(ComparisonContext.EXACT, stack)));
        return lines;
    }
}
