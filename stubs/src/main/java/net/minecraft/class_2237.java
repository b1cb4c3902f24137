// Stand-in for Minecraft's BlockWithEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A block with a block entity; as in vanilla it renders nothing unless it says otherwise. */
public abstract class class_2237 extends class_2248 implements class_2343 {

    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.INVISIBLE;
    }

    /** validateTicker: the ticker only when the asked type is the expected one. */
    @SuppressWarnings("unchecked")
    static <E extends class_2586, A extends class_2586> class_5558<A> validateTicker(class_2591<A> givenType,
            class_2591<E> expectedType, class_5558<? super E> ticker) {
        return expectedType == givenType ? (class_5558<A>) ticker : null;
    }
}
