// Stand-in for Minecraft's TranslatableTextContent (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Arrays;

/** A translation key and its arguments. */
public final class class_2588 implements class_7417 {

    private final String key;
    private final Object[] args;

    class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args.clone();
    }

    public String method_11022() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2588 other && key.equals(other.key) && Arrays.equals(args, other.args);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
