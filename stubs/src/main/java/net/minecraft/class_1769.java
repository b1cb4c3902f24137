// Stand-in for Minecraft's DyeItem (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** A dye of one colour. */
public class class_1769 extends class_1792 {

    private static final Map<class_1767, class_1769> DYES = new EnumMap<>(class_1767.class);

    private final class_1767 color;

    public class_1769(class_1767 color, class_1792.class_1793 settings) {
        super(settings);
        this.color = color;
        DYES.put(color, this);
    }

    public class_1767 method_7802() {
        return color;
    }

    /** The dye item of the colour (null for colours whose dye this stand-in does not have). */
    public static class_1769 method_7803(class_1767 color) {
        return DYES.get(color);
    }
}
