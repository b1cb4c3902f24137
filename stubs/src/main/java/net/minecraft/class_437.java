// Stand-in for Minecraft's Screen (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A screen: its title, its size once opened, and the children it adds in init. A click goes to the child under the
 * pointer, which takes the focus; typing goes to the focused child; Escape closes the screen.
 */
public abstract class class_437 implements class_4069, class_4068 {

    private static final int KEY_ESCAPE = 256;

    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;

    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    @Nullable
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(client, width, height): the screen is sized and its children built anew. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    /** init: where a screen adds its children. */
    protected void method_25426() {
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    /** render: every drawable child. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** mouseClicked */
    boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child instanceof class_339 widget && widget.mouseClicked(mouseX, mouseY, button)) {
                if (focused instanceof class_339 old && old != widget) {
                    old.setFocused(false);
                }
                focused = widget;
                widget.setFocused(true);
                return true;
            }
        }
        return false;
    }

    /** charTyped */
    boolean charTyped(char chr, int modifiers) {
        return focused instanceof class_339 widget && widget.charTyped(chr, modifiers);
    }

    /** keyPressed: Escape closes the screen; other keys go to the focused child. */
    boolean keyPressed(int keyCode, int modifiers) {
        if (keyCode == KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused instanceof class_339 widget && widget.keyPressed(keyCode, modifiers);
    }

    /** close: back to the game. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** children */
    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }

    /** getFocused */
    @Override
    @Nullable
    public class_364 method_25399() {
        return focused;
    }
}
