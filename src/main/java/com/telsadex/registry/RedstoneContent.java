/*
 * Registers the button, lever, pressure plate and daylight sensor blocks, each with a block item
 * and each gated by its own CBConfig flag. Results land in static fields that remain null for
 * disabled blocks.
 */
package com.telsadex.registry;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.redstone.CarpentersButtonBlock;
import com.telsadex.block.redstone.CarpentersDaylightSensorBlock;
import com.telsadex.block.redstone.CarpentersLeverBlock;
import com.telsadex.block.redstone.CarpentersPressurePlateBlock;
import com.telsadex.config.CBConfig;

import java.util.function.BiConsumer;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

public final class RedstoneContent {

    /**
     * Any field may be null, so code using one must check the matching flag or null first.
     */
    public static CarpentersButtonBlock CARPENTERS_BUTTON;
    public static CarpentersLeverBlock CARPENTERS_LEVER;
    public static CarpentersPressurePlateBlock CARPENTERS_PRESSURE_PLATE;
    public static CarpentersDaylightSensorBlock CARPENTERS_DAYLIGHT_SENSOR;

    private RedstoneContent() {}

    public static void registerBlocks(BiConsumer<class_2960, class_2248> consumer) {
        if (CBConfig.enableButton) {
            // Button, lever and pressure plate share the same settings: the base properties with
            // method_9634() and method_9632(0.5f).
            CARPENTERS_BUTTON = ModContent.block(consumer, "carpenters_button", new CarpentersButtonBlock(CoverableBlock.baseProperties().method_9634().method_9632(0.5f)), true);
        }

        if (CBConfig.enableLever) {
            CARPENTERS_LEVER = ModContent.block(consumer, "carpenters_lever", new CarpentersLeverBlock(CoverableBlock.baseProperties().method_9634().method_9632(0.5f)), true);
        }

        if (CBConfig.enablePressurePlate) {
            CARPENTERS_PRESSURE_PLATE = ModContent.block(consumer, "carpenters_pressure_plate", new CarpentersPressurePlateBlock(CoverableBlock.baseProperties().method_9634().method_9632(0.5f)), true);
        }

        if (CBConfig.enableDaylightSensor) {
            // The daylight sensor differs: it skips method_9634() and uses method_9632(0.2f).
            CARPENTERS_DAYLIGHT_SENSOR = ModContent.block(consumer, "carpenters_daylight_sensor", new CarpentersDaylightSensorBlock(CoverableBlock.baseProperties().method_9632(0.2f)), true);
        }
    }

}
