// Stand-in for Minecraft's MutableText (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable text holding its formats as a list, so repeating one changes equality, unlike vanilla,
 * whose style just sets that flag.
 */
public final class class_5250 implements class_2561 {

    private final class_7417 content;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(class_7417 content) {
        this.content = content;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    /** With no language loaded, vanilla shows a translation's key itself. */
    @Override
    public String getString() {
        return content instanceof class_2588 translatable ? translatable.method_11022() : ((Literal) content).string();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 other && content.equals(other.content) && formatting.equals(other.formatting);
    }

    @Override
    public int hashCode() {
        return content.hashCode() * 31 + formatting.hashCode();
    }

    @Override
    public String toString() {
        return content.toString();
    }

    /** Literal text content. */
    record Literal(String string) implements class_7417 {

        @Override
        public String toString() {
            return "literal{" + string + "}";
        }
    }
}
