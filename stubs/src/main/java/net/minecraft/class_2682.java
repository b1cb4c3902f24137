// Stand-in for Minecraft's EmptyBlockView (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A view with nothing in it: air everywhere, no block entities, no height. */
public enum class_2682 implements class_1922 {
    /** INSTANCE */
    field_12294;

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int method_31607() {
        return 0;
    }
}
