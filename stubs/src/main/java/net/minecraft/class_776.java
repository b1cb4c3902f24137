// Stand-in for Minecraft's BlockRenderManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class class_776 {

    private final class_1092 models;

    class_776(class_1092 models) {
        this.models = models;
    }

    /** getModel: the baked model of the state's variant. */
    public class_1087 method_3349(class_2680 state) {
        return models.getModel(modelId(state));
    }

    /** BlockModels.getModelId: the block's id with its properties as {@code name=value}, sorted by name. */
    static class_1091 modelId(class_2680 state) {
        Map<class_2769<?>, Comparable<?>> entries = state.getEntries();
        List<class_2769<?>> properties = class_2688.sortedByName(entries.keySet());
        String variant = properties.stream()
                .map(property -> property.method_11899() + "=" + property.nameOf(entries.get(property)))
                .collect(Collectors.joining(","));
        return new class_1091(class_7923.field_41175.method_10221(state.method_26204()), variant);
    }
}
