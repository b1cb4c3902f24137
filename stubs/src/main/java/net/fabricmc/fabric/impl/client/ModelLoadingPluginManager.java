// Stand-in for Fabric API's model loading implementation: runs the registered plugins at each model load.
package net.fabricmc.fabric.impl.client;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModelLoadingPluginManager {

    private static final List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

    private ModelLoadingPluginManager() {
    }

    public static void registerPlugin(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    /**
     * One model load (called by the game's model manager when it loads models): every plugin sets up its hooks on a
     * fresh context; the result runs the after-bake listeners in order, each on the previous one's model.
     */
    public static ModelModifier.AfterBake load() {
        Event<ModelModifier.AfterBake> afterBake = EventFactory.createArrayBacked(ModelModifier.AfterBake.class,
                modifiers -> (model, context) -> {
                    for (ModelModifier.AfterBake modifier : modifiers) {
                        model = modifier.modifyModelAfterBake(model, context);
                    }
                    return model;
                });
        ModelLoadingPlugin.Context context = () -> afterBake;
        for (ModelLoadingPlugin plugin : PLUGINS) {
            plugin.onInitializeModelLoader(context);
        }
        return afterBake.invoker();
    }
}
