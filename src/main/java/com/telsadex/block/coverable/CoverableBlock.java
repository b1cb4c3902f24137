package com.telsadex.block.coverable;

import com.telsadex.api.ICarpentersChisel;
import com.telsadex.api.ICarpentersHammer;
import com.telsadex.config.CBConfig;
import com.telsadex.platform.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2266;
import net.minecraft.class_2302;
import net.minecraft.class_2311;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2420;
import net.minecraft.class_2421;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2523;
import net.minecraft.class_2553;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2766;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3489;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3620;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.minecraft.class_5953;
import net.minecraft.class_5955;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for blocks that can be covered in materials.
 *
 * <p>Covers, overlays, dyes, chisel designs and ownership live in a {@link CoverableBlockEntity}. Slots
 * {@code 0}-{@code 5} are the per-face covers, slot {@code 6} is the base cover.
 */
public abstract class CoverableBlock extends class_2237 implements class_3737 {

    /** Block light: {@code 15} when illuminated, else the strongest light emission among the covers. */
    public static final class_2758 LIGHT = class_2758.method_11867("light", 0, 15);

    /** The vanilla waterlogged property. */
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Per-random-tick chance that copper covers age. It is compared against a float drawn from [0,
     * 1), so a roll below this value ages them.
     */
    private static final float COPPER_AGING_CHANCE = 0.05688889F;

    /** Flammability reported when no non-coverable cover decides it. */
    public static final int FRAME_FLAMMABILITY = 20;

    /** Fire-spread speed reported when no non-coverable cover decides it. */
    public static final int FRAME_FIRE_SPREAD = 5;

    protected CoverableBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Shared base properties for all carpentry blocks; light emission follows {@link #LIGHT}.
     */
    public static class_4970.class_2251 baseProperties() {
        // The light function checks for LIGHT first, so a state without the property emits 0
        // instead of failing.
        return class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15996)
                .method_51368(class_2766.field_12651)
                .method_9632(1.5F)
                .method_9626(class_2498.field_11547)
                .method_50013()
                .method_9631(state -> state.method_28498(LIGHT) ? state.method_11654(LIGHT) : 0);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every state must carry both properties: method_9545 and method_9559 read WATERLOGGED
        // without checking. Subclasses that add properties have to keep these two.
        builder.method_11667(LIGHT, WATERLOGGED);
    }

    /**
     * Whether the placement {@code context} targets a water position.
     */
    protected static boolean placedInWater(class_1750 context) {
        // Only field_15910 counts; any other fluid at the position gives false.
        return context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910;
    }

