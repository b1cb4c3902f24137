/*
 * Registers the door, hatch and garage door blocks, each with a block item and each behind its own
 * CBConfig flag, storing each in a static field.
 */
package com.telsadex.registry;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.door.CarpentersDoorBlock;
import com.telsadex.block.door.CarpentersGarageDoorBlock;
import com.telsadex.block.door.CarpentersHatchBlock;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

public final class DoorContent {

    /**
     * A field stays null whenever its flag is off. The three blocks are independent, so any subset
     * may exist.
     */
    public static CarpentersDoorBlock CARPENTERS_DOOR;
    public static CarpentersHatchBlock CARPENTERS_HATCH;
    public static CarpentersGarageDoorBlock CARPENTERS_GARAGE_DOOR;

    private DoorContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> consumer) {
        if (CBConfig.enableDoor) {
            // All three use the base properties with method_9632(0.2f).
            CARPENTERS_DOOR = ModContent.block(consumer, "carpenters_door", new CarpentersDoorBlock(CoverableBlock.baseProperties().method_9632(0.2f)), true);
        }

        if (CBConfig.enableHatch) {
            CARPENTERS_HATCH = ModContent.block(consumer, "carpenters_hatch", new CarpentersHatchBlock(CoverableBlock.baseProperties().method_9632(0.2f)), true);
        }

        if (CBConfig.enableGarageDoor) {
            CARPENTERS_GARAGE_DOOR = ModContent.block(consumer, "carpenters_garage_door", new CarpentersGarageDoorBlock(CoverableBlock.baseProperties().method_9632(0.2f)), true);
        }
    }

}
