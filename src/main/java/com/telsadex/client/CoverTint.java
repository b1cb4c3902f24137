package com.telsadex.client;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.coverable.Overlay;
import com.telsadex.client.frame.FrameBuilder;
import com.telsadex.client.frame.FrameModels;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1767;
import net.minecraft.class_1920;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_322;

import org.jetbrains.annotations.Nullable;

/**
 * Colors cover quads from the block entity's cover data: a cover's own block color, its dye, its
 * overlay block's color, or a custom color registered for the block.
 *
 * <p>The tint index encodes the kind, the slot and, for covers, the cover quad's own tint index,
 * so one shared instance serves every quad. Modded blocks with their own tint register one via
 * {@link #registerCustom}.
 */
public final class CoverTint implements class_322 {

    /**
     * One instance serves every block, because everything it needs is decoded from the tint index.
     */
    public static final CoverTint INSTANCE = new CoverTint();

    private static final int KIND_COVER = 0;
    private static final int KIND_DYE = 1;
    private static final int KIND_OVERLAY = 2;
    private static final int KIND_CUSTOM = 3;
    /**
     * Bits 0 to 7 hold the quad's tint, bits 8 to 11 the slot plus one, and bits 12 and up the
     * kind. For example, dye(2) gives (1 << 12) | (3 << 8) = 0x1300.
     */
    private static final int SLOT_SHIFT = 8;
    private static final int KIND_SHIFT = 12;
    private static final int TINT_MASK = 0xFF;
    private static final int SLOT_MASK = 0xF;
    private static final Map<class_2248, class_322> CUSTOM = new ConcurrentHashMap<>();

    private CoverTint() {
    }

    public static int cover(int slot, int tint) {
        return encode(KIND_COVER, slot, tint);
    }

    public static int dye(int slot) {
        return encode(KIND_DYE, slot, 0);
    }

    public static int overlay(int slot) {
        return encode(KIND_OVERLAY, slot, 0);
    }

    /** A tint index handed on to the block's registered custom color provider. */
    public static int custom(int tintIndex) {
        // Slot 6 keeps the decoded slot inside the 0 to 6 range that getColor accepts.
        return encode(KIND_CUSTOM, 6, tintIndex);
    }

    /** Routes one block's own {@link class_322} through {@link #custom}. */
    public static void registerCustom(class_2248 block, class_322 tinter) {
        CUSTOM.put(block, tinter);
    }

    /** Where the quads' covers come from, as the model reads them: an open garage door's bottom piece. */
    private static class_2338 coverSource(class_2680 state, class_1920 level, class_2338 pos) {
        FrameBuilder builder = FrameModels.builder(state.method_26204());
        return builder == null ? pos : builder.coverSource(level, pos, state);
    }

    // The slot is stored +1 so tint index 0 decodes to no slot and stays untinted.
    private static int encode(int kind, int slot, int tint) {
        // A tint above 255 loses its high bits, and only slots 0 to 14 fit in the four slot bits.
        return (kind << KIND_SHIFT) | ((slot + 1) << SLOT_SHIFT) | (tint & TINT_MASK);
    }

    @Override
    public int getColor(class_2680 state, @Nullable class_1920 level, @Nullable class_2338 pos, int index) {
        // An index of -1 decodes to slot 14 and is rejected here, like any slot outside 0 to 6.
        int slot = ((index >> SLOT_SHIFT) & SLOT_MASK) - 1;
        if (slot < 0 || slot >= CoverData.SLOTS || level == null || pos == null
            || !(level.method_8321(coverSource(state, level, pos)) instanceof CoverableBlockEntity covers)) {
            return -1; // White: leave the layer as baked.
        }
        CoverData data = covers.getCoverData();
        // Any kind other than dye, overlay or custom falls through to the cover's own block color.
        return switch (index >> KIND_SHIFT) {
            case KIND_DYE -> {
                class_1767 dye = data.dye(slot);
                yield dye == null ? -1 : dye.method_7790();
            }
            case KIND_OVERLAY -> {
                Overlay overlay = data.overlay(slot);
                yield overlay == null ? -1
                    : class_310.method_1551().method_1505()
                        .method_1697(overlay.block().method_9564(), level, pos, 0);
            }
            case KIND_CUSTOM -> {
                class_322 tinter = CUSTOM.get(state.method_26204());
                // The custom provider receives only the low eight bits, which is the index that
                // was passed to custom.
                yield tinter == null ? -1 : tinter.getColor(state, level, pos, index & TINT_MASK);
            }
            default -> {
                class_2680 cover = data.cover(slot);
                yield cover == null ? -1
                    : class_310.method_1551().method_1505()
                        .method_1697(cover, level, pos, index & TINT_MASK);
            }
        };
    }

}
