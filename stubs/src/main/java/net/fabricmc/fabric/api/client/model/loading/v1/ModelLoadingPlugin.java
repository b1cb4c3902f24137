// Stand-in for Fabric API's ModelLoadingPlugin (model loading v1): set up anew on every model load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.impl.client.ModelLoadingPluginManager;

@FunctionalInterface
public interface ModelLoadingPlugin {

    /** Plugins are called at each model load, from then on. */
    static void register(ModelLoadingPlugin plugin) {
        ModelLoadingPluginManager.registerPlugin(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    /** What a plugin can hook into during one model load. */
    interface Context {

        /** Called for every top-level model once it is baked; a listener may return another model. */
        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
