/*
 * Supplies frame geometry for the barrier and gate blocks. Each builder first captures the block's
 * neighbour surroundings as its render key. build then reads the block state and turns the
 * BarrierGeometry box list into mesh boxes. The shared helper converts sixteenth units to block
 * fractions and textures every box with one frame sprite.
 */
package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.BarrierGeometry;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.barrier.CarpentersBarrierBlock;
import com.telsadex.block.barrier.CarpentersGateBlock;

import java.util.List;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Frame content for the barrier and gate, built from the boxes of
 * {@link BarrierGeometry}.
 */
public final class BarrierFrames {

    private static final class_2960 FRAME = TelsaDex.id("block/frame");

    private BarrierFrames() {}

    public static final FrameBuilder BARRIER = new FrameBuilder() {
        @Override
        public Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
            // The surroundings object becomes the key, so the built mesh can depend on
            // neighbouring blocks and not only on this block's state.
            return CarpentersBarrierBlock.surroundings(level, pos);
        }

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            // Any key that is not a Surroundings, including null, falls back to ALONE, so build
            // still produces geometry without a level lookup.
            BarrierGeometry.Surroundings around = key instanceof BarrierGeometry.Surroundings s
                    ? s : BarrierGeometry.Surroundings.ALONE;
            add(mesh, BarrierGeometry.barrier(state.method_11654(CarpentersBarrierBlock.TYPE),
                    CarpentersBarrierBlock.connections(state), around));
        }
    };

    public static final FrameBuilder GATE = new FrameBuilder() {
        @Override
        public Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
            return CarpentersGateBlock.surroundings(level, pos);
        }

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            // Same fallback as the barrier, but with the gate's own surroundings type and its
            // ALONE constant.
            BarrierGeometry.GateSurroundings around = key instanceof BarrierGeometry.GateSurroundings s
                    ? s : BarrierGeometry.GateSurroundings.ALONE;
            add(mesh, BarrierGeometry.gate(state.method_11654(CarpentersGateBlock.TYPE),
                    state.method_11654(CarpentersGateBlock.FACING),
                    state.method_11654(CarpentersGateBlock.OPEN), around));
        }
    };

    /**
     * Divides sixteenth-unit coordinates by 16 for the mesh, e.g. a box from 6 to 10 maps to 0.375
     * to 0.625. Boxes reporting isEmpty are skipped, so the mesh gets no zero-size geometry.
     */
    private static void add(FrameMesh mesh, List<Box> boxes) {
        for (Box box : boxes) {
            if (!box.isEmpty()) {
                mesh.box((float) box.x1() / 16.0F, (float) box.y1() / 16.0F, (float) box.z1() / 16.0F,
                        (float) box.x2() / 16.0F, (float) box.y2() / 16.0F, (float) box.z2() / 16.0F, FRAME);
            }
        }
    }
}
