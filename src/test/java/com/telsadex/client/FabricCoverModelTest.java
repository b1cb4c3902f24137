/*
 * Renders a carpenter's slope with a stone cover, a red dye, a grass overlay and a brick chisel
 * design into a recording context. It then groups the emitted quads by sprite and checks each
 * part's tint index and blend mode, and finally checks the total quad count.
 */
package com.telsadex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.coverable.Overlay;
import com.telsadex.registry.SlopeContent;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.impl.client.RecordingRenderContext;
import net.minecraft.ClientHost;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class FabricCoverModelTest {

    @Test
    void coveredDyedOverlaidChiselledSlopeEmitsEachPartWithItsTintAndLayer() {
        class_310 client = ClientBoot.client();
        class_1937 world = ClientHost.world(client);
        class_2338 pos = new class_2338(0, 70, 0);
        world.method_8652(pos, SlopeContent.CARPENTERS_SLOPE.method_9564(), 3);
        CoverableBlockEntity block = (CoverableBlockEntity) world.method_8321(pos);
        block.setCover(CoverData.BASE, class_2246.field_10340.method_9564());
        block.setDye(CoverData.BASE, class_1767.field_7964, class_1799.field_8037);
        block.setOverlay(CoverData.BASE, Overlay.GRASS, class_1799.field_8037);
        block.setChiselDesign(CoverData.BASE, "brick");
        class_2680 state = world.method_8320(pos);

        // Collects the quads the model emits together with their material; emitted() hands them
        // back below.
        RecordingRenderContext context = new RecordingRenderContext();
        ((FabricBakedModel) client.method_1541().method_3349(state))
                .emitBlockQuads(world, state, pos, ClientBoot::random, context);
        // A TreeMap of TreeSets makes the grouping independent of emit order, and each sprite id
        // maps to the distinct "tint blendMode" strings seen for it, so repeated quads of one
        // sprite collapse into one entry.
        Map<String, Set<String>> parts = new TreeMap<>();
        context.emitted().forEach(emitted -> parts.computeIfAbsent(emitted.quad().method_35788().toString(),
                sprite -> new TreeSet<>()).add(emitted.quad().method_3359() + " " + emitted.material().blendMode()));
        // The stone cover carries the dye tint and renders solid, both grass sprites carry the
        // overlay tint with a mipped cutout, and the design is untinted (-1) and translucent.
        assertEquals(Map.of(
                "minecraft:block/stone", Set.of(CoverTint.dye(CoverData.BASE) + " SOLID"),
                "minecraft:block/grass_block_top", Set.of(CoverTint.overlay(CoverData.BASE) + " CUTOUT_MIPPED"),
                "minecraft:block/grass_block_side_overlay", Set.of(CoverTint.overlay(CoverData.BASE) + " CUTOUT_MIPPED"),
                "telsadex:block/designs/chisel/brick", Set.of("-1 TRANSLUCENT")), parts);
        // The count catches what the set comparison hides: 5 stone faces, 5 design faces and 4
        // grass faces make 14, since the bottom face has no grass.
        assertEquals(14, context.emitted().size(), "5 faces of stone, each with its design and, but the bottom, grass");
    }
}
