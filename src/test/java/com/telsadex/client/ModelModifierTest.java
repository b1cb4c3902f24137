/*
 * Checks the after-bake hook returned by ModelLoadingPluginManager.load(). A block-state id of the
 * carpenter's slope gets its model wrapped in FabricCoverModel, and the slope's inventory id gets
 * FabricSlopeItemModel. The other two ids get the same model back. The same baked model is passed
 * every time, so only the ids decide the outcome.
 */
package com.telsadex.client;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.telsadex.TelsaDex;
import com.telsadex.fabric.client.FabricCoverModel;
import com.telsadex.fabric.client.FabricSlopeItemModel;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.impl.client.ModelLoadingPluginManager;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2246;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class ModelModifierTest {

    /**
     * A minimal context for the hook that carries just the two ids it is given.
     */
    record Baking(class_1091 topLevelId, class_2960 resourceId) implements ModelModifier.AfterBake.Context {
    }

    @Test
    void coverableBlockModelsAndTheSlopeItemModelAreWrappedAndOthersPassThrough() {
        class_1087 model = ClientBoot.client().method_1541().method_3349(class_2246.field_10340.method_9564());
        ModelModifier.AfterBake afterBake = ModelLoadingPluginManager.load();
        class_2960 slope = TelsaDex.id("carpenters_slope");
        // A variant string other than "inventory" marks a block-state model, and the wrapper must
        // hold the very model it was passed.
        FabricCoverModel block = (FabricCoverModel) afterBake.modifyModelAfterBake(model,
                new Baking(new class_1091(slope, "light=0,slope=wedge_pos_n,solid=false,waterlogged=false"), slope));
        assertSame(model, block.getWrappedModel());
        FabricSlopeItemModel item = (FabricSlopeItemModel) afterBake.modifyModelAfterBake(model,
                new Baking(new class_1091(slope, "inventory"), slope));
        assertSame(model.method_4711(), item.method_4711(), "the particle sprite of the model it wraps");
        // A vanilla id passes through. So does the mod's hammer with an "inventory" variant and a
        // null resource id, so the mod's namespace plus "inventory" is not enough to be wrapped.
        assertSame(model, afterBake.modifyModelAfterBake(model,
                new Baking(new class_1091(class_2960.method_60656("stone"), ""), class_2960.method_60656("block/stone"))));
        assertSame(model, afterBake.modifyModelAfterBake(model,
                new Baking(new class_1091(TelsaDex.id("carpenters_hammer"), "inventory"), null)));
    }
}
