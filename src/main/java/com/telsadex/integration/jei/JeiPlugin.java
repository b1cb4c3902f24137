/*
 * Registers a JEI subtype interpreter for the slope item, so stacks that differ only in their
 * SLOPE_KIND component show as separate ingredients. The interpreter is a stateless enum
 * singleton.
 */
package com.telsadex.integration.jei;

import com.telsadex.TelsaDex;
import com.telsadex.block.slope.SlopeKind;
import com.telsadex.registry.SlopeContent;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/** Keeps JEI from collapsing slopes that differ only by kind. */
@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {

    @Override
    public class_2960 getPluginUid() {
        return TelsaDex.id("jei");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Nothing is registered when the slope item is absent.
        if (SlopeContent.CARPENTERS_SLOPE_ITEM != null) {
            registration.registerSubtypeInterpreter(SlopeContent.CARPENTERS_SLOPE_ITEM, SlopeKinds.INSTANCE);
        }
    }

    private enum SlopeKinds implements ISubtypeInterpreter<class_1799> {
        INSTANCE;

        @Nullable
        @Override
        public Object getSubtypeData(class_1799 ingredient, UidContext context) {
            // Returns null when the stack has no kind component, which the Nullable annotation
            // allows.
            return ingredient.method_57824(SlopeContent.SLOPE_KIND);
        }

        @Override
        public String getLegacyStringSubtypeInfo(class_1799 ingredient, UidContext context) {
            SlopeKind kind = ingredient.method_57824(SlopeContent.SLOPE_KIND);
            // A missing kind gives an empty string. Otherwise the kind's method_15434 value is
            // used.
            return kind == null ? "" : kind.method_15434();
        }
    }
}
