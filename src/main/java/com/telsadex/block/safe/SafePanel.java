package com.telsadex.block.safe;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * The panels a safe can show, each with its block and texture.
 *
 * <p>Every panel but iron is selected by an upgrade item tag in the {@code c}
 * namespace; iron has no tag and is the fallback.</p>
 */
public enum SafePanel {
    IRON(null, class_2246.field_10085, "iron_block"),
    GOLD("ingots/gold", class_2246.field_10205, "gold_block"),
    DIAMOND("gems/diamond", class_2246.field_10201, "diamond_block"),
    EMERALD("gems/emerald", class_2246.field_10234, "emerald_block");

    /** Tag of the upgrade items for this panel; {@code null} for the panel with none. */
    private final @Nullable class_6862<class_1792> upgrade;
    private final class_2248 block;
    private final class_2960 texture;

    SafePanel(@Nullable String upgradeTag, class_2248 block, String texture) {
        // Built once per constant in the item registry under the c namespace; a null tag name
        // leaves the panel with no tag, so forUpgrade can never return it.
        this.upgrade = upgradeTag == null ? null : class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", upgradeTag));
        this.block = block;
        this.texture = class_2960.method_60656("block/" + texture);
    }

    public class_2248 block() {
        return this.block;
    }

    public class_2960 texture() {
        return this.texture;
    }

    /** The panel an upgrade gives, or {@code null} if it matches no panel's tag. */
    public static @Nullable SafePanel forUpgrade(class_1799 upgrade) {
        // Panels are checked in declaration order, so a stack in two panel tags gets the one
        // declared first.
        for (SafePanel panel : values()) {
            if (panel.upgrade != null && upgrade.method_31573(panel.upgrade)) {
                return panel;
            }
        }
        return null;
    }

    /** The panel for an upgrade; an empty or unmatched stack gives iron. */
    public static SafePanel of(class_1799 upgrade) {
        // An empty stack goes straight to iron without any tag lookup.
        SafePanel panel = upgrade.method_7960() ? null : forUpgrade(upgrade);
        return panel == null ? IRON : panel;
    }
}
