// Stand-in for Minecraft's TextRenderer (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The font: vanilla's line height, and a fixed advance per character standing for its glyph widths. */
public class class_327 {

    /** fontHeight */
    public final int field_2000 = 9;

    class_327() {
    }

    /** getWidth: the default font's usual advance, 5 pixels and 1 of spacing, per character. */
    int getWidth(class_2561 text) {
        return text.getString().length() * 6;
    }
}
