/*
 * Checks that JEI tells slope stacks apart by kind: each kind's stack yields the kind itself as
 * subtype data and the kind's method_15434 as its legacy subtype string.
 */
package com.telsadex.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.telsadex.block.slope.SlopeKind;

import mezz.jei.JeiHost;
import mezz.jei.api.ingredients.subtypes.UidContext;

import org.junit.jupiter.api.Test;

class JeiPluginTest {

    @Test
    void eachKindIsItsOwnSubtypeAndAStackWithoutOneIsApart() {
        ModBoot.start();
        JeiHost.load();
        for (SlopeKind kind : SlopeKind.values()) {
            // ModBoot.slope builds these stacks through SlopeItem.stack, so this ties the
            // component that method writes to what the interpreter reads back.
            assertEquals(kind, JeiHost.subtypeData(ModBoot.slope(kind), UidContext.Ingredient));
            assertEquals(kind.method_15434(), JeiHost.legacySubtype(ModBoot.slope(kind), UidContext.Recipe));
        }
        // the interpreter reads the raw component: no kind is no subtype, not the wedge's
        assertNull(JeiHost.subtypeData(ModBoot.slope(null), UidContext.Ingredient));
        // The legacy form gives an empty string for the kind-less stack where the data form gives
        // null.
        assertEquals("", JeiHost.legacySubtype(ModBoot.slope(null), UidContext.Ingredient));
    }
}
