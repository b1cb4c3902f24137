// Stand-in for Minecraft's BlockState (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Map;

/** One interned combination of a block's property values; compared by identity. */
public class class_2680 extends class_4970.class_4971 {

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    @Override
    protected class_2680 asBlockState() {
        return this;
    }
}
