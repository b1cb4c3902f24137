package com.telsadex.block.flowerpot;

import com.telsadex.TelsaDex;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2266;
import net.minecraft.class_2320;
import net.minecraft.class_2343;
import net.minecraft.class_2523;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Classifies whatever item sits in a pot.
 */
public final class PotPlants {

    private PotPlants() {}

    /**
     * Block tags the pot reads.
     */
    public static final class_6862<class_2248> PLANTS = class_6862.method_40092(
        class_7924.field_41254, TelsaDex.id("flower_pot_plants"));
    public static final class_6862<class_2248> SOILS = class_6862.method_40092(
        class_7924.field_41254, TelsaDex.id("flower_pot_soils"));
    /**
     * Plants shown at full size.
     */
    public static final class_6862<class_2248> FULL_SIZE = class_6862.method_40092(
        class_7924.field_41254, TelsaDex.id("flower_pot_full_size"));

    /**
     * Items accepted as fertilizer.
     */
    public static final class_6862<class_1792> FERTILIZERS = class_6862.method_40092(
        class_7924.field_41197, TelsaDex.id("fertilizers"));

    /**
     * How a plant is placed in the pot.
     */
    public enum Profile {
        /**
         * Shown reduced in size.
         */
        REDUCED,
        /**
         * Shown at full size.
         */
        FULL,
        /**
         * A two-block plant.
         */
        DOUBLE,
        /**
         * Stacked above the soil; the pot gets a solid collision shape.
         */
        STACKED
    }

    @Nullable
    private static class_2248 blockOf(class_1799 stack) {
        // Items that do not place a block yield null, so they are never soil or plants.
        return stack.method_7909() instanceof class_1747 blockItem ? blockItem.method_7711() : null;
    }

    /**
     * Whether {@code stack} belongs in the soil slot. Waterloggable blocks are rejected.
     */
    public static boolean isSoil(class_1799 stack) {
        class_2248 block = blockOf(stack);
        return block != null
            && !(block instanceof class_2343)
            && block.method_9564().method_26164(SOILS);
    }

    /**
     * Whether {@code stack} is any plant the pot agrees to hold.
     */
    public static boolean isPlant(class_1799 stack) {
        class_2248 block = blockOf(stack);
        return block != null && isPlant(block);
    }

    private static boolean isPlant(class_2248 block) {
        // Waterloggable blocks are rejected even when they carry one of the plant tags.
        if (block instanceof class_2343) return false;
        return block instanceof class_2261
            || block instanceof class_2266
            || block instanceof class_2523
            || block.method_9564().method_26164(PLANTS)
            || block.method_9564().method_26164(class_3481.field_15503);
    }

    /**
     * The blockstate of the plant, or {@code null} for items the pot cannot show.
     * <p>
     * Any {@code age} property is set to its maximum so the plant shows fully grown.
     */
    @Nullable
    public static class_2680 plantState(class_1799 stack) {
        class_2248 block = blockOf(stack);
        if (block == null || !isPlant(block)) return null;
        class_2680 state = block.method_9564();
        for (class_2769<?> property : state.method_28501()) {
            // Only an integer property named exactly "age" is raised. An empty value set falls
            // back to 0.
            if (property instanceof class_2758 age && property.method_11899().equals("age"))
                state = state.method_11657(age, age.method_11898().stream().max(Integer::compare).orElse(0));
        }
        return state;
    }

    /**
     * The blockstate of the soil, or {@code null}.
     */
    @Nullable
    public static class_2680 soilState(class_1799 stack) {
        class_2248 block = blockOf(stack);
        // Unlike isSoil, there is no tag check: any block item yields its default state.
        return block == null ? null : block.method_9564();
    }

    /**
     * How {@code plant} should be placed within the pot.
     */
    public static Profile profile(class_2680 plant) {
        // The STACKED checks come before the DOUBLE check, so a block matching both is stacked.
        if (plant.method_26164(class_3481.field_15503) || plant.method_26204() instanceof class_2266) return Profile.STACKED;
        if (plant.method_26204() instanceof class_2320) return Profile.DOUBLE;
        return plant.method_26164(FULL_SIZE) ? Profile.FULL : Profile.REDUCED;
    }

    /**
     * The {@link PotContents} value for a pot holding {@code plant}.
     */
    public static PotContents contents(class_1799 plant) {
        class_2680 state = plantState(plant);
        // Items that plantState rejects count as an empty pot.
        if (state == null) return PotContents.EMPTY;
        return profile(state) == Profile.STACKED ? PotContents.SOLID : PotContents.PLANT;
    }
}
