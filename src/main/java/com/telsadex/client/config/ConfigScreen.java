/*
 * Shows an editable settings list built from ConfigOptions, one bold heading per section followed
 * by a row per option, with Done and Cancel buttons beneath it. Edits go only into a private copy
 * of the values. Done passes that copy to the save consumer and then closes, while Cancel only
 * closes, so nothing reaches the caller unless Done is pressed.
 */
package com.telsadex.client.config;

import com.telsadex.config.ConfigOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_6379;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

/**
 * An in-game config editor over a copy of the working values: Done hands the edited map to the
 * save consumer, Cancel discards it. Labels and headings use the
 * {@code telsadex.configuration.*} translation keys.
 */
public class ConfigScreen extends class_437 {

    private static final int ROW_HEIGHT = 24;
    private static final int WIDGET_WIDTH = 100;

    private final class_437 parent;
    private final Map<ConfigOptions.Option, Object> values;
    private final Consumer<Map<ConfigOptions.Option, Object>> save;
    private OptionRows list;

    public ConfigScreen(class_437 parent, Map<ConfigOptions.Option, Object> values, Consumer<Map<ConfigOptions.Option, Object>> save) {
        super(class_2561.method_43471("telsadex.configuration.title"));
        this.parent = parent;
        // The copy keeps the caller's map untouched until Done, and being a LinkedHashMap it keeps
        // the caller's entry order.
        this.values = new LinkedHashMap<>(values);
        this.save = save;
    }

    private static String key(String name) {
        return "telsadex.configuration." + name;
    }

    @Override
    protected void method_25426() {
        // The list runs from y 32 to 64 pixels above the bottom edge, which leaves room for the
        // title lines above it and the buttons below it. Rows are rebuilt from the current values
        // map each time this runs.
        list = method_37063(new OptionRows(field_22787, field_22789, field_22790 - 64, 32));
        for (String section : ConfigOptions.SECTIONS) {
            list.add(new Heading(class_2561.method_43471(key(section)).method_27692(class_124.field_1067)));
            for (ConfigOptions.Option option : ConfigOptions.inSection(section)) {
                list.add(new Setting(option, widget(option)));
            }
        }
        // The two 150-wide buttons sit 8 pixels apart around the centre line; at a width of 400
        // Done spans 46 to 196 and Cancel spans 204 to 354.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
            save.accept(values);
            method_25419();
        }).method_46434(field_22789 / 2 - 154, field_22790 - 28, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
            .method_46434(field_22789 / 2 + 4, field_22790 - 28, 150, 20).method_46431());
    }

    private class_339 widget(ConfigOptions.Option option) {
        class_339 widget;
        if (option.type() == ConfigOptions.Option.Type.BOOLEAN) {
            // The cast needs a Boolean stored for every BOOLEAN option, and each toggle writes the
            // new value straight into the map.
            widget = class_5676.method_32613((Boolean) values.get(option)).method_32616()
                .method_32617(0, 0, WIDGET_WIDTH, 20, class_2561.method_43471(key(option.key())),
                    (button, value) -> values.put(option, value));
        } else {
            class_342 box = new class_342(field_22793, 0, 0, WIDGET_WIDTH, 20,
                class_2561.method_43471(key(option.key())));
            // The text is set before the filter and listener are attached, so the starting value
            // is not passed through them and is not written back.
            box.method_1852(String.valueOf(values.get(option)));
            // INTEGER boxes accept digits only and others accept digits with at most one dot, so a
            // minus sign can never be typed. An empty box or a lone "." passes the filter.
            box.method_1890(text -> text.matches(option.type() == ConfigOptions.Option.Type.INTEGER
                ? "\\d*" : "\\d*\\.?\\d*"));
            // When the text does not parse, for example an empty box or ".", the box turns red and
            // the map keeps its last good value.
            box.method_1863(text -> {
                try {
                    // Out-of-range input is stored clamped and shown in red.
                    Number number = option.type() == ConfigOptions.Option.Type.INTEGER
                        ? Long.parseLong(text) : Double.parseDouble(text);
                    values.put(option, option.clamp(number));
                    // With a range of 1 to 64, typing 100 stores option.clamp(100) and turns the
                    // text red, while 20 stores 20 and keeps it grey.
                    box.method_1868(number.doubleValue() < option.min() || number.doubleValue() > option.max()
                        ? 0xFF5555 : 0xE0E0E0);
                } catch (NumberFormatException e) {
                    box.method_1868(0xFF5555);
                }
            });
            widget = box;
        }
        // The option's comment lines are joined with spaces into a single tooltip line.
        widget.method_47400(class_7919.method_47407(
            class_2561.method_43470(String.join(" ", option.comment()))));
        return widget;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        // The title is drawn at y 8 and the restart note at y 20, both above the list's top edge
        // at 32.
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 8, 0xFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471(key("restart")),
            field_22789 / 2, 20, 0xA0A0A0);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    private static class OptionRows extends class_4265<Row> {
        OptionRows(class_310 client, int width, int height, int top) {
            super(client, width, height, top, ROW_HEIGHT);
        }

        void add(Row row) {
            method_25321(row);
        }

        @Override
        public int method_25322() {
            return 320; // A fixed readable column instead of the full screen width.
        }

        @Override
        public @Nullable class_364 method_25399() {
            return super.method_25336();
        }
    }

    private abstract static class Row extends class_4265.class_4266<Row> {
    }

    private class Heading extends Row {
        private final class_2561 text;

        Heading(class_2561 text) {
            this.text = text;
        }

        @Override
        public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float delta) {
            // The text is centred vertically in its row; with a row height of 24 and a font height
            // of 9 it sits 7 pixels below the row top, because 15 / 2 rounds down.
            graphics.method_27534(field_22793, text, left + width / 2,
                top + (height - field_22793.field_2000) / 2, 0xFFFFFF);
        }

        /**
         * A heading has no child elements, so it takes no input and adds nothing to narration.
         */
        @Override
        public List<? extends class_364> method_25396() {
            return List.of();
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of();
        }
    }

    private class Setting extends Row {
        private final class_2561 name;
        private final class_339 widget;

        Setting(ConfigOptions.Option option, class_339 widget) {
            this.name = class_2561.method_43471(ConfigScreen.key(option.key()));
            this.widget = widget;
        }

        @Override
        public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float delta) {
            graphics.method_27535(field_22793, name, left,
                top + (height - field_22793.field_2000) / 2, 0xFFFFFF);
            // The widget is moved to the right edge of its row on every frame, because the row's
            // position changes as the list scrolls.
            widget.method_48229(left + width - WIDGET_WIDTH, top);
            widget.method_25394(graphics, mouseX, mouseY, delta);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return new ArrayList<>(List.of(widget));
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(widget);
        }
    }
}
