/*
 * Adapts the shared SlopeItemModel to NeoForge's BakedModelWrapper. Rendering is delegated to it,
 * and the item overrides are replaced so the model used for a stack is whatever slopes.resolve
 * returns for that stack.
 */
package com.telsadex.neoforge.client;

import com.telsadex.client.frame.SlopeItemModel;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.model.BakedModelWrapper;

import org.jetbrains.annotations.Nullable;

/** NeoForge seam over the shared {@link SlopeItemModel} core. */
public class NeoForgeSlopeItemModel extends BakedModelWrapper<SlopeItemModel> {
    private final ItemOverrides overrides;
    public NeoForgeSlopeItemModel(SlopeItemModel slopes) {
        super(slopes);
        // The override ignores the model, level, entity and seed arguments and resolves from the
        // stack alone.
        this.overrides = new ItemOverrides() {
            @Override public BakedModel resolve(BakedModel model, ItemStack stack,
                    @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
                return slopes.resolve(stack);
            }
        };
    }
    @Override public ItemOverrides getOverrides() { return overrides; }
}
