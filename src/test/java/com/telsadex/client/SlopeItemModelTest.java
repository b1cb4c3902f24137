/*
 * Renders the slope item model for a stack of each slope kind into a recording context. Each
 * emitted quad becomes a string of its cull face and quad contents, so two kinds give equal lists
 * only if they emit the same quads. The test also checks that a stack without a kind draws like
 * the wedge. It then checks that the wrapped SlopeItemModel resolves a stack and its copy to the
 * same object.
 */
package com.telsadex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.telsadex.block.slope.SlopeItem;
import com.telsadex.block.slope.SlopeKind;
import com.telsadex.client.frame.SlopeItemModel;
import com.telsadex.fabric.client.FabricSlopeItemModel;
import com.telsadex.registry.SlopeContent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.impl.client.RecordingRenderContext;
import net.minecraft.ClientHost;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class SlopeItemModelTest {

    @Test
    void eachKindShowsItsOwnQuadsAndAStackWithoutKindTheWedge() {
        class_310 client = ClientBoot.client();
        FabricSlopeItemModel model = (FabricSlopeItemModel) ClientHost.itemModel(client,
                new class_1799(SlopeContent.CARPENTERS_SLOPE_ITEM));
        // A set of lists: if two kinds emitted identical quads, they would merge into one entry
        // and the size check would fail.
        Set<List<String>> shapes = new HashSet<>();
        for (SlopeKind kind : SlopeKind.values()) {
            shapes.add(quads(model, SlopeItem.stack(SlopeContent.CARPENTERS_SLOPE, kind)));
        }
        assertEquals(SlopeKind.values().length, shapes.size(), "each kind its own quads");
        assertEquals(quads(model, SlopeItem.stack(SlopeContent.CARPENTERS_SLOPE, SlopeKind.WEDGE)),
                quads(model, new class_1799(SlopeContent.CARPENTERS_SLOPE_ITEM)));
        SlopeItemModel slopes = (SlopeItemModel) model.getWrappedModel();
        class_1799 prism = SlopeItem.stack(SlopeContent.CARPENTERS_SLOPE, SlopeKind.PRISM);
        // assertSame rather than assertEquals, so resolving a copy of the stack must give back the
        // very same object, not merely an equal one.
        assertSame(slopes.resolve(prism), slopes.resolve(prism.method_7972()));
    }

    private static List<String> quads(FabricSlopeItemModel model, class_1799 stack) {
        // A fresh context for each call, so each list holds only this stack's quads;
        // ClientBoot.random seeds with 42, so any random choice the model makes repeats between
        // calls.
        RecordingRenderContext context = new RecordingRenderContext();
        model.emitItemQuads(stack, ClientBoot::random, context);
        return context.emitted().stream().map(emitted -> emitted.cullFace() + " " + emitted.quad().method_35788()
                + Arrays.toString(emitted.quad().method_3357())).toList();
    }
}
