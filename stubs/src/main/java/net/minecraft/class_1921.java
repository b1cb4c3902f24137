// Stand-in for Minecraft's RenderLayer (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A render layer: one instance per layer, so layers compare by identity as vanilla's do. */
public class class_1921 {

    private static final class_1921 SOLID = new class_1921("solid");
    private static final class_1921 CUTOUT_MIPPED = new class_1921("cutout_mipped");
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");
    private static final Map<class_2960, class_1921> ENTITY_CUTOUT = new ConcurrentHashMap<>();

    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    /** getSolid (name picked for the stand-in: not in mc-names.tsv) */
    public static class_1921 method_23577() {
        return SOLID;
    }

    /** getCutoutMipped */
    public static class_1921 method_23579() {
        return CUTOUT_MIPPED;
    }

    /** getCutout */
    public static class_1921 method_23581() {
        return CUTOUT;
    }

    /** getTranslucent */
    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    /** getEntityCutout: one layer per texture, as vanilla memoizes it. */
    public static class_1921 method_23576(class_2960 texture) {
        return ENTITY_CUTOUT.computeIfAbsent(texture, id -> new class_1921("entity_cutout[" + id + "]"));
    }

    @Override
    public String toString() {
        return name;
    }
}
