// Stand-in for Minecraft's EntryListWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A scrolling list of rows of one height; rendering draws each row (no scrolling happens, nothing is clipped). Clicks
 * inside the list go to the row under the pointer, which takes the focus; typing goes to the focused row.
 */
public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {

    final int itemHeight;
    private final List<E> children = new ArrayList<>();
    @Nullable
    private E focused;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43470(""));
        this.itemHeight = itemHeight;
    }

    /** addEntry: the row's index */
    protected int method_25321(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    /** getRowWidth */
    public int method_25322() {
        return 220;
    }

    /** children */
    @Override
    public List<E> method_25396() {
        return children;
    }

    /** getFocused, as EntryListWidget declares it */
    @Nullable
    public E method_25336() {
        return focused;
    }

    /** getFocused (ParentElement) */
    @Override
    @Nullable
    public class_364 method_25399() {
        return focused;
    }

    /** mouseClicked */
    @Override
    boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        E entry = entryAt(mouseX, mouseY);
        if (entry == null || !entry.mouseClicked(mouseX, mouseY, button)) {
            return false;
        }
        if (focused != null && focused != entry) {
            focused.setFocused(false);
        }
        focused = entry;
        return true;
    }

    /** getEntryAtPosition: the row drawn at that place. */
    @Nullable
    private E entryAt(double mouseX, double mouseY) {
        int left = x + width / 2 - method_25322() / 2;
        int offset = (int) Math.floor(mouseY) - y - 4;
        int index = offset / itemHeight;
        boolean inRow = mouseX >= left && mouseX <= left + method_25322() && offset >= 0;
        return inRow && index < children.size() ? children.get(index) : null;
    }

    @Override
    boolean charTyped(char chr, int modifiers) {
        return focused != null && focused.charTyped(chr, modifiers);
    }

    @Override
    boolean keyPressed(int keyCode, int modifiers) {
        return focused != null && focused.keyPressed(keyCode, modifiers);
    }

    /** setFocused: losing the focus, the focused row loses it too. */
    @Override
    void setFocused(boolean focused) {
        super.setFocused(focused);
        if (!focused && this.focused != null) {
            this.focused.setFocused(false);
            this.focused = null;
        }
    }

    /** render: each row at its place, centred at the row width. */
    @Override
    void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        int left = x + width / 2 - method_25322() / 2;
        for (int index = 0; index < children.size(); index++) {
            int top = y + 4 + index * itemHeight;
            children.get(index).method_25343(context, index, top, left, method_25322(), itemHeight - 4, mouseX, mouseY,
                    false, delta);
        }
    }

    /** EntryListWidget.Entry: a row; it takes no input of its own. */
    public abstract static class class_351<E extends class_351<E>> implements class_364 {

        boolean mouseClicked(double mouseX, double mouseY, int button) {
            return false;
        }

        boolean charTyped(char chr, int modifiers) {
            return false;
        }

        boolean keyPressed(int keyCode, int modifiers) {
            return false;
        }

        void setFocused(boolean focused) {
        }

        /** render */
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
