/*
 * Hammer tool item: each hammer use damages the item in the given hand through
 * CoverableBlock.damageItem.
 */
package com.telsadex.item;

import com.telsadex.api.ICarpentersHammer;
import com.telsadex.block.coverable.CoverableBlock;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;

public class CarpentersHammerItem extends class_1792 implements ICarpentersHammer {

    public CarpentersHammerItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void onHammerUse(class_1937 level, class_1657 player, class_1268 hand) {
        CoverableBlock.damageItem(player, hand);
    }

    @Override
    public boolean canUseHammer(class_1937 level, class_1657 player) {
        // Use is allowed in every level and for every player, and neither argument is checked.
        return true;
    }
}
