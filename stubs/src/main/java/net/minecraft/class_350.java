// Stand-in for Minecraft's EntryListWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/** A scrolling list of rows of one height; rendering draws each row (no scrolling happens, nothing is clipped). */
public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {

    final class_310 client;
    final int itemHeight;
    private final List<E> children = new ArrayList<>();
    @Nullable
    private E focused;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43470(""));
        this.client = client;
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

    /** EntryListWidget.Entry */
    public abstract static class class_351<E extends class_351<E>> implements class_364 {

        /** render */
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
