// Stand-in for Minecraft's DrawContext (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing: each text drawn is recorded with its place and colour. */
public class class_332 {

    final List<ClientHost.Shown> drawn = new ArrayList<>();

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.getWidth(text) / 2, y, color);
    }

    /** drawTextWithShadow: returns the x after the text (and its shadow), as vanilla does. */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        drawn.add(new ClientHost.Shown(text.getString(), x, y, color));
        return x + textRenderer.getWidth(text) + 1;
    }
}
