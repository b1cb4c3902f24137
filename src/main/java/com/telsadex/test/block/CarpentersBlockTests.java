package com.telsadex.test.block;

import com.telsadex.block.CarpentersBlockBlock;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.registry.ModContent;
import com.telsadex.test.CBGameTest;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_4516;

/**
 * Basic gameplay: a placed frame is not solid until a stone cover is applied.
 */
public class CarpentersBlockTests {

    private static final class_2338 POS = new class_2338(1, 1, 1);

    @CBGameTest
    public void stoneCoverMakesBlockSolid(class_4516 helper) {

        helper.method_35984(POS, ModContent.CARPENTERS_BLOCK);
        // A bare frame is not solid.
        helper.method_35987(POS, CarpentersBlockBlock.SOLID, false);

        CoverableBlockEntity entity = (CoverableBlockEntity) helper.method_36014(POS);
        // Slot 6 holds the base cover. A stone base is what turns SOLID true on a bare frame.
        entity.setCover(CoverData.BASE, class_2246.field_10340.method_9564());
        helper.method_35987(POS, CarpentersBlockBlock.SOLID, true);

        helper.method_36036();

    }

}
