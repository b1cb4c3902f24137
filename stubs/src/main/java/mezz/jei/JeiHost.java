// Stand-in for JEI's Fabric start and subtype manager (19.x, 1.21.1): plain; finds the jei_mod_plugin entrypoints and answers with their interpreters.
package mezz.jei;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import org.jetbrains.annotations.Nullable;

/** The client start calls {@link #load()} once the client is up; {@link #play} gives JEI's answers for given stacks. */
public final class JeiHost {

    private static final List<IModPlugin> plugins = new ArrayList<>();
    private static final Map<class_1792, ISubtypeInterpreter<class_1799>> interpreters = new HashMap<>();

    private JeiHost() {}

    /** As JEI on Fabric: every jei_mod_plugin entrypoint registers its item subtypes; one interpreter per item. */
    public static synchronized void load() {
        plugins.clear();
        interpreters.clear();
        for (IModPlugin plugin : FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class)) {
            plugins.add(plugin);
            plugin.registerItemSubtypes((item, interpreter) -> {
                if (interpreters.putIfAbsent(item, interpreter) != null) {
                    throw new IllegalArgumentException("An interpreter is already registered for " + item);
                }
            });
        }
    }

    /** The stack's subtype data from its item's interpreter; null without an interpreter or a subtype. */
    @Nullable
    public static synchronized Object subtypeData(class_1799 stack, UidContext context) {
        ISubtypeInterpreter<class_1799> interpreter = interpreters.get(stack.method_7909());
        return interpreter == null ? null : interpreter.getSubtypeData(stack, context);
    }

    /** The stack's legacy subtype string; empty without an interpreter. */
    public static synchronized String legacySubtype(class_1799 stack, UidContext context) {
        ISubtypeInterpreter<class_1799> interpreter = interpreters.get(stack.method_7909());
        return interpreter == null ? "" : interpreter.getLegacyStringSubtypeInfo(stack, context);
    }

    /** One line with the plugins' ids, then per labelled stack its subtype data and legacy string as JEI lists it. */
    public static synchronized List<String> play(Map<String, class_1799> stacks) {
        List<String> lines = new ArrayList<>();
        lines.add("plugins: " + plugins.stream().map(IModPlugin::getPluginUid).toList());
        stacks.forEach((label, stack) -> lines.add(label + ": subtype " + subtypeData(stack, UidContext.Ingredient)
                + ", legacy \"" + legacySubtype(stack, UidContext.Ingredient) + "\""));
        return lines;
    }
}
