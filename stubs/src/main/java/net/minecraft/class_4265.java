// Stand-in for Minecraft's ElementListWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** A list whose rows hold widgets of their own. */
public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {

    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(client, width, height, y, itemHeight);
    }

    /** ElementListWidget.Entry: a row that is a parent of its widgets; the widget clicked takes the focus. */
    public abstract static class class_4266<E extends class_4266<E>> extends class_350.class_351<E> implements class_4069 {

        @Nullable
        private class_364 focused;

        @Override
        boolean mouseClicked(double mouseX, double mouseY, int button) {
            for (class_364 child : method_25396()) {
                if (child instanceof class_339 widget && widget.mouseClicked(mouseX, mouseY, button)) {
                    focus(widget);
                    return true;
                }
            }
            return false;
        }

        @Override
        boolean charTyped(char chr, int modifiers) {
            return focused instanceof class_339 widget && widget.charTyped(chr, modifiers);
        }

        @Override
        boolean keyPressed(int keyCode, int modifiers) {
            return focused instanceof class_339 widget && widget.keyPressed(keyCode, modifiers);
        }

        @Override
        void setFocused(boolean focused) {
            if (!focused) {
                focus(null);
            }
        }

        /** setFocused(Element): the old widget loses the focus, the new one gains it. */
        private void focus(@Nullable class_339 widget) {
            if (focused instanceof class_339 old && old != widget) {
                old.setFocused(false);
            }
            focused = widget;
            if (widget != null) {
                widget.setFocused(true);
            }
        }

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
