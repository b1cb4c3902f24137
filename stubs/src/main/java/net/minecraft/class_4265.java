// Stand-in for Minecraft's ElementListWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** A list whose rows hold widgets of their own. */
public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {

    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(client, width, height, y, itemHeight);
    }

    /** ElementListWidget.Entry: a row that is a parent of its widgets. */
    public abstract static class class_4266<E extends class_4266<E>> extends class_350.class_351<E> implements class_4069 {

        @Nullable
        private class_364 focused;

        /** selectableChildren */
        public abstract List<? extends class_6379> method_37025();

        /** getFocused */
        @Override
        @Nullable
        public class_364 method_25399() {
            return focused;
        }
    }
}
