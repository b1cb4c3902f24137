// Stand-in for Minecraft's EntityRendererFactory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {

    /** create (name picked for the stand-in: not in mc-names.tsv) */
    class_897<T> create(class_5617.class_5618 context);

    /** EntityRendererFactory.Context: what renderers are built with; the stand-in's renderers need nothing from it. */
    class class_5618 {

        public class_5618() {
        }
    }
}
