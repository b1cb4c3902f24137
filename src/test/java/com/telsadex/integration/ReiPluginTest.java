/*
 * Checks that REI's exact comparison hashes each slope kind's stack as its ordinal plus one, and
 * hashes a stack with no kind like the wedge's.
 */
package com.telsadex.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telsadex.block.slope.SlopeKind;

import me.shedaniel.rei.ReiHost;
import me.shedaniel.rei.api.common.entry.comparison.ComparisonContext;

import org.junit.jupiter.api.Test;

class ReiPluginTest {

    @Test
    void eachKindHashesApartAndAStackWithoutOneHashesAsTheWedge() {
        ModBoot.start();
        ReiHost.load();
        for (SlopeKind kind : SlopeKind.values()) {
            // For example, the kind with ordinal 0 hashes to 1 and the one with ordinal 2 hashes
            // to 3.
            assertEquals(kind.ordinal() + 1L, ReiHost.ITEM_COMPARATORS.hashOf(ComparisonContext.EXACT, ModBoot.slope(kind)));
        }
        // SlopeItem.kind reads a missing kind as WEDGE
        assertEquals(ReiHost.ITEM_COMPARATORS.hashOf(ComparisonContext.EXACT, ModBoot.slope(SlopeKind.WEDGE)),
                ReiHost.ITEM_COMPARATORS.hashOf(ComparisonContext.EXACT, ModBoot.slope(null)));
    }
}
