package com.telsadex.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsadex.block.slope.SlopeKind;

import dev.emi.emi.EmiHost;

import org.junit.jupiter.api.Test;

class EmiPluginTest {

    @Test
    void stacksAreOneEntryOnlyWithTheSameKind() {
        ModBoot.start();
        EmiHost.load();
        for (SlopeKind a : SlopeKind.values()) {
            for (SlopeKind b : SlopeKind.values()) {
                assertEquals(a == b, EmiHost.sameEntry(ModBoot.slope(a), ModBoot.slope(b)), a + " / " + b);
            }
        }
        // the comparison reads the raw component: no kind is an entry of its own, apart from the wedge
        assertFalse(EmiHost.sameEntry(ModBoot.slope(null), ModBoot.slope(SlopeKind.WEDGE)));
        assertTrue(EmiHost.sameEntry(ModBoot.slope(null), ModBoot.slope(null)));
    }
}
