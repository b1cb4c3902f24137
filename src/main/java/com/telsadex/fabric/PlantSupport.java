package com.telsadex.fabric;

import com.telsadex.block.coverable.CoverableBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Lets coverable blocks decide whether plants may grow on them.
 */
public final class PlantSupport {

    private PlantSupport() {}

    /**
     * Whether the coverable soil sustains the plant, or null when the soil is not coverable.
     */
    @Nullable
    public static Boolean sustains(class_2680 soil, class_1922 level, class_2338 soilPos, class_2248 plant) {
        if (soil.method_26204() instanceof CoverableBlock block) {
            // The soil is always asked about its top face. The plant type comes from the plant's
            // default state.
            return block.sustainsPlant(soil, level, soilPos, class_2350.field_11036,
                    CoverableBlock.plantTypeOf(plant.method_9564()));
        }
        // Null rather than false, so callers can tell non-coverable soil apart and apply their own
        // rule.
        return null;
    }
}
