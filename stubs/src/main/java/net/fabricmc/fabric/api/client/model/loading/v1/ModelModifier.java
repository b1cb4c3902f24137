// Stand-in for Fabric API's ModelModifier (model loading v1): the after-bake modifier and its context.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1091;

import org.jetbrains.annotations.Nullable;

public final class ModelModifier {

    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {

        /** The model to use in place of {@code model}, which may be returned as is. */
        @Nullable
        class_1087 modifyModelAfterBake(@Nullable class_1087 model, Context context);

        interface Context {

            /** The top-level model being baked (block state variant or item inventory model). */
            @Nullable
            class_1091 topLevelId();
        }
    }
}