    /**
     * Reports a water source when {@link #WATERLOGGED} is {@code true}, else defers to the default fluid.
     */
    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * When {@link #WATERLOGGED} is {@code true}, schedules a water tick before the default shape update.
     */
    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // The water tick is scheduled before the shape update so a waterlogged block keeps its
            // water flowing.
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * Creates the empty {@link CoverableBlockEntity} backing this block.
     */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CoverableBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(final class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Fetches the {@link CoverableBlockEntity} at {@code pos}, or {@code null} for non-covered blocks.
     */
    @Nullable
    public static CoverableBlockEntity blockEntity(class_1922 level, class_2338 pos) {
        return level.method_8321(pos) instanceof CoverableBlockEntity be ? be : null;
    }

    /**
     * The base cover (slot {@code 6}), or {@code null} for non-covered / blank blocks.
     */
    @Nullable
    protected static class_2680 baseCover(class_1922 level, class_2338 pos) {
        CoverableBlockEntity be = blockEntity(level, pos);
        return be == null ? null : be.getCoverData().cover(CoverData.BASE);
    }

    /**
     * Whether this block accepts a cover in {@code slot}. Only the base slot is accepted by default; subclasses
     * may also allow face slots.
     */
    protected boolean canCoverSide(CoverableBlockEntity be, int slot) {
        return slot == CoverData.BASE;
    }

    /** Whether {@code slot} can be covered at all (base slot always; the six face slots only when {@link CBConfig#enableSideCovers}). */
    private boolean canCover(CoverableBlockEntity be, int slot) {
        // The config gate is checked before the subclass hook, so face slots stay refused while
        // side covers are disabled, whatever canCoverSide returns.
        return (slot == CoverData.BASE || CBConfig.enableSideCovers) && canCoverSide(be, slot);
    }

    // ------------------------------------------------------------------ hammer / activation hooks

    /**
     * Subclass hammer left-click hook; default returns {@code false} (not handled).
     */
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {
        return false;
    }

    /**
     * Subclass hammer right-click hook; default returns {@code false} (not handled).
     */
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face) {
        return false;
    }

    /** Pre-hammer-click hook; subclasses may mark the result altered. Default no-op. */
    protected void preOnBlockClicked(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face, ActionResult result) {
    }

    /** Pre-interaction hook; subclasses may mark the result altered. Default no-op. */
    protected void preOnBlockActivated(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_1268 hand, class_3965 hit, ActionResult result) {
    }

    /** Post-interaction hook, run when nothing was altered. Default no-op. */
    protected void postOnBlockActivated(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_1268 hand, class_3965 hit, ActionResult result) {
    }

    /** Whether {@code player} may interact with the block; default allows. */
    protected boolean canPlayerActivate(CoverableBlockEntity be, class_1657 player) {
        return true;
    }

    /** Block entity to operate on for activation; default identity. */
    protected CoverableBlockEntity getBlockEntityForActivation(CoverableBlockEntity be) {
        return be;
    }

    /**
     * Client-side attribute-change notification; default no-op.
     */
    public void onClientAttributesChanged(class_1937 level, class_2338 pos, class_2680 state) {
    }

    /** Chance an interaction damages the held tool; default always damages. */
    protected double toolDamageChance() {
        return 1.0D;
    }

    /**
     * The {@link #LIGHT} state derived from {@code data}: {@code 15} when illuminated, else the strongest light
     * emission among the covers.
     */
    public class_2680 stateForCovers(class_2680 state, CoverData data) {
        int light = 0;
        // Illumination overrides the covers entirely. Otherwise, covers emitting 0 and 7 give
        // LIGHT 7, and no covers give 0.
        if (CBConfig.enableIllumination && data.isIlluminated()) {
            light = 15;
        } else {
            for (int slot = 0; slot < CoverData.SLOTS; ++slot) {
                class_2680 cover = data.cover(slot);
                if (cover != null) {
                    light = Math.max(light, cover.method_26213());
                }
            }
        }
        // States without LIGHT are returned unchanged.
        return state.method_28498(LIGHT) ? state.method_11657(LIGHT, light) : state;
    }

    // ------------------------------------------------------------------ interaction (cover apply / mutate, placement)

    /**
     * Right-click handling. Builds an {@link ActionResult} via the {@code pre*}/{@code post*} hooks, applies the
     * held item as cover/overlay/dye/illuminator, then commits sound, tool damage and item consumption on the
     * server.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // A missing block entity or a refused player passes the click on untouched.
        CoverableBlockEntity be = blockEntity(level, pos);
        if (be == null || !canPlayerActivate(be, player)) {
            return class_1269.field_5811;
        }

        be = getBlockEntityForActivation(be);
        boolean server = !level.field_9236;
        ActionResult result = new ActionResult();

        preOnBlockActivated(state, level, pos, be, player, hand, hit, result);

        // Items are applied only when no pre-hook has already altered the result and the player
        // passes the elevated-permission check.
        if (!result.altered && Permissions.hasElevatedPermission(be, player, false)) {
            class_1799 stack = player.method_5998(hand);
            if (!stack.method_7960()) {
                applyHeldItem(state, level, pos, be, player, hand, hit, stack, server, result);
            }
        }

        // The post-hook runs only for unaltered clicks. The sound fallback and tool damage apply
        // only to altered clicks on the server.
        if (!result.altered) {
            postOnBlockActivated(state, level, pos, be, player, hand, hit, result);
        } else if (server) {
            if (result.soundSource == null) {
                class_2680 base = be.getCoverData().cover(CoverData.BASE);
                // Without an explicit source, the base cover's sound is used, falling back to this
                // block's own state.
                result.soundSource = base == null ? state : base;
            }
            // Damage the held tool with the configured chance.
            if (level.field_9229.method_43057() <= toolDamageChance()) {
                damageTool(level, player, hand);
            }
        }

        if (server && result.altered && result.playSound && result.soundSource != null) {
            playPlaceSound(level, be.method_11016(), result.soundSource);
        }

        if (server && result.decInventory) {
            // Consumes one item from the hand on the server only, after all other effects.
            player.method_5998(hand).method_57008(1, player);
        }

        // An unaltered click returns field_5811. Any altered click returns the side-dependent
        // result from method_29236.
        return result.altered ? class_1269.method_29236(level.field_9236) : class_1269.field_5811;
    }

    /**
     * Held-item logic: hammer, chisel, cover modification, cover placement, then (sneaking) illuminator, overlay
     * or dye.
     */
    private void applyHeldItem(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_1268 hand, class_3965 hit, class_1799 stack, boolean server, ActionResult result) {
        CoverData data = be.getCoverData();
        class_2350 face = hit.method_17780();
        int faceSlot = face.method_10146();
        // Base slot unless the clicked face already has its own cover.
        int slot = data.hasCover(faceSlot) ? faceSlot : CoverData.BASE;

        if (stack.method_7909() instanceof ICarpentersHammer hammer && hammer.canUseHammer(level, player)) {
            if (onHammerRightClick(state, level, pos, be, player, face)) {
                result.setAltered();
            }
        } else if (stack.method_7909() instanceof ICarpentersChisel chisel) {
            if (CBConfig.enableChisel && chisel.canUseChisel(level, player)
                    && data.hasCover(slot) && onChiselClick(level, be, slot, false, server)) {
                result.setAltered();
            }
        } else if (data.hasCover(slot) && modifyCover(level, pos, be, slot, player, hand, stack, server)) {
            // Stripping, scraping, unwaxing or waxing an existing cover.
            result.setAltered().setNoSound();
        } else {
            class_2680 cover = CBConfig.enableCovers ? AttributeItems.coverStateFor(stack, player, hand, hit) : null;
            if (cover != null) {
                // Fall back to the clicked face when the base slot is unavailable or already covered.
                if (slot == CoverData.BASE && (!canCover(be, CoverData.BASE) || data.hasCover(CoverData.BASE))) {
                    slot = faceSlot;
                }
                if (canCover(be, slot) && !data.hasCover(slot)) {
                    if (server) {
                        // Only the server writes the cover. The client still marks the result
                        // altered, so both sides report the same outcome.
                        be.setCover(slot, cover);
                    }
                    result.setAltered().decInventory().setSoundSource(cover);
                }
            } else if (player.method_21823()) {
                if (CBConfig.enableIllumination && AttributeItems.isIlluminator(stack)) {
                    if (!data.isIlluminated()) {
                        if (server) {
                            be.setIlluminator(stack);
                        }
                        result.setAltered().decInventory().setSoundSource(soundSourceFor(stack));
                    }
                } else {
                    Overlay overlay;
                    if (CBConfig.enableOverlays && (overlay = Overlay.forItem(stack)) != null) {
                        // Overlays go only on the base slot or on a face slot that already holds a
                        // cover.
                        if (data.overlay(slot) == null && (slot == CoverData.BASE || data.hasCover(slot))) {
                            if (server) {
                                be.setOverlay(slot, overlay, stack);
                            }
                            result.setAltered().decInventory().setSoundSource(soundSourceFor(stack));
                        }
                    } else {
                        class_1767 dye;
                        // A dye is applied only once per slot; a second dye on the same slot
                        // changes nothing.
                        if (CBConfig.enableDyeColors && (dye = AttributeItems.dyeFor(stack)) != null && data.dye(slot) == null) {
                            if (server) {
                                be.setDye(slot, dye, stack);
                            }
                            result.setAltered().decInventory().setSoundSource(soundSourceFor(stack));
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes an existing cover on interaction: an axe strips, scrapes or unwaxes it, honeycomb waxes it.
     * Returns {@code true} when the cover changed.
     */
    private static boolean modifyCover(class_1937 level, class_2338 pos, CoverableBlockEntity be, int slot, class_1657 player, class_1268 hand, class_1799 stack, boolean server) {
        class_2680 cover = be.getCoverData().cover(slot);
        class_2680 changed = null;
        class_3414 sound = null;
        int event = -1;
        // Axe handling is ordered: stripping takes precedence, then scraping one oxidation stage,
        // then unwaxing. The first step that yields a state wins and sets the sound and event.
        if (stack.method_31573(class_3489.field_42612)) {
            changed = Platform.get().stripped(cover);
            sound = class_3417.field_14675;
            if (changed == null && (changed = class_5955.method_34735(cover).orElse(null)) != null) {
                sound = class_3417.field_29541;
                event = 3005;
            }
            if (changed == null) {
                class_2248 unwaxed = class_5953.field_29561.get().get(cover.method_26204());
                if (unwaxed != null) {
                    changed = unwaxed.method_34725(cover);
                    sound = class_3417.field_29542;
                    event = 3004;
                }
            }
        } else if (stack.method_31574(class_1802.field_20414)) {
            changed = class_5953.method_34720(cover).orElse(null);
            sound = class_3417.field_29543;
            event = 3003;
        }
        if (changed == null) {
            return false;
        }
        if (server) {
            be.setCover(slot, changed);
            // Waxing consumes one honeycomb and raises only its level event. Every other change
            // plays a sound, raises its event when one was set, and damages the axe in the hand by
            // one.
            if (event == 3003) {
                level.method_8444(null, event, pos, 0);
                stack.method_57008(1, player);
            } else {
                level.method_8396(null, pos, sound, class_3419.field_15245, 1.0F, 1.0F);
                if (event != -1) {
                    level.method_8444(null, event, pos, 0);
                }
                stack.method_7970(1, player, class_1309.method_56079(hand));
            }
            // The game event fires for every server-side change, carrying the player and the new
            // cover state.
            level.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43286(player, changed));
        }
        return true;
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        // Random ticks are always requested, because whether any cover can oxidize is known only
        // from the block entity, not from the state.
        return true;
    }

    /**
     * Copper cover aging: with {@link #COPPER_AGING_CHANCE}, each oxidizable cover advances one stage in place.
     */
    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        CoverableBlockEntity be = blockEntity(level, pos);
        // One roll per random tick decides for the whole block. When it passes, every oxidizable
        // cover advances together, so covers in several slots never age apart within one tick.
        if (be == null || random.method_43057() >= COPPER_AGING_CHANCE) {
            return;
        }
        for (int slot = 0; slot < CoverData.SLOTS; ++slot) {
            final int slotIndex = slot;
            class_2680 cover = be.getCoverData().cover(slotIndex);
            if (cover != null && cover.method_26204() instanceof class_5955) {
                // A cover with no later stage yields an empty Optional and stays as it is.
                // method_34725 carries the cover's existing properties onto the next-stage block.
                class_5955.method_34737(cover.method_26204()).ifPresent(next -> be.setCover(slotIndex, next.method_34725(cover)));
            }
        }
    }

    /** Sound source for an applied item: its block, or a fixed fallback block for non-block items. */
    private static class_2680 soundSourceFor(class_1799 stack) {
        // Non-block items such as dyes fall back to field_10102's sound.
        return stack.method_7909() instanceof class_1747 blockItem ? blockItem.method_7711().method_9564() : class_2246.field_10102.method_9564();
    }

    /** Plays the place sound of {@code source} at {@code pos}. */
    private static void playPlaceSound(class_1937 level, class_2338 pos, class_2680 source) {
        class_2498 type = source.method_26231();
        // Volume is (v + 1) / 2 and pitch is 0.8 × p. Example: v = 1.0 and p = 1.0 give volume 1.0
        // and pitch 0.8.
        level.method_8396(null, pos, type.method_10598(), class_3419.field_15245, (type.method_10597() + 1.0F) / 2.0F, type.method_10599() * 0.8F);
    }

    /** Damages the held hammer or chisel. */
    private static void damageTool(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7909() instanceof ICarpentersHammer hammer) {
            hammer.onHammerUse(level, player, hand);
        } else if (stack.method_7909() instanceof ICarpentersChisel chisel) {
            chisel.onChiselUse(level, player, hand);
        }
    }

    /**
     * Left-click hook for a main-hand hammer or chisel. The targeted slot is the clicked face when it has a
     * cover, else the base slot. A sneaking hammer click pops an attribute from that slot; otherwise the
     * subclass hammer hook runs. A sneaking chisel click clears the slot's design; otherwise the design steps
     * back. Returns {@code true} when a tool is held on a coverable block.
     */
    public boolean attack(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_2350 face) {
        class_1799 stack = player.method_6047();
        boolean hammer = stack.method_7909() instanceof ICarpentersHammer;
        boolean chisel = stack.method_7909() instanceof ICarpentersChisel;

        if (hammer || chisel) {
            CoverableBlockEntity be = blockEntity(level, pos);
            if (be != null) {
                // On the client, or without permission, the click is still claimed (true) but
                // nothing changes. Only the server with permission mutates the block entity.
                if (level.field_9236 || !Permissions.hasElevatedPermission(be, player, false)) {
                    return true;
                }
                CoverData data = be.getCoverData();
                int faceSlot = face.method_10146();
                int slot = data.hasCover(faceSlot) ? faceSlot : CoverData.BASE;
                // Only the main-hand item is considered. Holding a hammer or chisel claims the
                // click even when the tool refuses use.
                if (hammer && ((ICarpentersHammer) stack.method_7909()).canUseHammer(level, player)) {
                    ActionResult result = new ActionResult();
                    preOnBlockClicked(state, level, pos, be, player, face, result);
                    if (!result.altered) {
                        if (player.method_21823()) {
                            // Remove an attribute from the targeted slot and drop it at the clicked face.
                            class_1799 drop = be.popAttribute(slot);
                            if (!drop.method_7960()) {
                                method_36992(level, pos, face, drop);
                            }
                        } else {
                            onHammerLeftClick(state, level, pos, be, player, face);
                        }
                    } else {
                        // When the pre-hook altered the result, none of the sneak or hammer
                        // actions run; only method_8452 is called at pos.
                        level.method_8452(pos, this);
                    }
                } else if (chisel && ((ICarpentersChisel) stack.method_7909()).canUseChisel(level, player)) {
                    // A sneaking click removes an existing design. Without one, it falls through
                    // to stepping the design, which requires a cover in the slot.
                    if (player.method_21823() && data.design(slot) != null) {
                        be.setChiselDesign(slot, null);
                    } else if (data.hasCover(slot)) {
                        onChiselClick(level, be, slot, true, true);
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Chisel click handling: a slot without a design adopts a design worn by a neighbour's matching slot, else
     * the design steps to the previous ({@code leftClick}) or next pattern. The block entity is only changed
     * when {@code apply} is set.
     *
     * @return {@code false} when chisel designs are disabled, else {@code true}
     */
    protected boolean onChiselClick(class_1937 level, CoverableBlockEntity be, int slot, boolean leftClick, boolean apply) {
        if (!CBConfig.enableChiselDesigns) {
            return false;
        }
        String design = be.getCoverData().design(slot);
        String adjacent = null;
        // The neighbour search runs only when this slot has no design. It scans all six
        // neighbours' same-numbered slot, and the last match in direction order wins.
        if (design == null) {
            for (class_2350 dir : class_2350.values()) {
                CoverableBlockEntity neighbor = blockEntity(level, be.method_11016().method_10093(dir));
                if (neighbor != null && neighbor.getCoverData().design(slot) != null) {
                    adjacent = neighbor.getCoverData().design(slot);
                }
            }
        }
        // An adopted neighbour design replaces stepping entirely, so a design is copied rather
        // than advanced.
        String next = adjacent != null ? adjacent : (leftClick ? ChiselDesigns.prev(design) : ChiselDesigns.next(design));
        if (apply) {
            be.setChiselDesign(slot, next);
        }
        return true;
    }

    // ------------------------------------------------------------------ cover-sensitive physical properties

    /**
     * Mining progress: {@code 0} while holding a hammer or chisel, else the base cover's progress when it is not
     * itself a coverable block, else the default.
     */
    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // Returning 0 while holding a hammer or chisel stops those tools from mining the block,
        // leaving left-clicks to attack().
        class_1799 stack = player.method_6047();
        if (stack.method_7909() instanceof ICarpentersHammer || stack.method_7909() instanceof ICarpentersChisel) {
            return 0.0F;
        }
        class_2680 cover = baseCover(level, pos);
        // A cover that is itself a coverable block is skipped here and in the other
        // cover-sensitive lookups, so lookups never descend into another carpentry block.
        if (cover != null && !(cover.method_26204() instanceof CoverableBlock)) {
            return cover.method_26165(player, level, pos);
        }
        return super.method_9594(state, player, level, pos);
    }

    /**
     * Blast resistance: the base cover's resistance when it is not itself a coverable block, else this block's.
     */
    public float getExplosionResistance(class_2680 state, class_1922 level, class_2338 pos, class_1927 explosion) {
        class_2680 cover = baseCover(level, pos);
        if (cover != null && !(cover.method_26204() instanceof CoverableBlock)) {
            // Uses the cover block's base resistance; the explosion and position do not affect it.
            return cover.method_26204().method_9520();
        }
        return this.method_9520();
    }

    // ------------------------------------------------------------------ cover-sensitive sound / friction / fire

    /**
     * The block state that drives a cover-sensitive value at {@code pos}. With no {@code face} the base cover is
     * used; otherwise an {@link Overlay} that fully covers the face, else the cover of that face's slot.
     * Returns {@code null} for non-covered blocks.
     */
    @Nullable
    public static class_2680 featureSensitiveState(class_1922 level, class_2338 pos, @Nullable class_2350 face) {
        CoverableBlockEntity be = blockEntity(level, pos);
        if (be == null) {
            return null;
        }
        CoverData data = be.getCoverData();
        if (face == null) {
            return data.cover(CoverData.BASE);
        }
        int slot = data.slotFor(face);
        Overlay overlay = data.overlay(slot);
        // An overlay that covers the whole face takes precedence over the slot's cover. A partial
        // overlay leaves the cover in charge.
        return overlay != null && overlay.coversFullSide(face) ? overlay.block().method_9564() : data.cover(slot);
    }

    /**
     * Sound type: from the up-face cover when an entity is given, else the base cover, unless that is itself a
     * coverable block; otherwise the block's own.
     */
    public class_2498 getSoundType(class_2680 state, class_4538 level, class_2338 pos, @Nullable class_1297 entity) {
        // With an entity, the up face decides, which suits footsteps. Without one, the base cover
        // decides.
        class_2680 cover = featureSensitiveState(level, pos, entity != null ? class_2350.field_11036 : null);
        return cover != null && !(cover.method_26204() instanceof CoverableBlock) ? cover.method_26231() : state.method_26231();
    }

    /**
     * Friction: the top cover's, else this block's.
     */
    public float getFriction(class_2680 state, class_4538 level, class_2338 pos, @Nullable class_1297 entity) {
        class_2680 cover = topCover(level, pos);
        // Friction ignores the entity and reads only the up-face cover.
        return cover != null ? cover.method_26204().method_9499() : this.method_9499();
    }

    /**
     * Flammability on {@code face}: from the cover on that face via {@link Platform#flammability}, else the
     * frame constant.
     */
    public int getFlammability(class_2680 state, class_1922 level, class_2338 pos, class_2350 face) {
        class_2680 cover = featureSensitiveState(level, pos, face);
        // Covers that are coverable blocks fall back to the frame constants, the same as an
        // uncovered face.
        return cover != null && !(cover.method_26204() instanceof CoverableBlock)
                ? Platform.get().flammability(cover, level, pos, face) : FRAME_FLAMMABILITY;
    }

    /**
     * Fire-spread speed on {@code face}: from the cover on that face, else the frame constant.
     */
    public int getFireSpreadSpeed(class_2680 state, class_1922 level, class_2338 pos, class_2350 face) {
        class_2680 cover = featureSensitiveState(level, pos, face);
        return cover != null && !(cover.method_26204() instanceof CoverableBlock)
                ? Platform.get().fireSpreadSpeed(cover, level, pos, face) : FRAME_FIRE_SPREAD;
    }

    /** Whether the face burns: any flammability {@code > 0}. */
    public boolean isFlammable(class_2680 state, class_1922 level, class_2338 pos, class_2350 face) {
        // This block and any face without a real cover report FRAME_FLAMMABILITY 20, so they
        // always count as flammable.
        return getFlammability(state, level, pos, face) > 0;
    }

    /**
     * Whether the face is a fire source: from the cover on that face via {@link Platform#isFireSource}, else
     * {@code false}.
     */
    public boolean isFireSource(class_2680 state, class_4538 level, class_2338 pos, class_2350 face) {
        class_2680 cover = featureSensitiveState(level, pos, face);
        return cover != null && !(cover.method_26204() instanceof CoverableBlock)
                && Platform.get().isFireSource(cover, level, pos, face);
    }

    // ------------------------------------------------------------------ plant-sustaining

    /**
     * Plant families a covered block can sustain.
     */
    public enum PlantType {
        /** Dirt-tagged soil. */
        PLAINS,
        /** Sand-tagged soil. */
        DESERT,
        /** Soul sand or soul soil. */
        NETHER,
        /** Dirt or sand with adjacent water. */
        BEACH
    }

    /**
     * Whether the block at {@code pos} sustains {@code type} on {@code face}. The face must be sturdy; the soil
     * is read from the covers and overlays of the up-face slot and the base slot.
     *
     * @return {@code true}/{@code false} for a covered block, {@code null} for a blank block or no type
     */
    @Nullable
    public Boolean sustainsPlant(class_2680 state, class_1922 level, class_2338 pos, class_2350 face, @Nullable PlantType type) {
        // null means "not decided here", which differs from false. A blank block or a missing type
        // returns null; a covered block always returns a definite answer.
        CoverableBlockEntity be = blockEntity(level, pos);
        if (be == null || type == null) {
            return null;
        }
        if (!state.method_26206(level, pos, face)) {
            return false;
        }

        CoverData data = be.getCoverData();
        boolean soil = false;
        boolean sand = false;
        boolean nylium = false;
        // Only the up-face slot and the base slot are read, whatever face is asked. Both the cover
        // and the overlay of each slot count, and any match sets the flag.
        for (int slot : new int[] {class_2350.field_11036.method_10146(), CoverData.BASE}) {
            Overlay overlay = data.overlay(slot);
            for (class_2680 soilCandidate : new class_2680[] {data.cover(slot), overlay == null ? null : overlay.block().method_9564()}) {
                if (soilCandidate != null) {
                    soil |= soilCandidate.method_26164(class_3481.field_29822);
                    sand |= soilCandidate.method_26164(class_3481.field_15466);
                    nylium |= soilCandidate.method_27852(class_2246.field_10114) || soilCandidate.method_27852(class_2246.field_22090);
                }
            }
        }

        return switch (type) {
            case PLAINS -> soil;
            case DESERT -> sand;
            case NETHER -> nylium;
            // Example: a dirt-tagged base cover with water on the east side sustains BEACH. With
            // no horizontal water it sustains only PLAINS.
            case BEACH -> (soil || sand) && hasAdjacentWater(level, pos);
        };
    }

    /**
     * Whether any of the four horizontal neighbours holds water.
     */
    private static boolean hasAdjacentWater(class_1922 level, class_2338 pos) {
        // Only the four horizontal neighbours are checked; water above or below does not count.
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            if (level.method_8316(pos.method_10093(dir)).method_15767(class_3486.field_15517)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The {@link PlantType} a plant needs, derived from its block class, or {@code null} for other blocks.
     */
    @Nullable
    public static PlantType plantTypeOf(class_2680 plant) {
        class_2248 block = plant.method_26204();
        // The more specific plant classes are checked before the general class_2261 fallback. The
        // excluded subclasses return null rather than PLAINS.
        if (block instanceof class_2266 || block instanceof class_2311) {
            return PlantType.DESERT;
        }
        if (block instanceof class_2421) {
            return PlantType.NETHER;
        }
        if (block instanceof class_2523) {
            return PlantType.BEACH;
        }
        if (block instanceof class_2261 && !(block instanceof class_2302)
                && !(block instanceof class_2553) && !(block instanceof class_2420)) {
            return PlantType.PLAINS;
        }
        return null;
    }

    // ------------------------------------------------------------------ neighbour-change eject

    /**
     * On the server, ejects face covers this block no longer accepts, or whose face is sturdy on both this block
     * and the neighbour.
     */
    @Override
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 neighborPos, boolean movedByPiston) {
        // super runs first; ejection happens only on the server and only for face slots 0-5. The
        // base cover is never ejected here.
        super.method_9612(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        CoverableBlockEntity be = blockEntity(level, pos);
        if (level.field_9236 || be == null) {
            return;
        }
        for (class_2350 dir : class_2350.values()) {
            int slot = dir.method_10146();
            if (be.getCoverData().hasCover(slot)) {
                class_2338 adjacent = pos.method_10093(dir);
                // Java precedence reads this as !canCover || (neighbour face sturdy && own face
                // sturdy). A cover the block no longer accepts is ejected whatever the neighbours
                // are.
                if (!canCover(be, slot) || level.method_8320(adjacent).method_26206(level, adjacent, dir.method_10153()) && state.method_26206(level, pos, dir)) {
                    ejectSlot(level, pos, be, slot);
                }
            }
        }
    }

    /**
     * Forwards display ticks to the base cover, and to mycelium when the base slot has a mycelium overlay.
     */
    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        CoverableBlockEntity be = blockEntity(level, pos);
        if (be == null) {
            return;
        }
        class_2680 base = be.getCoverData().cover(CoverData.BASE);
        // A cover's display-tick code runs here at a position whose real state is this block, so
        // runtime failures are swallowed. The mycelium overlay effect is skipped if the base
        // cover's tick throws first.
        try {
            if (base != null) {
                base.method_26204().method_9496(base, level, pos, random);
            }
            if (be.getCoverData().overlay(CoverData.BASE) == Overlay.MYCELIUM) {
                class_2246.field_10402.method_9496(class_2246.field_10402.method_9564(), level, pos, random);
            }
        } catch (RuntimeException ignored) {
            // Cover display effects are best-effort.
        }
    }

    // ------------------------------------------------------------------ cover-sensitive step / fall / landing

    /**
     * Step handling: the top cover handles the step when present, else the default.
     */
    @Override
    public void method_9591(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) {
        class_2680 cover = topCover(level, pos);
        if (cover != null) {
            cover.method_26204().method_9591(level, pos, cover, entity);
        } else {
            super.method_9591(level, pos, state, entity);
        }
    }

    /**
     * Fall handling: the top cover handles the fall when present, else the default.
     */
    @Override
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        class_2680 cover = topCover(level, pos);
        if (cover != null) {
            cover.method_26204().method_9554(level, cover, pos, entity, fallDistance);
        } else {
            super.method_9554(level, state, pos, entity, fallDistance);
        }
    }

    /**
     * Landing handling: the top cover at the entity's landing position handles it when present, else the
     * default.
     */
    @Override
    public void method_9502(class_1922 level, class_1297 entity) {
        // This callback gets no position, so the cover is looked up at the entity's landing
        // position.
        class_2680 cover = topCover(level, entity.method_23312());
        if (cover != null) {
            cover.method_26204().method_9502(level, entity);
        } else {
            super.method_9502(level, entity);
        }
    }

    /** The non-coverable up-face cover at {@code pos}, or {@code null}. */
    @Nullable
    private static class_2680 topCover(class_1922 level, class_2338 pos) {
        class_2680 cover = featureSensitiveState(level, pos, class_2350.field_11036);
        return cover == null || cover.method_26204() instanceof CoverableBlock ? null : cover;
    }

    // ------------------------------------------------------------------ redstone (cover-sensitive signal)

    /**
     * The strongest signal among all covers.
     */
    @Override
    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        CoverableBlockEntity be = blockEntity(level, pos);
        int power = 0;
        if (be != null) {
            // Weak power is the maximum over all seven slots. Example: covers emitting 0 and 15
            // yield 15, regardless of which face the cover is on.
            for (int slot = 0; slot < CoverData.SLOTS; ++slot) {
                class_2680 cover = be.getCoverData().cover(slot);
                if (cover != null) {
                    power = Math.max(power, cover.method_26195(level, pos, direction));
                }
            }
        }
        return power;
    }

    /**
     * The signal of the cover on the face opposite {@code direction}, or {@code 0} without one.
     */
    @Override
    protected int method_9603(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        CoverableBlockEntity be = blockEntity(level, pos);
        if (be == null) {
            return 0;
        }
        // Strong power comes only from the cover on the face opposite direction, so just one
        // face's cover can strongly power through.
        class_2680 cover = be.getCoverData().coverFor(direction.method_10153());
        return cover == null ? 0 : cover.method_26203(level, pos, direction);
    }

    // ------------------------------------------------------------------ ownership / break support

    /**
     * On the server, records the placing player as the block entity's owner.
     */
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        CoverableBlockEntity be = blockEntity(level, pos);
        if (level.field_9236 || be == null) {
            return;
        }
        if (placer instanceof class_1657 player) {
            be.setOwner(player.method_5667());
        }
    }

    /**
     * Drops every attribute when the block is replaced by a different block.
     */
    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // Attributes drop only when the block itself changes. A state change within the same block
        // keeps them. The drops are taken before super, while the block entity can still be read.
        if (!state.method_27852(newState.method_26204())) {
            CoverableBlockEntity be = blockEntity(level, pos);
            if (be != null) {
                for (class_1799 drop : be.getAttributeDrops()) {
                    method_9577(level, pos, drop);
                }
            }
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    /** Removes the attributes in {@code slot} and drops them. */
    protected void ejectSlot(class_1937 level, class_2338 pos, CoverableBlockEntity be, int slot) {
        // The returned list is copied before the loop drops each stack.
        List<class_1799> drops = new ArrayList<>(be.removeSlot(slot));
        for (class_1799 drop : drops) {
            method_9577(level, pos, drop);
        }
    }

    /**
     * Applies one damage point to the item in {@code hand}, when tools are damageable and the player is not in
     * creative mode.
     */
    public static void damageItem(class_1657 player, class_1268 hand) {
        if (CBConfig.toolsDamageable && !player.method_31549().field_7477) {
            // Maps the main hand to field_6173 and any other hand to field_6171, for the break
            // callback of method_7970.
            player.method_5998(hand).method_7970(1, player, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
        }
    }

    // ------------------------------------------------------------------ interaction result (mutable action accumulator)

    /**
     * Mutable accumulator a click builds and the block commits afterwards.
     */
    public static final class ActionResult {

        /** Block whose sound should be played. */
        @Nullable
        public class_2680 soundSource;
        /** Whether to play the place sound. */
        public boolean playSound = true;
        /** Whether block state changed. */
        public boolean altered;
        /** Whether an applied item should be removed from inventory. */
        public boolean decInventory;

        public ActionResult setSoundSource(class_2680 soundSource) {
            this.soundSource = soundSource;
            return this;
        }

        public ActionResult setNoSound() {
            this.playSound = false;
            return this;
        }

        public ActionResult setAltered() {
            this.altered = true;
            return this;
        }

        public ActionResult decInventory() {
            this.decInventory = true;
            return this;
        }
    }

}
