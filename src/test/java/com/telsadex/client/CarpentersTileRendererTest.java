/*
 * Renders one tile entity through its registered renderer into a recording vertex consumer. Each
 * quad that comes out is written as one string of face, sprite, colour, alpha and light, and the
 * test then checks that the matrix stack ends where it started.
 */
package com.telsadex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.registry.TileContent;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.ClientHost;
import net.minecraft.class_1767;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_4587;
import net.minecraft.class_5617;

import org.junit.jupiter.api.Test;

class CarpentersTileRendererTest {

    @Test
    void tileIsSixQuadsOfItsDesignInItsDyeColour() {
        CarpentersTileEntity tile = new CarpentersTileEntity(ClientHost.world(ClientBoot.client()),
                new class_2338(6, 70, 0), class_2350.field_11043);
        tile.setDesign("stock_dots");
        tile.setDye(class_1767.field_7966);
        tile.setRotation(1);
        class_4587 matrices = new class_4587();
        class_4587.class_4665 top = matrices.method_23760();
        List<String> quads = new ArrayList<>();
        // Each channel is rounded from a 0 to 1 float before packing, so red 1.0, green 0.5 and
        // blue 0 give FF8000, because 127.5 rounds to 128. The light 0xF000F0 prints as F000F0.
        EntityRendererRegistry.get(TileContent.CARPENTERS_TILE).create(new class_5617.class_5618()).method_3936(tile, 0F,
                0F, matrices, layer -> (entry, quad, red, green, blue, alpha, light, overlay) -> quads.add(
                        quad.method_3358().method_15434() + " " + quad.method_35788() + String.format(
                                " %06X %.1f %X", Math.round(red * 255) << 16 | Math.round(green * 255) << 8
                                        | Math.round(blue * 255), alpha, light)), 0xF000F0);
        String blue = String.format("%06X", class_1767.field_7966.method_7790());
        // The renderer should give six quads in the order down, up, north, south, west, east, each
        // with the design sprite in the dye's colour at full alpha, even though rotation 1 is set.
        assertEquals(List.of("down", "up", "north", "south", "west", "east").stream()
                .map(face -> face + " telsadex:block/designs/tile/stock_dots " + blue + " 1.0 F000F0").toList(), quads);
        assertSame(top, matrices.method_23760(), "each push popped");
    }
}
