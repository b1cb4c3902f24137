/*
 * Checks that the tint indices built by CoverTint lead the client's colour lookup to the right
 * source. A carpenter's block gets a grass cover, a red dye in slot 2 and a vine overlay on its
 * base, and a flower pot gets grass soil. Each index is then resolved against the position it was
 * set on. The second test gives two stacked positions the same open garage door state, dyes only
 * the lower one, and expects the upper one to report that dye.
 */
package com.telsadex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.coverable.Overlay;
import com.telsadex.block.door.CarpentersGarageDoorBlock;
import com.telsadex.block.flowerpot.FlowerPotBlockEntity;
import com.telsadex.registry.DoorContent;
import com.telsadex.registry.FlowerPotContent;
import com.telsadex.registry.ModContent;

import java.util.List;
import java.util.function.IntBinaryOperator;

import net.minecraft.ClientHost;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_324;

import org.junit.jupiter.api.Test;

class CoverTintTest {

    @Test
    void tintIndicesReachTheDyeTheOverlayTheCoverAndTheCustomProvider() {
        class_310 client = ClientBoot.client();
        class_1937 world = ClientHost.world(client);
        class_324 colors = client.method_1505();
        // The frame sits at x = 2 and the pot at x = 4, on the same y and z, so the tint helper
        // below can address either by x alone.
        class_2338 pos = new class_2338(2, 70, 0);
        world.method_8652(pos, ModContent.CARPENTERS_BLOCK.method_9564(), 3);
        CoverableBlockEntity block = (CoverableBlockEntity) world.method_8321(pos);
        block.setCover(CoverData.BASE, class_2246.field_10219.method_9564());
        // Slot 2 is dyed but slot 3 is not, which is where the -1 for CoverTint.dye(3) in the
        // expected list comes from.
        block.setDye(2, class_1767.field_7964, class_1799.field_8037);
        block.setOverlay(CoverData.BASE, Overlay.VINE, class_1799.field_8037);
        class_2338 potPos = new class_2338(4, 70, 0);
        world.method_8652(potPos, FlowerPotContent.CARPENTERS_FLOWER_POT.method_9564(), 3);
        ((FlowerPotBlockEntity) world.method_8321(potPos)).setSoil(new class_1799(class_2246.field_10219));

        // Resolves a tint index against whatever state is at (x, 70, 0), so each lookup sees the
        // block entity placed at that x.
        IntBinaryOperator tint = (x, index) -> colors.method_1697(world.method_8320(new class_2338(x, 70, 0)), world,
                new class_2338(x, 70, 0), index);
        // red's firework colour; no dye in slot 3; vine's and grass's colours (plains); a pot without a plant
        assertEquals(List.of(0xB3312C, -1, 0x77AB2F, 0x91BD59, 0x91BD59, -1), List.of(tint.applyAsInt(2,
                CoverTint.dye(2)), tint.applyAsInt(2, CoverTint.dye(3)), tint.applyAsInt(2, CoverTint.overlay(CoverData.BASE)),
                tint.applyAsInt(2, CoverTint.cover(CoverData.BASE, 0)), tint.applyAsInt(4, CoverTint.custom(0)),
                tint.applyAsInt(4, CoverTint.custom(64))));
    }

    @Test
    void anOpenGarageDoorTakesItsTintFromTheBottomPieceAsItsCovers() {
        class_310 client = ClientBoot.client();
        class_1937 world = ClientHost.world(client);
        // Both positions get the same open state, so the lookup at the upper one can only find the
        // dye through the bottom position's block entity.
        class_2680 open = DoorContent.CARPENTERS_GARAGE_DOOR.method_9564().method_11657(CarpentersGarageDoorBlock.OPEN, true);
        class_2338 bottom = new class_2338(6, 70, 0);
        world.method_8652(bottom, open, 2);
        world.method_8652(bottom.method_10084(), open, 2);
        ((CoverableBlockEntity) world.method_8321(bottom)).setDye(CoverData.BASE, class_1767.field_7964, class_1799.field_8037);
        // The lookup is made at the upper position, yet it expects the red that was set on the
        // bottom one's CoverData.BASE slot.
        assertEquals(0xB3312C, client.method_1505().method_1697(open, world, bottom.method_10084(), CoverTint.dye(CoverData.BASE)));
    }
}
