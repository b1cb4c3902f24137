// Stand-in for Minecraft's CustomPayload (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A mod's own packet payload, known by its id. */
public interface class_8710 {

    class_9154<? extends class_8710> method_56479();

    /** CustomPayload.Id: the payload type's id. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
