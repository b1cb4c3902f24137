/*
 * Registers the Carpenter's Tile as an entity type and as an item. Both steps are guarded only by
 * CBConfig.enableTile. The item step does not read CARPENTERS_TILE, so registration order does not
 * gate whether the item appears.
 */
package com.telsadex.registry;

import com.telsadex.TelsaDex;
import com.telsadex.config.CBConfig;
import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.item.CarpentersTileItem;

import java.util.function.BiConsumer;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2960;

/** Registers the Carpenter's Tile entity and its item. */
public final class TileContent {

    public static class_1299<CarpentersTileEntity> CARPENTERS_TILE;
    public static class_1792 CARPENTERS_TILE_ITEM;

    private TileContent() {}

    public static void registerEntityTypes(
            BiConsumer<class_2960, class_1299<?>> register) {
        if (CBConfig.enableTile) {
            // One id serves as both the registry key and the string given to method_5905, so the
            // two always match.
            class_2960 id = TelsaDex.id("carpenters_tile");
            CARPENTERS_TILE = class_1299.class_1300
                    .<CarpentersTileEntity>method_5903(CarpentersTileEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_55687(0.0f)
                    .method_27299(10)
                    .method_27300(Integer.MAX_VALUE)
                    .method_5905(id.toString());
            register.accept(id, CARPENTERS_TILE);
        }
    }

    public static void registerItems(
            BiConsumer<class_2960, class_1792> register) {
        // Tests the config flag rather than CARPENTERS_TILE, so the item is registered whenever
        // the flag is on, even if registerEntityTypes never ran.
        if (CBConfig.enableTile) {
            CARPENTERS_TILE_ITEM = ModContent.item(register, "carpenters_tile",
                    new CarpentersTileItem(new class_1792.class_1793()));
        }
    }
}
