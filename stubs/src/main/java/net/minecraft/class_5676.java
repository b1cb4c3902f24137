// Stand-in for Minecraft's CyclingButtonWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

/** A button that steps through a list of values, showing the current one and telling its callback. */
public class class_5676<T> extends class_339 {

    private final class_2561 optionText;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final boolean omitKeyText;
    private final class_5678<T> callback;
    private int index;

    class_5676(int x, int y, int width, int height, class_2561 optionText, List<T> values,
            Function<T, class_2561> valueToText, boolean omitKeyText, T value, class_5678<T> callback) {
        super(x, y, width, height, class_2561.method_43470(""));
        this.optionText = optionText;
        this.values = values;
        this.valueToText = valueToText;
        this.omitKeyText = omitKeyText;
        this.callback = callback;
        this.index = Math.max(0, values.indexOf(value));
        this.message = composeText(value);
    }

    /** onOffBuilder: true and false, shown as vanilla's "options.on" and "options.off". */
    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<Boolean>(value -> class_2561.method_43471(value ? "options.on" : "options.off"),
                List.of(Boolean.TRUE, Boolean.FALSE), initial);
    }

    /** onClick: the next value, wrapping round (vanilla's onPress without Shift); the callback is told. */
    @Override
    void onClick(double mouseX, double mouseY) {
        index = (index + 1) % values.size();
        T value = values.get(index);
        message = composeText(value);
        callback.onValueChange(this, value);
    }

    private class_2561 composeText(T value) {
        class_2561 valueText = valueToText.apply(value);
        return omitKeyText ? valueText : class_2561.method_43469("options.generic_value", optionText, valueText);
    }

    /** CyclingButtonWidget.Builder */
    public static class class_5677<T> {

        private final Function<T, class_2561> valueToText;
        private final List<T> values;
        private final T initial;
        private boolean omitKeyText;

        class_5677(Function<T, class_2561> valueToText, List<T> values, T initial) {
            this.valueToText = valueToText;
            this.values = values;
            this.initial = initial;
        }

        /** omitKeyText: the button shows only the value, not "option: value". */
        public class_5677<T> method_32616() {
            omitKeyText = true;
            return this;
        }

        /** build */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText,
                class_5678<T> callback) {
            return new class_5676<>(x, y, width, height, optionText, values, valueToText, omitKeyText, initial,
                    callback);
        }
    }

    /** CyclingButtonWidget.UpdateCallback */
    @FunctionalInterface
    public interface class_5678<T> {

        /** onValueChange (name picked for the stand-in: not in mc-names.tsv) */
        void onValueChange(class_5676<T> button, T value);
    }
}
