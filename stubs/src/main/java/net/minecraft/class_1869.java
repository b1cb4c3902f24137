// Stand-in for Minecraft's ShapedRecipe (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.nio.charset.StandardCharsets;

/** A shaped crafting recipe: a grid and the stack it gives. */
public class class_1869 implements class_3955 {

    final class_8957 raw;
    final class_1799 result;
    final String group;
    final class_7710 category;
    final boolean showNotification;

    public class_1869(String group, class_7710 category, class_8957 raw, class_1799 result, boolean showNotification) {
        this.group = group;
        this.category = category;
        this.raw = raw;
        this.result = result;
        this.showNotification = showNotification;
    }

    @Override
    public class_1865<?> method_8119() {
        return class_1865.field_9035;
    }

    @Override
    public String method_8112() {
        return group;
    }

    @Override
    public class_7710 method_45441() {
        return category;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result;
    }

    @Override
    public boolean method_49188() {
        return showNotification;
    }

    /** ShapedRecipe.Serializer: {"group", "category", "key", "pattern", "result", "show_notification"}. */
    static final class Serializer implements class_1865<class_1869> {

        static final MapCodec<class_1869> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter((class_1869 recipe) -> recipe.group),
                class_7710.field_40252.fieldOf("category").orElse(class_7710.field_40251).forGetter(recipe -> recipe.category),
                class_8957.field_47321.forGetter(recipe -> recipe.raw),
                class_1799.field_51397.fieldOf("result").forGetter(recipe -> recipe.result),
                Codec.BOOL.optionalFieldOf("show_notification", true).forGetter(recipe -> recipe.showNotification)
        ).apply(instance, class_1869::new));

        /** Sends the recipe as its data (JSON text, length-prefixed UTF-8). */
        private static final class_9139<class_9129, class_1869> PACKET_CODEC = class_9139.method_56437(
                (buf, recipe) -> {
                    // Vanilla sends group, category, grid, result stack and notification flag as
                    // separate packet fields; this stub sends the JSON the codec writes, as a
                    // length-prefixed UTF-8 string.
                    byte[] bytes = CODEC.codec().encodeStart(JsonOps.INSTANCE, recipe).getOrThrow().toString()
                            .getBytes(StandardCharsets.UTF_8);
                    buf.writeInt(bytes.length);
                    buf.writeBytes(bytes);
                },
                buf -> {
                    byte[] bytes = new byte[buf.readInt()];
                    buf.readBytes(bytes);
                    JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                    return CODEC.codec().parse(JsonOps.INSTANCE, json).getOrThrow();
                });

        @Override
        public MapCodec<class_1869> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, class_1869> method_56104() {
            return PACKET_CODEC;
        }
    }
}
