/*
 * Places a carpenter's tile entity on use. It builds the entity beside the clicked block along the
 * clicked face and checks it. Only when level.field_9236 is false does it set the owner,
 * optionally match neighbours, add the entity to the level and use up one item.
 */
package com.telsadex.item;

import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.entity.TileGeometry;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_5712;

/** Item that places a carpenter's tile entity against the clicked face. */
public class CarpentersTileItem extends class_1792 {

    public CarpentersTileItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_2350 face = context.method_8038();
        class_2338 pos = context.method_8037().method_10093(face);
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_1937 level = context.method_8045();
        // With a player, placement stops early when method_7343 refuses that position, face and
        // stack. With no player, this check is skipped.
        if (player != null && !player.method_7343(pos, face, stack)) {
            return class_1269.field_5814;
        }
        CarpentersTileEntity tile = new CarpentersTileEntity(level, pos, face);
        // An entity that fails method_6888 ends the use with the same result as a refused player.
        if (!tile.method_6888()) {
            return class_1269.field_5814;
        }
        if (!level.field_9236) {
            if (player != null) {
                // An owner is recorded only when a player is present.
                tile.setOwner(player.method_5667());
            }
            // Neighbour matching runs unless a player is present and method_21823 is true. The
            // edge is built from the hit point and the clicked position.
            if (player == null || !player.method_21823()) {
                tile.matchNeighbors(TileGeometry.edge(face,
                        context.method_17698().method_1020(class_243.method_24954(context.method_8037()))));
            }
            tile.method_6894();
            level.method_43275(player, class_5712.field_28738, tile.method_19538());
            level.method_8649(tile);
            // One item is taken from the stack only after the entity has been added.
            stack.method_57008(1, player);
        }
        return class_1269.method_29236(level.field_9236);
    }
}
