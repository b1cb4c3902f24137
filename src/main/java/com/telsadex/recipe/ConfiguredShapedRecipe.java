/*
 * Shaped recipe type that reads a config option key from recipe data and sizes its result from
 * that option's current integer value. CODEC and the QUANTITY_OPTION codec resolve the key through
 * option(), and the constructor applies the count. The recipe reports the shared field_9035
 * serializer in place of SERIALIZER.
 */
package com.telsadex.recipe;

import com.telsadex.config.ConfigOptions;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1865;
import net.minecraft.class_1869;
import net.minecraft.class_7710;
import net.minecraft.class_8957;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Shaped recipe whose output count comes from an integer config option.
 * The unscaled result is kept alongside the option so the codec can write the
 * recipe back as it was read.
 */
public class ConfiguredShapedRecipe extends class_1869 {

    /**
     * Maps between the key string in recipe data and the option. Decoding goes through option(),
     * which can fail, while encoding just writes key().
     */
    private static final Codec<ConfigOptions.Option> QUANTITY_OPTION = Codec.STRING.comapFlatMap(
            ConfiguredShapedRecipe::option, ConfigOptions.Option::key);

    /**
     * A missing group reads as an empty string and a missing show_notification reads as true.
     * category falls back to field_40251 when it is absent or unreadable. The result field carries
     * unconfiguredResult, so a written recipe holds the count from the data, not the configured
     * one.
     */
    public static final MapCodec<ConfiguredShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.optionalFieldOf("group", "").forGetter(class_1869::method_8112),
            class_7710.field_40252.fieldOf("category").orElse(class_7710.field_40251).forGetter(class_1869::method_45441),
            class_8957.field_47321.forGetter(recipe -> recipe.pattern),
            class_1799.field_51397.fieldOf("result").forGetter(recipe -> recipe.unconfiguredResult),
            Codec.BOOL.optionalFieldOf("show_notification", true).forGetter(class_1869::method_49188),
            QUANTITY_OPTION.fieldOf("quantity_option").forGetter(recipe -> recipe.quantityOption)
    ).apply(instance, ConfiguredShapedRecipe::new));

    public static final class_1865<ConfiguredShapedRecipe> SERIALIZER = new class_1865<>() {
        @Override
        public MapCodec<ConfiguredShapedRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, ConfiguredShapedRecipe> method_56104() {
            // Never used: these recipes report the vanilla shaped serializer
            // and sync through it.
            return class_9139.method_56437(
                    (buffer, recipe) -> {
                        throw new UnsupportedOperationException("Configured shaped recipes sync as vanilla shaped recipes");
                    },
                    buffer -> {
                        throw new UnsupportedOperationException("Configured shaped recipes sync as vanilla shaped recipes");
                    });
        }
    };

    private final class_8957 pattern;
    private final class_1799 unconfiguredResult;
    private final ConfigOptions.Option quantityOption;

    public ConfiguredShapedRecipe(String group, class_7710 category, class_8957 pattern,
                                  class_1799 unconfiguredResult, boolean showNotification, ConfigOptions.Option quantityOption) {
        // The option value is read once, here, so the result count is fixed for this instance. For
        // example, an option holding 4 passes unconfiguredResult through method_46651 with 4. The
        // Integer cast relies on option() accepting only INTEGER options.
        super(group, category, pattern, unconfiguredResult.method_46651((Integer) quantityOption.get()), showNotification);
        this.pattern = pattern;
        this.unconfiguredResult = unconfiguredResult;
        this.quantityOption = quantityOption;
    }

    /**
     * Returns field_9035, not SERIALIZER, which is why SERIALIZER's stream codec is not reached
     * for these recipes.
     */
    @Override
    public class_1865<?> method_8119() {
        return class_1865.field_9035;
    }

    /**
     * Scans SECTIONS in order and stops at the first option whose key matches, so a key repeated
     * across sections resolves to the first one. A match whose type is not INTEGER fails with the
     * whole-number error, and no match at all fails as unknown.
     */
    private static DataResult<ConfigOptions.Option> option(String key) {
        for (String section : ConfigOptions.SECTIONS) {
            for (ConfigOptions.Option option : ConfigOptions.inSection(section)) {
                if (option.key().equals(key)) {
                    return option.type() == ConfigOptions.Option.Type.INTEGER
                            ? DataResult.success(option)
                            : DataResult.error(() -> "Config option " + key + " is not a whole number");
                }
            }
        }
        return DataResult.error(() -> "Unknown config option " + key);
    }

}
