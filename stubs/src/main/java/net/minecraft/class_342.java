// Stand-in for Minecraft's TextFieldWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

/**
 * A one-line text field with vanilla's rules: text is set only when the predicate accepts it, then listeners hear of
 * it. The cursor stays at the end of the text: typing appends, Backspace takes the last character.
 */
public class class_342 extends class_339 {

    private static final int KEY_BACKSPACE = 259;
    /** Vanilla's default maximum length. */
    private static final int MAX_LENGTH = 32;

    private final class_327 textRenderer;
    private String text = "";
    private Predicate<String> textPredicate = Objects::nonNull;
    @Nullable
    private Consumer<String> changedListener;
    private int editableColor = 0xE0E0E0;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    /** setText: ignored unless the predicate accepts it; cut to the maximum length; then the listener is told. */
    public void method_1852(String text) {
        if (textPredicate.test(text)) {
            this.text = text.length() > MAX_LENGTH ? text.substring(0, MAX_LENGTH) : text;
            onChanged(text);
        }
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    /** setEditableColor */
    public void method_1868(int color) {
        this.editableColor = color;
    }

    /** setTextPredicate */
    public void method_1890(Predicate<String> textPredicate) {
        this.textPredicate = textPredicate;
    }

    /** charTyped: while focused, a printable character is written (vanilla's StringHelper.isValidChar). */
    @Override
    boolean charTyped(char chr, int modifiers) {
        if (!focused || chr < ' ' || chr == 127 || chr == '\u00a7') {
            return false;
        }
        apply(text.length() < MAX_LENGTH ? text + chr : text);
        return true;
    }

    /** keyPressed: while focused, Backspace erases the character before the cursor. */
    @Override
    boolean keyPressed(int keyCode, int modifiers) {
        if (!focused || keyCode != KEY_BACKSPACE) {
            return false;
        }
        if (!text.isEmpty()) {
            apply(text.substring(0, text.length() - 1));
        }
        return true;
    }

    /** An edit: kept only when the predicate accepts the new text, then the listener is told. */
    private void apply(String newText) {
        if (textPredicate.test(newText)) {
            text = newText;
            onChanged(newText);
        }
    }

    private void onChanged(String newText) {
        if (changedListener != null) {
            changedListener.accept(newText);
        }
    }

    /** renderWidget: the text in its editable colour. */
    @Override
    void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(textRenderer, class_2561.method_43470(text), x + 4, y + (height - 8) / 2, editableColor);
    }
}
