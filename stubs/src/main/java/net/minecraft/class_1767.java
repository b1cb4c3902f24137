// Stand-in for Minecraft's DyeColor (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The sixteen dye colours with vanilla ids, names and firework colours. */
public enum class_1767 implements class_3542 {
    field_7952(0, "white", 0xF0F0F0),
    field_7946(1, "orange", 0xEB8844),
    field_7958(2, "magenta", 0xC354CD),
    field_7951(3, "light_blue", 0x6689D3),
    field_7947(4, "yellow", 0xDECF2A),
    field_7961(5, "lime", 0x41CD34),
    field_7954(6, "pink", 0xD88198),
    field_7944(7, "gray", 0x434343),
    field_7967(8, "light_gray", 0xABABAB),
    field_7955(9, "cyan", 0x287697),
    field_7945(10, "purple", 0x7B2FBE),
    field_7966(11, "blue", 0x253192),
    field_7957(12, "brown", 0x51301A),
    field_7942(13, "green", 0x3B511A),
    field_7964(14, "red", 0xB3312C),
    field_7963(15, "black", 0x1E1B1B);

    private static final class_1767[] BY_ID = values();

    /**
     * Vanilla DyeColor also keeps a map colour, a text signal colour and an entity colour for each
     * dye; this stub keeps only the id, name and firework colour.
     */
    private final int id;
    private final String name;
    private final int fireworkColor;

    class_1767(int id, String name, int fireworkColor) {
        this.id = id;
        this.name = name;
        this.fireworkColor = fireworkColor;
    }

    public int method_7789() {
        return id;
    }

    public String method_7792() {
        return name;
    }

    public int method_7790() {
        return fireworkColor;
    }

    /** Out-of-range ids give white, as vanilla's zero fallback. */
    public static class_1767 method_7791(int id) {
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : field_7952;
    }

    public static class_1767 method_7793(String name, class_1767 fallback) {
        for (class_1767 color : BY_ID) {
            if (color.name.equals(name)) {
                return color;
            }
        }
        return fallback;
    }

    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
