/*
 * Implements a torch block with selectable types, built on SidedBlock with TYPE and FLAME state
 * properties added. Outline shapes come from TorchGeometry and are computed once in a static
 * table. Random ticks on the server move vanilla-type torches through TorchFlame.weather, and
 * setFlame writes the new state and plays a sound when the flame dims. Client animation ticks
 * spawn particles at the torch head. Hammer clicks cycle the type, and using a torch item on a
 * torch that is not lit relights it.
 */
package com.telsadex.block.torch;

import com.telsadex.block.coverable.CoverableBlock;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.sided.SidedBlock;
import com.telsadex.config.CBConfig;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2527;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.joml.Vector3f;

/** Torch with selectable types and a weather-aware flame. */
public class CarpentersTorchBlock extends SidedBlock
{
    public static final MapCodec<CarpentersTorchBlock> CODEC = method_54094(CarpentersTorchBlock::new);
    public static final class_2754<TorchType> TYPE = class_2754.method_11850("type", TorchType.class);
    public static final class_2754<TorchFlame> FLAME = class_2754.method_11850("flame", TorchFlame.class);

    /**
     * Indexed as [type.ordinal()][facing.ordinal()], with six entries for the six directions. A
     * downward entry is filled too, although canAttach never allows that facing.
     */
    private static final class_265[][] SHAPES = new class_265[TorchType.values().length][6];

    static {
        for (TorchType type : TorchType.values()) {
            for (class_2350 facing : class_2350.values()) {
                SHAPES[type.ordinal()][facing.ordinal()] = TorchGeometry.outline(type, facing).shape();
            }
        }
    }

    public CarpentersTorchBlock(class_4970.class_2251 properties)
    {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036)
                .method_11657(TYPE, TorchType.VANILLA)
                .method_11657(FLAME, TorchFlame.LIT)
                .method_11657(LIGHT, 0)
                .method_11657(WATERLOGGED, false));
    }

    /**
     * Returns the larger of the LIGHT property and the flame's own light. For example, LIGHT 0
     * with a SMOLDERING flame gives 9, and LIGHT 12 with an UNLIT flame gives 12.
     */
    public static int lightLevel(class_2680 state)
    {
        return Math.max(state.method_11654(LIGHT), state.method_11654(FLAME).light());
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969()
    {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
    {
        super.method_9515(builder);
        builder.method_11667(TYPE, FLAME);
    }

    @Override
    protected boolean canAttach(class_2350 facing)
    {
        return facing != class_2350.field_11033;
    }

    @Override
    protected void preOnBlockActivated(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_1268 hand, class_3965 hit, CoverableBlock.ActionResult result)
    {
        class_1799 held = player.method_5998(hand);
        // Relights both SMOLDERING and UNLIT torches. The held item must be a block item whose
        // block is class_2527 or CarpentersTorchBlock.
        if (state.method_11654(FLAME) != TorchFlame.LIT
                && held.method_7909() instanceof class_1747 item
                && (item.method_7711() instanceof class_2527 || item.method_7711() instanceof CarpentersTorchBlock)) {
            // The state is only written on the server, but setAltered runs on both sides so the
            // use counts as handled on each.
            if (!level.field_9236) {
                level.method_8652(pos, state.method_11657(FLAME, TorchFlame.LIT), 3);
            }
            result.setAltered();
        }
    }

    @Override
    protected boolean method_9542(class_2680 state)
    {
        return true;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random)
    {
        super.method_9514(state, level, pos, random);
        // Weather only affects the VANILLA type, and only when the config flag is on.
        // level.method_8520(pos) supplies the open flag. For example, a LIT torch that is open
        // moves to SMOLDERING.
        if (CBConfig.enableTorchWeatherEffects && state.method_11654(TYPE) == TorchType.VANILLA) {
            TorchFlame flame = state.method_11654(FLAME);
            TorchFlame next = flame.weather(level.method_8520(pos));
            // The state is only written when weather gives a different flame, so unchanged torches
            // cause no block update.
            if (next != flame) {
                setFlame(level, pos, state, next);
            }
        }
    }

    /** Dimming the flame plays a sound at the torch head. */
    public static void setFlame(class_1937 level, class_2338 pos, class_2680 state, TorchFlame flame)
    {
        // Compares ordinals, which relies on the enum order LIT, SMOLDERING, UNLIT. A larger
        // ordinal means a dimmer flame, so only dimming plays the sound, and relighting is silent.
        if (flame.ordinal() > state.method_11654(FLAME).ordinal()) {
            Vector3f head = TorchGeometry.head(state.method_11654(TYPE), state.method_11654(FACING));
            // The pitch is 2.6 plus the difference of two random floats scaled by 0.8.
            level.method_43128(null, pos.method_10263() + head.x, pos.method_10264() + head.y, pos.method_10260() + head.z,
                    class_3417.field_15102, class_3419.field_15245, 0.5F,
                    2.6F + (level.field_9229.method_43057() - level.field_9229.method_43057()) * 0.8F);
        }
        level.method_8652(pos, state.method_11657(FLAME, flame), 3);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random)
    {
        super.method_9496(state, level, pos, random);
        TorchFlame flame = state.method_11654(FLAME);
        // An UNLIT torch spawns nothing. A SMOLDERING torch spawns only the first particle, and a
        // LIT torch spawns both.
        if (flame != TorchFlame.UNLIT) {
            Vector3f head = TorchGeometry.head(state.method_11654(TYPE), state.method_11654(FACING));
            double x = pos.method_10263() + head.x, y = pos.method_10264() + head.y, z = pos.method_10260() + head.z;
            level.method_8406(class_2398.field_11251, x, y, z, 0, 0, 0);
            if (flame == TorchFlame.LIT) {
                level.method_8406(class_2398.field_11240, x, y, z, 0, 0, 0);
            }
        }
    }

    @Override
    protected boolean onHammerLeftClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face)
    {
        // Left clicks step TYPE forward with next(), and right clicks step it back with
        // previous().
        level.method_8652(pos, state.method_11657(TYPE, state.method_11654(TYPE).next()), 3);
        return true;
    }

    @Override
    protected boolean onHammerRightClick(class_2680 state, class_1937 level, class_2338 pos, CoverableBlockEntity be, class_1657 player, class_2350 face)
    {
        if (!level.field_9236) {
            level.method_8652(pos, state.method_11657(TYPE, state.method_11654(TYPE).previous()), 3);
        }
        return true;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        // Reads the precomputed table, so no geometry is built per call.
        return SHAPES[state.method_11654(TYPE).ordinal()][state.method_11654(FACING).ordinal()];
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        // Only the LANTERN type collides, using its outline shape. Every other type gets
        // class_259.method_1073() instead.
        return state.method_11654(TYPE) == TorchType.LANTERN ? method_9530(state, level, pos, context) : class_259.method_1073();
    }
}
