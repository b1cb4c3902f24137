// Stand-in for Minecraft's BakedModelManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.impl.client.ModelLoadingPluginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The block atlas and the baked top-level models. A model is baked from its JSON the first time it is asked for
 * (vanilla bakes all of them at a resource reload), then passed through Fabric API's after-bake modifiers.
 */
public class class_1092 {

    private final class_1059 blockAtlas = new class_1059();
    private final JsonModels loader = new JsonModels(blockAtlas);
    private final Map<class_1091, class_1087> models = new HashMap<>();
    private ModelModifier.AfterBake afterBake;

    class_1092() {
    }

    /** getAtlas: the block atlas; the stand-in has no other. */
    public class_1059 method_24153(class_2960 id) {
        return id.equals(class_1059.field_5275) ? blockAtlas : null;
    }

    /** A model load (vanilla: a resource reload): baked models are dropped and Fabric API's plugins set up again. */
    synchronized void reload() {
        models.clear();
        loader.clear();
        // Fabric API's hook in the model loader
        afterBake = ModelLoadingPluginManager.load();
    }

    /** getModel: the baked model of a top-level id (the missing model when no file gives it). */
    synchronized class_1087 getModel(class_1091 id) {
        if (afterBake == null) {
            reload();
        }
        class_1087 model = models.get(id);
        if (model == null) {
            model = afterBake.modifyModelAfterBake(loader.load(id), () -> id);
            models.put(id, model);
        }
        return model;
    }
}
