// Stand-in for Minecraft's AxeItem (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

/** An axe: strips logs, scrapes oxidation and wax off copper, wearing down by one each time. */
public class class_1743 extends class_1792 {

    /** STRIPPED_BLOCKS: each log and its stripped log (the logs this stand-in has). */
    private static final Map<class_2248, class_2248> field_7898 = Map.of(class_2246.field_10431, class_2246.field_10519);

    public class_1743(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_2680 state = world.method_8320(pos);
        Optional<class_2680> changed = Optional.ofNullable(field_7898.get(state.method_26204())).map(block -> block.method_34725(state));
        int event = 0;
        if (changed.isEmpty()) {
            changed = class_5955.method_34735(state);
            event = 3005;
        }
        if (changed.isEmpty()) {
            changed = Optional.ofNullable(class_5953.field_29561.get().get(state.method_26204())).map(block -> block.method_34725(state));
            event = 3004;
        }
        if (changed.isEmpty()) {
            return class_1269.field_5811;
        }
        if (event != 0) {
            world.method_8444(player, event, pos, 0);
        }
        world.method_8652(pos, changed.get(), 11);
        if (player != null) {
            context.method_8041().method_7970(1, player, class_1309.method_56079(context.getHand()));
        }
        return class_1269.method_29236(world.field_9236);
    }
}
