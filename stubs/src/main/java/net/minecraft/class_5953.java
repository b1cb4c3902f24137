// Stand-in for Minecraft's HoneycombItem (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

/** Honeycomb: waxes copper blocks (only the copper blocks this stand-in has). */
public class class_5953 extends class_1792 {

    static final Supplier<Map<class_2248, class_2248>> UNWAXED_TO_WAXED_BLOCKS =
            () -> Map.of(class_2246.field_27118, class_2246.field_27135);

    public static final Supplier<Map<class_2248, class_2248>> field_29561 = () -> {
        Map<class_2248, class_2248> inverse = new HashMap<>();
        UNWAXED_TO_WAXED_BLOCKS.get().forEach((unwaxed, waxed) -> inverse.put(waxed, unwaxed));
        return Map.copyOf(inverse);
    };

    public class_5953(class_1792.class_1793 settings) {
        super(settings);
    }

    /** The waxed state of the block, keeping its properties. */
    public static Optional<class_2680> method_34720(class_2680 state) {
        return Optional.ofNullable(UNWAXED_TO_WAXED_BLOCKS.get().get(state.method_26204())).map(block -> block.method_34725(state));
    }

    /** Waxes the block used on and uses up one honeycomb. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        Optional<class_2680> waxed = method_34720(world.method_8320(pos));
        if (waxed.isEmpty()) {
            return class_1269.field_5811;
        }
        class_1657 player = context.method_8036();
        context.method_8041().method_7934(1);
        world.method_8652(pos, waxed.get(), 11);
        world.method_8444(player, 3003, pos, 0);
        return class_1269.method_29236(world.field_9236);
    }
}
