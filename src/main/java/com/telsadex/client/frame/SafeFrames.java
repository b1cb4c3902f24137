package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.safe.CarpentersSafeBlock;
import com.telsadex.block.safe.SafeBlockEntity;
import com.telsadex.block.safe.SafeGeometry;
import com.telsadex.block.safe.SafePanel;

import net.minecraft.class_1058;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The safe's frame: the case in the solid sprite so covers apply, the door hardware in the
 * panel's metal, the lock light, and the capacity gauge whose lit lights glow.
 */
public final class SafeFrames {

    private static final class_2960 SOLID = TelsaDex.id("block/general/solid");
    private static final class_2960 CAPACITY_LIGHT = TelsaDex.id("block/safe/capacity_light");
    private static final class_2960 LOCKED_LIGHT = TelsaDex.id("block/safe/lock_locked");
    private static final class_2960 UNLOCKED_LIGHT = TelsaDex.id("block/safe/lock_unlocked");

    private static final int WHITE = 0xFFFFFFFF;
    private static final int DIM = 0xFF808080; // An unlit gauge light: half brightness.

    private SafeFrames() {}

    /**
     * Used as the render key: the panel the upgrade gives and the number of lit gauge lights.
     * Record equality lets safes that look alike share one cached mesh.
     */
    private record Look(SafePanel panel, int capacity) {}

    public static final FrameBuilder SAFE = new FrameBuilder() {
        @Override
        public @Nullable Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
            // Without a safe entity the key is null, and build draws an empty iron safe.
            return level.method_8321(pos) instanceof SafeBlockEntity safe
                    ? new Look(SafePanel.of(safe.getUpgrade()), safe.getCapacity()) : null;
        }

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            Look look = key instanceof Look l ? l : new Look(SafePanel.IRON, 0);
            // The geometry is authored with the door facing south; FACING is the door's side.
            class_2350 facing = state.method_11654(CarpentersSafeBlock.FACING);
            boolean open = state.method_11654(CarpentersSafeBlock.OPEN);

            for (Box box : SafeGeometry.body(open)) {
                box = box.facing(facing);
                mesh.box(box.x1() / 16, box.y1() / 16, box.z1() / 16, box.x2() / 16, box.y2() / 16, box.z2() / 16, SOLID);
            }
            for (Box box : SafeGeometry.metal(open)) {
                FixedQuads.box(mesh, box.facing(facing), look.panel().texture(), WHITE);
            }

            // The lock light always shows, one sixteenth lower while locked.
            boolean locked = state.method_11654(CarpentersSafeBlock.LOCKED);
            light(mesh, (locked ? SafeGeometry.LOCKED_LIGHT : SafeGeometry.UNLOCKED_LIGHT).facing(facing),
                    locked ? LOCKED_LIGHT : UNLOCKED_LIGHT, true);
            // Gauge lights fill from the bottom: the first {@code capacity} glow, the rest are dim.
            for (int i = 0; i < SafeGeometry.CAPACITY_LIGHTS; i++) {
                light(mesh, SafeGeometry.capacityLight(i).facing(facing), CAPACITY_LIGHT, i < look.capacity());
            }
        }
    };

    /** One light box: emissive at full colour when lit, otherwise plain and dimmed. */
    private static void light(FrameMesh mesh, Box box, class_2960 texture, boolean lit) {
        if (!lit) {
            FixedQuads.box(mesh, box, texture, DIM);
            return;
        }
        class_1058 sprite = FixedQuads.sprite(texture);
        for (class_2350 face : class_2350.values()) {
            mesh.fixedEmissive(FixedQuads.face(box, face, sprite, WHITE));
        }
    }
}
