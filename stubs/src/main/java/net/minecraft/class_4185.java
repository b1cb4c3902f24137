// Stand-in for Minecraft's ButtonWidget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_4185 extends class_339 {

    final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** onClick: the button is pressed (vanilla's onPress). */
    @Override
    void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** ButtonWidget.PressAction */
    @FunctionalInterface
    public interface class_4241 {

        /** onPress (name picked for the stand-in: not in mc-names.tsv) */
        void onPress(class_4185 button);
    }

    /** ButtonWidget.Builder: vanilla's default size is 150x20 at 0, 0. */
    public static class class_7840 {

        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
