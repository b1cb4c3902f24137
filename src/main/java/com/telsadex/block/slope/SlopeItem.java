package com.telsadex.block.slope;

import com.telsadex.registry.SlopeContent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;

/**
 * The slope block item; the stack's {@link SlopeKind} component picks the shape it places.
 */
public class SlopeItem extends class_1747 {

    public SlopeItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    /**
     * The kind a stack places, or {@link SlopeKind#WEDGE} when it has none.
     */
    public static SlopeKind kind(class_1799 stack) {
        // Until the component is registered, every stack reads as WEDGE.
        SlopeKind kind = SlopeContent.SLOPE_KIND == null ? null : stack.method_57824(SlopeContent.SLOPE_KIND);
        return kind == null ? SlopeKind.WEDGE : kind;
    }

    /**
     * Build the creative-tab / clone stack for a kind.
     *
     * @return the stack representing the given kind.
     */
    public static class_1799 stack(class_2248 block, SlopeKind kind) {
        class_1799 stack = new class_1799(block);
        // The component is set for WEDGE too, so created and picked stacks always carry a kind.
        stack.method_57379(SlopeContent.SLOPE_KIND, kind);
        return stack;
    }

    /** One stack per kind. */
    public static List<class_1799> allKinds(class_2248 block) {
        List<class_1799> stacks = new ArrayList<>();
        // Stacks follow declaration order.
        for (SlopeKind kind : SlopeKind.values()) {
            stacks.add(stack(block, kind));
        }
        return stacks;
    }

    @Override
    public String method_7866(class_1799 stack) {
        // One translation key per kind, for example the block key followed by ".oblique_interior".
        return this.method_7876() + "." + kind(stack).method_15434();
    }
}
