// Stand-in for Minecraft's FluidState (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Map;

/** One interned state of a fluid. */
public final class class_3610 extends class_2688<class_3611, class_3610> {

    class_3610(class_3611 fluid, Map<class_2769<?>, Comparable<?>> entries) {
        super(fluid, entries);
    }

    public class_3611 method_15772() {
        return owner;
    }

    public boolean method_39360(class_3611 fluid) {
        return owner == fluid;
    }

    public boolean method_15769() {
        return owner.isEmpty();
    }

    public boolean method_15767(class_6862<class_3611> tag) {
        return class_7923.FLUID.isIn(tag, owner);
    }

    public float method_15760() {
        return owner.getBlastResistance();
    }

    /** The block this fluid stands for (air for the empty fluid). */
    class_2680 getBlockState() {
        return owner.toBlockState(this);
    }
}
