// Stand-in for Minecraft's InputUtil (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Keys by translation key ({@code key.keyboard.<name>}) with their GLFW key codes. */
public class class_3675 {

    private static final Map<String, Integer> CODES = new HashMap<>();
    private static final class_306 UNKNOWN = new class_306("key.keyboard.unknown", -1);

    static {
        for (char c = 'a'; c <= 'z'; c++) {
            CODES.put(String.valueOf(c), 65 + c - 'a');
        }
        for (char c = '0'; c <= '9'; c++) {
            CODES.put(String.valueOf(c), 48 + c - '0');
        }
        String[] named = { "space", "32", "escape", "256", "enter", "257", "tab", "258", "backspace", "259",
                "insert", "260", "delete", "261", "right", "262", "left", "263", "down", "264", "up", "265",
                "page.up", "266", "page.down", "267", "home", "268", "end", "269", "left.shift", "340",
                "left.control", "341", "left.alt", "342" };
        for (int i = 0; i < named.length; i += 2) {
            CODES.put(named[i], Integer.parseInt(named[i + 1]));
        }
        for (int f = 1; f <= 12; f++) {
            CODES.put("f" + f, 289 + f);
        }
    }

    private class_3675() {
    }

    /** fromTranslationKey: the key, or the unknown key (code -1) for a name that is none. */
    public static class_306 method_15981(String translationKey) {
        String prefix = "key.keyboard.";
        // Only letters, digits, F1–F12 and the listed keys resolve, unlike vanilla, which knows
        // every GLFW key and mouse button.
        Integer code = translationKey.startsWith(prefix) ? CODES.get(translationKey.substring(prefix.length())) : null;
        return code == null ? UNKNOWN : new class_306(translationKey, code);
    }

    /** InputUtil.Key */
    public static final class class_306 {

        private final String translationKey;
        private final int code;

        /**
         * No equals here: unlike vanilla's Key, two keys with one name differ.
         */
        class_306(String translationKey, int code) {
            this.translationKey = translationKey;
            this.code = code;
        }

        /** getCode */
        public int method_1444() {
            return code;
        }

        @Override
        public String toString() {
            return translationKey;
        }
    }
}
