/*
 * Holds a pot's soil, plant and fertilizer as one-item stacks, plus a 4-bit plant angle in the
 * inherited block data. Each setter stores a one-item copy and calls onContentsChanged. That
 * method marks the entity dirty and, on the server, rewrites the CONTENTS property from the plant
 * and sends a block update. A setPlant call with an empty stack also clears the fertilizer. The
 * three stacks are saved under separate tags only when non-empty, and a missing tag reads back as
 * an empty stack.
 */
package com.telsadex.block.flowerpot;

import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.registry.FlowerPotContent;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/**
 * Backing store for flower pots.
 * <p>
 * <b>State layout:</b>
 * <pre>
 * blockData : lower 4 bits are the visible plant's yaw angle.
 * soil      : single soil block item.
 * plant     : single plant block item.
 * fertilizer: single fertilizer item applied to the plant.
 * </pre>
 */
public class FlowerPotBlockEntity extends CoverableBlockEntity {

    private static final String TAG_SOIL = "Soil";
    private static final String TAG_PLANT = "Plant";
    private static final String TAG_FERTILIZER = "Fertilizer";

    /**
     * The slots start empty, never null, so the checks below can test emptiness directly.
     */
    private class_1799 soil = class_1799.field_8037;
    private class_1799 plant = class_1799.field_8037;
    private class_1799 fertilizer = class_1799.field_8037;

    public FlowerPotBlockEntity(class_2338 pos, class_2680 state) {
        super(FlowerPotContent.FLOWER_POT_BLOCK_ENTITY, pos, state);
    }

    public class_1799 getSoil() { return soil; }
    public class_1799 getPlant() { return plant; }
    public class_1799 getFertilizer() { return fertilizer; }

    public boolean hasSoil() { return !soil.method_7960(); }
    public boolean hasPlant() { return !plant.method_7960(); }
    public boolean isFertilized() { return !fertilizer.method_7960(); }

    public void setSoil(class_1799 stack) {
        // Stores a copy with count 1, so the caller's stack can be used up afterward without
        // changing the pot; an empty stack stays empty.
        soil = stack.method_46651(stack.method_7960() ? 0 : 1);
        onContentsChanged();
    }

    public void setPlant(class_1799 stack) {
        plant = stack.method_46651(stack.method_7960() ? 0 : 1);
        // Removing the plant drops any fertilizer with it.
        if (plant.method_7960()) fertilizer = class_1799.field_8037;
        onContentsChanged();
    }

    public void setFertilizer(class_1799 stack) {
        fertilizer = stack.method_46651(stack.method_7960() ? 0 : 1);
        onContentsChanged();
    }

    /** Yaw of the visible plant, quantized to 16 steps. */
    public int getAngle() {
        // Only the low four bits are read, giving 0 to 15.
        return getBlockData() & 0xF;
    }

    public void setAngle(int angle) {
        // Masks to four bits, so 17 is stored as 1; this replaces the whole block data value.
        setBlockData(angle & 0xF);
    }

    /** Marks the entity dirty and, on the server, syncs CONTENTS and notifies listeners. */
    private void onContentsChanged() {
        method_5431();
        // Clients and entities not yet in a level only get marked dirty.
        if (field_11863 == null || field_11863.field_9236) return;
        class_2680 state = method_11010();
        if (state.method_28498(CarpentersFlowerPotBlock.CONTENTS)) {
            class_2680 updated = state.method_11657(CarpentersFlowerPotBlock.CONTENTS, PotPlants.contents(plant));
            // The block is rewritten with flags 3 only when the CONTENTS value actually differs.
            if (updated != state) {
                field_11863.method_8652(field_11867, updated, 3);
                state = updated;
            }
        }
        // Listeners are told in every case, so a change that keeps CONTENTS still reaches clients.
        field_11863.method_8413(field_11867, state, state, 2);
    }

    // ---------------------------------------------------------------- items

    @Override
    public List<class_1799> getAttributeDrops() {
        List<class_1799> drops = super.getAttributeDrops();
        // Copies are added in fertilizer, plant, soil order after the inherited drops.
        for (class_1799 stack : new class_1799[] { fertilizer, plant, soil })
            if (!stack.method_7960()) drops.add(stack.method_7972());
        return drops;
    }

    @Override
    public void method_5448() {
        // The three slots are emptied before the inherited clear runs.
        soil = class_1799.field_8037;
        plant = class_1799.field_8037;
        fertilizer = class_1799.field_8037;
        super.method_5448();
    }

    // ------------------------------------------------------------------- NBT

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        if (!soil.method_7960()) tag.method_10566(TAG_SOIL, soil.method_57358(registries));
        if (!plant.method_7960()) tag.method_10566(TAG_PLANT, plant.method_57358(registries));
        if (!fertilizer.method_7960()) tag.method_10566(TAG_FERTILIZER, fertilizer.method_57358(registries));
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        // A missing tag yields an empty compound, which decodes to an empty stack, so empty slots
        // skipped on save come back empty.
        soil = class_1799.method_57359(registries, tag.method_10562(TAG_SOIL));
        plant = class_1799.method_57359(registries, tag.method_10562(TAG_PLANT));
        fertilizer = class_1799.method_57359(registries, tag.method_10562(TAG_FERTILIZER));
        super.method_11014(tag, registries);
    }
}
