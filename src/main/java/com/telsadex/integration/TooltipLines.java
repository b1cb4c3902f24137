/*
 * Builds the tooltip rows that the block-picker plugins show. block reads one slot of a coverable
 * block's cover data, and tile reads a tile entity's design, dye and rotation. Each call returns a
 * new list, and callers add the rows in list order. designName and dyeName turn raw ids into
 * readable names for those rows.
 */
package com.telsadex.integration;

import com.telsadex.block.coverable.CoverData;
import com.telsadex.block.coverable.CoverableBlockEntity;
import com.telsadex.block.coverable.Overlay;
import com.telsadex.entity.CarpentersTileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1767;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/** Tooltip line building shared by the block picker integrations. */
public final class TooltipLines {

    private TooltipLines() {}

    /** Slot rows for a coverable block; pass the hit face to get that side's slot, or null for slot 6. */
    public static List<class_2561> block(CoverableBlockEntity blockEntity, @Nullable class_2350 face) {
        CoverData data = blockEntity.getCoverData();
        // With no face the base slot is read, and its cover row uses the cover key. A face goes
        // through slotFor, and any slot other than BASE gets the side_cover key instead.
        int slot = face == null ? CoverData.BASE : data.slotFor(face);
        List<class_2561> lines = new ArrayList<>();

        class_2680 cover = data.cover(slot);
        if (cover != null) {
            lines.add(class_2561.method_43469(slot == CoverData.BASE
                    ? "telsadex.tooltip.cover" : "telsadex.tooltip.side_cover",
                    cover.method_26204().method_9518()));
        }
        class_1767 dye = data.dye(slot);
        if (dye != null) {
            lines.add(class_2561.method_43469("telsadex.tooltip.dye", dyeName(dye)));
        }
        Overlay overlay = data.overlay(slot);
        if (overlay != null) {
            lines.add(class_2561.method_43469("telsadex.tooltip.overlay",
                    overlay.block().method_9518()));
        }
        String design = data.design(slot);
        // A null or empty design adds no row.
        if (design != null && !design.isEmpty()) {
            lines.add(class_2561.method_43469("telsadex.tooltip.design", designName(design)));
        }
        // Illumination is read from the whole cover data, not from the chosen slot, so this row
        // shows for every face once it is set.
        if (data.isIlluminated()) {
            lines.add(class_2561.method_43471("telsadex.tooltip.illuminated"));
        }
        return lines;
    }

    /** Design, dye, and rotation rows for a carpenter's tile entity. */
    public static List<class_2561> tile(CarpentersTileEntity tile) {
        List<class_2561> lines = new ArrayList<>();
        if (!tile.getDesign().isEmpty()) {
            lines.add(class_2561.method_43469("telsadex.tooltip.design",
                    designName(tile.getDesign())));
        }
        // Unlike block, this always adds the dye row.
        lines.add(class_2561.method_43469("telsadex.tooltip.dye", dyeName(tile.getDye())));
        if (tile.getRotation() != 0) {
            // The stored rotation is multiplied by 90 for display: a rotation of 3 shows 270, and
            // 0 shows no row.
            lines.add(class_2561.method_43469("telsadex.tooltip.rotation", tile.getRotation() * 90));
        }
        return lines;
    }

    private static class_2561 dyeName(class_1767 color) {
        return class_2561.method_43471("color.minecraft." + color.method_7792());
    }

    /** Display name for a design id: strips the stock_ prefix and capitalizes the rest. */
    static String designName(String designId) {
        StringBuilder name = new StringBuilder();
        // Only a leading stock_ is removed. The isEmpty check skips the empty pieces left by
        // doubled or leading underscores. For example, stock_oak__plank becomes Oak Plank, and an
        // empty id gives an empty string.
        for (String word : designId.replaceFirst("^stock_", "").split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (!name.isEmpty()) {
                name.append(' ');
            }
            // Locale.ROOT makes the capital letter the same under every system locale, and the
            // rest of each word is kept as written.
            name.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return name.toString();
    }
}
