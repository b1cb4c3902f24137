/*
 * Builds a NeoForge config spec from the shared option table and registers it on the active mod as
 * a startup config. Each section becomes one pushed group, and each option becomes one commented,
 * typed value in it. Once registered, each loaded value is written back into its option.
 */
package com.telsadex.neoforge.config;

import com.telsadex.config.ConfigOptions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Registers the mod's startup config and binds it to {@link ConfigOptions}.
 * Each section becomes a pushed group, each option a commented value; once the
 * spec is registered, the loaded values are copied back into the options.
 */
public final class NeoForgeConfig {

    private NeoForgeConfig() {}

    public static void load() {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // Keeps the definition order, so values are copied back in file order.
        Map<ConfigOptions.Option, Supplier<?>> values = new LinkedHashMap<>();

        for (String section : ConfigOptions.SECTIONS) {
            builder.push(section);
            for (ConfigOptions.Option option : ConfigOptions.inSection(section)) {
                // The comment attaches to the value defined next.
                builder.comment(option.comment().toArray(String[]::new));
                // The switch has no default, so each Option type needs its own case here.
                ModConfigSpec.ConfigValue<?> value = switch (option.type()) {
                    case BOOLEAN -> builder.define(option.key(), (Boolean) option.defaultValue());
                    case INTEGER -> builder.defineInRange(
                            option.key(), (Integer) option.defaultValue(),
                            (int) option.min(), (int) option.max());
                    case DOUBLE -> builder.defineInRange(
                            option.key(), (Double) option.defaultValue(),
                            option.min(), option.max());
                };
                values.put(option, value);
            }
            // Each pop must match the push above so the next section starts at the top level.
            builder.pop();
        }

        ModConfigSpec spec = builder.build();
        ModContainer container = ModLoadingContext.get().getActiveContainer();
        container.registerConfig(ModConfig.Type.STARTUP, spec);

        // A startup config is loaded when it is registered, so get() reads the file's values.
        values.forEach((option, value) -> option.set(value.get()));
    }
}
