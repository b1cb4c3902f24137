/*
 * Runs a coverable flower pot block whose soil, plant and fertilizer live in a
 * FlowerPotBlockEntity, while the CONTENTS blockstate property picks the outline and collision
 * shapes. That entity keeps CONTENTS in step with the plant. Right-clicks with an item go through
 * preOnBlockActivated, which sets soil or plant on the server and reports the outcome on both
 * sides through ActionResult. Sneaking left-clicks go through preOnBlockClicked and take items
 * back out, fertilizer first, then plant, then soil. Fertilizing is split: the client asks through
 * requestEnrich, and enrich applies the item. Hammer clicks cycle the pot's design, and neighbor
 * changes remove an unsupported pot or pop off a double plant.
 */
package com.telsadex.block.flowerpot;

import com.telsadex.block.coverable.AttributeItems;
import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.coverable.Overlay;
import com.telsadex.block.coverable.Permissions;
import com.telsadex.block.design.DesignList;
import com.telsadex.config.CBConfig;
import com.mojang.serialization.MapCodec;

import java.util.function.BiPredicate;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class CarpentersFlowerPotBlock extends CoverableBlock {

    /**
     * Codec used by the codec getter below; it builds the block from its settings through the
     * constructor.
     */
    public static final MapCodec<CarpentersFlowerPotBlock> CODEC = method_54094(CarpentersFlowerPotBlock::new);

    /** Selects the outline and collision shapes. */
    public static final class_2754<PotContents> CONTENTS = class_2754.method_11850("contents", PotContents.class);

    /**
     * Each shape is built once from the matching PotGeometry box and shared by every pot.
     */
    private static final class_265 POT_SHAPE = PotGeometry.EMPTY_OUTLINE.shape();
    private static final class_265 PLANT_SHAPE = PotGeometry.PLANT_OUTLINE.shape();
    private static final class_265 SOLID_SHAPE = PotGeometry.SOLID_OUTLINE.shape();

    /** Client-side hook used when a fertilizer is applied to a potted plant; true marks the click as handled. */
    public static BiPredicate<class_1937, class_2338> requestEnrich = (level, pos) -> false;

    /**
     * The default state is an empty pot with light 0 that is not waterlogged, so a new pot starts
     * with the EMPTY shape.
     */
    public CarpentersFlowerPotBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(
            field_10647.method_11664()
                .method_11657(CONTENTS, PotContents.EMPTY)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The super call registers the inherited properties such as LIGHT and WATERLOGGED, which
        // the constructor's default state also sets; CONTENTS is added on top of them.
        super.method_9515(builder);
        builder.method_11667(CONTENTS);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FlowerPotBlockEntity(pos, state);
    }

    @Nullable
    private static FlowerPotBlockEntity pot(class_1922 level, class_2338 pos) {
        // Gives null when there is no block entity at pos or it is of another type, so every
        // caller checks for null first.
        return level.method_8321(pos) instanceof FlowerPotBlockEntity be ? be : null;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The waterlogged flag comes from the fluid at the clicked spot; returning null when the
        // state cannot stay there cancels the placement.
        class_2680 state = method_9564()
            .method_11657(WATERLOGGED, placedInWater(context));
        return state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // The pot stands only if the block below offers support at the center of its top face.
        return method_20044(level, pos.method_10074(), class_2350.field_11036);
    }

    @Override
    protected class_2680 method_9559(
        class_2680 state,
        class_2350 direction,
        class_2680 neighborState,
        class_1936 level,
        class_2338 pos,
        class_2338 neighborPos) {
        // Only a change from below can remove support, so other directions skip the check; an
        // unsupported pot turns into air and is not kept floating.
        if (direction == class_2350.field_11033 && !state.method_26184(level, pos)) return class_2246.field_10124.method_9564();
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void method_9612(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        class_2248 neighborBlock,
        class_2338 neighborPos,
        boolean movedByPiston) {
        // The inherited update runs first; the plant handling below only acts on the server, where
        // the pot's stacks are authoritative.
        super.method_9612(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        // A double plant needs the space above; pop it off as an item once that space is blocked.
        FlowerPotBlockEntity pot = pot(level, pos);
        if (!level.field_9236 && pot != null && pot.hasPlant()) {
            class_2680 plant = PotPlants.plantState(pot.getPlant());
            class_2338 above = pos.method_10084();
            // Only a double plant is checked, and only when the block above has a solid full
            // bottom face.
            if (plant != null
                && PotPlants.profile(plant) == PotPlants.Profile.DOUBLE
                && level.method_8320(above).method_26206(level, above, class_2350.field_11033)) {
                // Drop copies first, because setPlant then replaces the stored stack and also
                // clears any fertilizer.
                if (pot.isFertilized()) method_9577(level, pos, pot.getFertilizer().method_7972());
                method_9577(level, pos, pot.getPlant().method_7972());
                pot.setPlant(class_1799.field_8037);
            }
        }
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The switch covers every PotContents value, so a new value must be given a shape here.
        return switch (state.method_11654(CONTENTS)) {
            case EMPTY -> POT_SHAPE;
            case PLANT -> PLANT_SHAPE;
            case SOLID -> SOLID_SHAPE;
        };
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Only stacked plants collide; other plants leave just the pot solid.
        return state.method_11654(CONTENTS) == PotContents.SOLID ? SOLID_SHAPE : POT_SHAPE;
    }

    // ----------------------------------------------------------- interaction

    @Override
    protected boolean canCoverSide(CoverableBlockEntity be, int slot) {
        // Only the base slot takes a cover, and only while the design string is empty, meaning a
        // plain pot.
        return slot == CoverData.BASE && be.getDesign().isEmpty();
    }

    @Override
    protected boolean onHammerLeftClick(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        CoverableBlockEntity be,
        class_1657 player,
        class_2350 face) {
        // Left clicks step the design backward and run on both sides, unlike right clicks, which
        // change the design only on the server.
        setDesign(level, pos, be, DesignList.FLOWER_POT.previous(be.getDesign()));
        return true;
    }

    @Override
    protected boolean onHammerRightClick(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        CoverableBlockEntity be,
        class_1657 player,
        class_2350 face) {
        if (!level.field_9236)
            setDesign(level, pos, be, player.method_21823() ? "" : DesignList.FLOWER_POT.next(be.getDesign()));
        return true;
    }

    private void setDesign(class_1937 level, class_2338 pos, CoverableBlockEntity be, String design) {
        // Picking a design ejects an existing base cover first, because canCoverSide refuses
        // covers while a design is set; clearing the design keeps the cover.
        if (!design.isEmpty() && be.getCoverData().hasCover(CoverData.BASE)) ejectSlot(level, pos, be, CoverData.BASE);
        be.setDesign(design);
    }

    /** The soil patch can only be clicked from the top face. */
    private static boolean onSoilArea(class_2338 pos, class_2350 face, class_243 hit) {
        // Example: for a pot at x 10, z 20 hit at 10.5, 20.5 the offsets are 0.5, 0.5, inside the
        // 0.375 to 0.625 window, so the click lands on the soil.
        return face == class_2350.field_11036
            && PotGeometry.onSoil(hit.field_1352 - pos.method_10263(), hit.field_1350 - pos.method_10260());
    }

    @Override
    protected void preOnBlockActivated(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        CoverableBlockEntity be,
        class_1657 player,
        class_1268 hand,
        class_3965 hit,
        ActionResult result) {
        class_1799 stack = player.method_5998(hand);
        // Empty hands and non-pot entities are left to the inherited cover handling.
        if (stack.method_7960() || !(be instanceof FlowerPotBlockEntity pot)) return;
        // Without the required permission the pot ignores items, and the click falls through to
        // the inherited handling.
        if (!Permissions.hasElevatedPermission(be, player, false)) return;
        boolean server = !level.field_9236;

        // Fertilizer items always stop here, so they never reach the soil or plant handling. Only
        // the client acts, and only when the hook reports it handled the request.
        if (stack.method_31573(PotPlants.FERTILIZERS)) {
            if (!server && pot.hasPlant() && !pot.isFertilized() && requestEnrich.test(level, pos))
                result.setAltered().setNoSound();
            return;
        }

        CoverData data = be.getCoverData();
        boolean hasCover = data.hasCover(CoverData.BASE);
        // Decides whether the click hit the soil patch on the top face.
        boolean soilArea = onSoilArea(pos, hit.method_17780(), hit.method_17784());

        if (pot.hasSoil()) {
            // Yield to covers/overlays on clicks outside the soil/plant area.
            if (!soilArea && (!hasCover && canCoverSide(be, CoverData.BASE) && CBConfig.enableCovers
                    && AttributeItems.coverStateFor(stack, player, hand, hit) != null
                || data.overlay(CoverData.BASE) == null && CBConfig.enableOverlays && player.method_21823()
                    && Overlay.forItem(stack) != null))
                return;
            class_2680 plant = PotPlants.plantState(stack);
            // A plant is accepted only into an empty plant slot, and only for items that
            // plantState can show.
            if (!pot.hasPlant() && plant != null) {
                if (server) {
                    // The plant's facing comes from the player's yaw, stored as one of 16 steps.
                    pot.setAngle(PotGeometry.angle(player.method_36454()));
                    pot.setPlant(stack);
                }
                // The result is set on both sides so the client reports the click at once; the
                // block entity changes only on the server.
                result.setAltered().decInventory().setSoundSource(plant);
            }
        } else if (PotPlants.isSoil(stack) && (hasCover || soilArea)) {
            if (server) pot.setSoil(stack);
            result.setAltered().decInventory().setSoundSource(PotPlants.soilState(stack));
        }
    }

    @Override
    protected void preOnBlockClicked(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        CoverableBlockEntity be,
        class_1657 player,
        class_2350 face,
        ActionResult result) {
        // Only sneaking clicks take items out; other clicks fall through to the inherited
        // handling.
        if (!player.method_21823() || !(be instanceof FlowerPotBlockEntity pot)) return;
        // The method is given no hit position, so the player's reach is traced again, and the hit
        // must be on this pot.
        if (!(player.method_5745(player.method_55754(), 1f, false) instanceof class_3965 hit)
            || !hit.method_17777().equals(pos)) return;
        class_243 location = hit.method_17784();
        class_1799 drop = class_1799.field_8037;
        // Clicks above the rim take fertilizer, then the plant; lower clicks on the soil patch take the soil.
        if (location.field_1351 - pos.method_10264() > 0.3751) {
            if (pot.isFertilized()) {
                drop = pot.getFertilizer().method_7972();
                pot.setFertilizer(class_1799.field_8037);
            } else if (pot.hasPlant()) {
                drop = pot.getPlant().method_7972();
                pot.setPlant(class_1799.field_8037);
            }
        } else if (pot.hasSoil() && !pot.hasPlant() && onSoilArea(pos, hit.method_17780(), location)) {
            drop = pot.getSoil().method_7972();
            pot.setSoil(class_1799.field_8037);
        }
        if (!drop.method_7960()) {
            // The item is dropped out of the clicked face.
            method_36992(level, pos, face, drop);
            result.setAltered();
        }
    }

    /**
     * Fertilizes the plant in the pot at {@code pos} with a fertilizer from one of the player's hands.
     */
    public static void enrich(class_1937 level, class_2338 pos, class_1657 player) {
        FlowerPotBlockEntity pot = pot(level, pos);
        // Does nothing without a plant, when already fertilized, or when the pot entity is
        // missing.
        if (pot == null || !pot.hasPlant() || pot.isFertilized()) return;
        if (!Permissions.hasElevatedPermission(pot, player, false)) return;
        // The first hand holding a fertilizer is used: a one-item copy is stored, one item is used
        // up, and the search stops.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_31573(PotPlants.FERTILIZERS)) {
                pot.setFertilizer(stack);
                stack.method_57008(1, player);
                level.method_20290(1505, pos, 15);
                return;
            }
        }
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        FlowerPotBlockEntity pot = pot(level, pos);
        // Entity contact is passed on to the plant's state at the pot's position, so the plant's
        // own contact behavior still applies inside the pot.
        class_2680 plant = pot == null ? null : PotPlants.plantState(pot.getPlant());
        if (plant != null) {
            try {
                plant.method_26178(level, pos, entity);
            } catch (RuntimeException ignored) {
            } // Failures in the plant's own handler are ignored
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // After the inherited effects, display ticks are forwarded to the plant first and then the
        // soil; empty or non-block slots give null and are skipped.
        super.method_9496(state, level, pos, random);
        FlowerPotBlockEntity pot = pot(level, pos);
        if (pot == null) return;
        for (class_2680 inside : new class_2680[] { PotPlants.plantState(pot.getPlant()), PotPlants.soilState(pot.getSoil()) }) {
            if (inside != null) {
                try {
                    inside.method_26204().method_9496(inside, level, pos, random);
                } catch (RuntimeException ignored) {
                } // Failures in the contained block's own effects are ignored
            }
        }
    }

}
