// Stand-in for Minecraft's ClickableWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** A widget with a place, a size, a message and a tooltip; rendering draws its message. */
public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {

    int x;
    int y;
    final int width;
    final int height;
    class_2561 message;
    @Nullable
    class_7919 tooltip;
    boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** setTooltip */
    public void method_47400(@Nullable class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    /** setPosition */
    @Override
    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** mouseClicked: a left click inside the widget is its click. */
    boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    /** isMouseOver */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** onClick: what a click does; nothing for a plain widget. */
    void onClick(double mouseX, double mouseY) {
    }

    /** charTyped: taken only by widgets that hold text. */
    boolean charTyped(char chr, int modifiers) {
        return false;
    }

    /** keyPressed */
    boolean keyPressed(int keyCode, int modifiers) {
        return false;
    }

    /** setFocused */
    void setFocused(boolean focused) {
        this.focused = focused;
    }

    /** render */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        renderWidget(context, mouseX, mouseY, delta);
    }

    /** renderWidget: the message centred in the widget, as buttons draw it. */
    void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 font = class_310.method_1551().textRenderer;
        context.method_27534(font, message, x + width / 2, y + (height - font.field_2000) / 2, 0xFFFFFF);
    }
}
