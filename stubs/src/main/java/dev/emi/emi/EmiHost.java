// Stand-in for EMI's Fabric plugin loading and comparison defaults (1.1, 1.21.1): plain; finds the emi entrypoints.
package dev.emi.emi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.stack.Comparison;
import dev.emi.emi.api.stack.EmiStack;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;

/** The client start calls {@link #load()} once the client is up; {@link #play} gives EMI's answers for given stacks. */
public final class EmiHost {

    private static final Map<Object, Comparison> defaults = new HashMap<>();

    private EmiHost() {}

    /** As EMI on Fabric: every emi entrypoint registers; the comparisons set are kept by key. */
    public static synchronized void load() {
        defaults.clear();
        FabricLoader.getInstance().getEntrypoints("emi", EmiPlugin.class).forEach(plugin -> plugin.register(defaults::put));
    }

    /** EmiStack.isEqual: the same key, and alike by that key's default comparison. */
    public static synchronized boolean sameEntry(class_1799 a, class_1799 b) {
        EmiStack first = EmiStack.of(a);
        EmiStack second = EmiStack.of(b);
        return first.getKey().equals(second.getKey())
                && defaults.getOrDefault(first.getKey(), Comparison.DEFAULT_COMPARISON).compare(first, second);
    }

    /** Per labelled stack the labels of the given stacks EMI shows as the same entry. */
    public static synchronized List<String> play(Map<String, class_1799> stacks) {
        List<String> lines = new ArrayList<>();
        stacks.forEach((label, stack) -> lines.add(label + ": same entry as " + stacks.keySet().stream()
                .filter(other -> sameEntry(stack, stacks.get(other))).toList()));
        return lines;
    }
}
