/*
 * Implements the loader-neutral Platform hooks on top of Fabric API. The two fire hooks read the
 * default FlammableBlockRegistry entry for the state's block and ignore level, position and face,
 * so a block has one value everywhere. Stripping looks the block up in the axe's strippables map
 * through a mixin accessor.
 */
package com.telsadex.fabric;

import com.telsadex.fabric.mixin.AxeItemAccessor;
import com.telsadex.platform.Platform;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4538;

/** Routes the shared blocks' loader-specific hooks to Fabric API. */
public final class FabricPlatform implements Platform {

    @Override
    public int flammability(class_2680 state, class_1922 level, class_2338 pos, class_2350 face) {
        // For a coverable block, registered in TelsaDexFabric with 5 and 20, this yields 20.
        return FlammableBlockRegistry.getDefaultInstance().get(state.method_26204()).getSpreadChance();
    }

    @Override
    public int fireSpreadSpeed(class_2680 state, class_1922 level, class_2338 pos, class_2350 face) {
        // For the same coverable block this yields 5, the first number given to add.
        return FlammableBlockRegistry.getDefaultInstance().get(state.method_26204()).getBurnChance();
    }

    @Override
    public class_2680 stripped(class_2680 state) {
        class_2248 stripped = AxeItemAccessor.telsadex$strippables().get(state.method_26204());
        // Blocks missing from the strippables map give null, which callers receive as is.
        return stripped == null ? null : stripped.method_34725(state);
    }

    @Override
    public boolean isFireSource(class_2680 state, class_4538 level, class_2338 pos, class_2350 face) {
        // Blocks in the dimension's infiniburn tag keep fire burning on their top face.
        return face == class_2350.field_11036
                && state.method_26164(level.method_8597().comp_654());
    }
}
