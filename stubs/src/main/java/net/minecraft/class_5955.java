// Stand-in for Minecraft's Oxidizable (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

/** A copper block that ages through oxidation stages (only the stages of the copper blocks this stand-in has). */
public interface class_5955 {

    /** Each block's next oxidation stage. */
    Supplier<Map<class_2248, class_2248>> OXIDATION_LEVEL_INCREASES = () -> Map.of(class_2246.field_27119, class_2246.field_27118);

    /** Each block's previous oxidation stage. */
    Supplier<Map<class_2248, class_2248>> OXIDATION_LEVEL_DECREASES = () -> Map.of(class_2246.field_27118, class_2246.field_27119);

    /** The state one stage less oxidised, keeping the state's properties. */
    static Optional<class_2680> method_34735(class_2680 state) {
        return Optional.ofNullable(OXIDATION_LEVEL_DECREASES.get().get(state.method_26204())).map(block -> block.method_34725(state));
    }

    static Optional<class_2248> method_34737(class_2248 block) {
        return Optional.ofNullable(OXIDATION_LEVEL_INCREASES.get().get(block));
    }
}
