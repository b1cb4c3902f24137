// Stand-in for Minecraft's MushroomPlantBlock (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A small mushroom: stands on opaque full blocks (vanilla also needs low light; there is no light engine here). */
public class class_2420 extends class_2261 {

    private static final MapCodec<class_2420> CODEC = method_54094(class_2420::new);
    private static final class_6862<class_2248> MUSHROOM_GROW_BLOCK =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("mushroom_grow_block"));
    private static final class_265 SHAPE = method_9541(5.0, 0.0, 5.0, 11.0, 6.0, 11.0);

    protected class_2420(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2420> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return floor.method_26216(world, pos);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 down = pos.method_10074();
        class_2680 floor = world.method_8320(down);
        return floor.method_26164(MUSHROOM_GROW_BLOCK) || method_9695(floor, world, down);
    }
}
