package com.telsadex.block.door;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

/** Shared open/close behavior for doors, gates, square hatches, and trapdoors. */
public final class Openables {

    /** Whether the openable is rigid. */
    public static final class_2746 RIGID = class_2746.method_11825("rigid");

    private Openables() { }

    /** The toggle sound and game event for a state change. */
    public static void playToggle(class_1937 level, class_2338 pos, @Nullable class_1657 player, boolean open) {
        level.method_8396(null, pos, open ? class_3417.field_14664 : class_3417.field_14541,
                class_3419.field_15245, 1, level.method_8409().method_43057() * 0.1F + 0.9F);
        level.method_33596(player, open ? class_5712.field_28168 : class_5712.field_28169, pos);
    }

    /** The positions each explosion has already toggled. */
    private static final Map<class_1927, Set<class_2338>> TOGGLED = Collections.synchronizedMap(new WeakHashMap<>());

    /** Whether the explosion toggles these pieces: only if it can, and only once per explosion for any of them. */
    public static boolean windToggles(class_1927 explosion, Collection<class_2338> pieces) {
        // Explosions that cannot toggle leave no record.
        if (!explosion.method_60274()) return false;
        Set<class_2338> done = TOGGLED.computeIfAbsent(explosion, e -> new HashSet<>());
        // All pieces of one openable are passed together. If this explosion already toggled any of
        // them, the whole call is refused. An empty collection is always disjoint, so it returns
        // true and records nothing.
        boolean first = Collections.disjoint(done, pieces);
        // The pieces are recorded even when refused, so later calls with overlapping pieces stay
        // refused.
        done.addAll(pieces);
        return first;
    }

    /** Sends the player the iron or wood activation message. */
    public static void rigidityMessage(class_1657 player, boolean rigidIron) {
        player.method_7353(class_2561.method_43471("message.telsadex" + (rigidIron ? ".activation_iron" : ".activation_wood")), false);
    }
}
