// Stand-in for Minecraft's Text (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A chat component: its content (a literal or a translation key with arguments). */
public interface class_2561 {

    /** The plain string: a literal's text, or a translation's key (no language is loaded). */
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(new class_5250.Literal(text));
    }

    static class_5250 method_43471(String key) {
        return new class_5250(new class_2588(key, new Object[0]));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }
}
