package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.door.CarpentersDoorBlock;
import com.telsadex.block.door.CarpentersGarageDoorBlock;
import com.telsadex.block.door.CarpentersHatchBlock;
import com.telsadex.block.door.DoorGeometry;
import com.telsadex.block.door.DoorParts;
import com.telsadex.block.door.DoorType;
import com.telsadex.block.door.GarageDoorGeometry;
import com.telsadex.block.door.GarageDoorType;
import com.telsadex.block.door.HatchGeometry;
import com.telsadex.block.door.HatchType;
import com.telsadex.config.CBConfig;

import net.minecraft.class_1058;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_777;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/** FrameBuilders for the hinged doors and hatches. */
public final class DoorFrames
{
    private static final class_2960 SOLID = TelsaDex.id("block/general/solid");
    private static final class_2960 IRON = class_2960.method_60656("block/iron_block");

    private DoorFrames() {}

    private static void add(FrameMesh mesh, DoorParts parts)
    {
        // Frame boxes all share the solid texture; iron plates and panes follow with their own
        // sprites.
        for (Box box : parts.frame()) {
            // Geometry is authored in 1/16ths; the mesh works in blocks.
            mesh.box((float) box.x1() / 16f, (float) box.y1() / 16f, (float) box.z1() / 16f,
                    (float) box.x2() / 16f, (float) box.y2() / 16f, (float) box.z2() / 16f, SOLID);
        }

        // The iron sprite is looked up only when there are plates to texture.
        if (!parts.iron().isEmpty()) {
            class_1058 iron = FixedQuads.sprite(IRON);
            for (Box plate : parts.iron()) {
                ironBox(mesh, plate, iron);
            }
        }

        for (DoorParts.Pane pane : parts.panes()) {
            class_1058 sprite = FixedQuads.sprite(pane.texture());
            // Each pane plane is emitted twice, once facing its normal and once the opposite way,
            // so it shows from both sides.
            for (class_2350 towards : new class_2350[] { pane.normal(), pane.normal().method_10153() }) {
                class_777 quad = FixedQuads.face(pane.plane(), towards, sprite, FixedQuads.WHITE);
                if (CBConfig.enableAlphaPanes) {
                    mesh.fixedTranslucent(quad); // glass composites over what's behind rather than discarding it
                }
                else {
                    mesh.fixed(quad);
                }
            }
        }
    }

    /** Six planar faces with UVs projected from the block holding the box's centre. */
    private static void ironBox(FrameMesh mesh, Box box, class_1058 sprite)
    {
        // Box coordinates are in 1/16ths, so the sum over 32 is the centre in blocks; e.g. x
        // 16..20 gives 36 / 32 = 1.125, floored to 1. UVs are projected after shifting by that
        // block.
        float ox = (float) Math.floor((box.x1() + box.x2()) / 32.0);
        float oy = (float) Math.floor((box.y1() + box.y2()) / 32.0);
        float oz = (float) Math.floor((box.z1() + box.z2()) / 32.0);
        for (class_2350 face : class_2350.values()) {
            Vector3f[] corners = FixedQuads.faceCorners(box, face);
            float[][] uv = new float[4][];
            for (int i = 0; i < 4; i++) {
                uv[i] = FrameMesh.project(new Vector3f(corners[i]).sub(ox, oy, oz), face);
            }
            mesh.fixed(FixedQuads.bake(corners, uv, sprite, FixedQuads.WHITE));
        }
    }

    /** The panelled door — one frame rebuilt per hinge state. Panes are emitted facing both ways. */
    public static final FrameBuilder DOOR = (state, key, mesh) -> add(mesh, DoorGeometry.parts(
            state.method_11654(CarpentersDoorBlock.TYPE), CarpentersDoorBlock.isLower(state),
            state.method_11654(CarpentersDoorBlock.OPEN), CarpentersDoorBlock.hingeLeft(state),
            CarpentersDoorBlock.side(state)));

    /** The hatch, rebuilt per state. */
    public static final FrameBuilder HATCH = (state, key, mesh) -> add(mesh, HatchGeometry.parts(
            state.method_11654(CarpentersHatchBlock.TYPE), CarpentersHatchBlock.isHigh(state),
            state.method_11654(CarpentersHatchBlock.OPEN), state.method_11654(CarpentersHatchBlock.FACING)));

    /** How far coverSource walks down a tower looking for its bottom block. */
    private static final int GARAGE_DOOR_REACH = 16;

    /**
     * Frame, hardware and panel, rebuilt per state. The render key records whether this block is the bottommost of
     * its tower, which the geometry takes into account.
     */
    public static final FrameBuilder GARAGE_DOOR = new FrameBuilder() {
        @Override
        public @Nullable Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
            // Whether this block is the bottommost of its tower, handed to build as a Boolean key.
            return CarpentersGarageDoorBlock.isBottommost(level, pos);
        }

        /** While open, the cover is taken from the bottom block of the tower. */
        @Override
        public class_2338 coverSource(class_1920 level, class_2338 pos, class_2680 state) {
            // A closed door always uses its own cover.
            if (!state.method_11654(CarpentersGarageDoorBlock.OPEN)) {
                return pos;
            }
            class_2338 bottom = pos;
            // Steps down only while the block below is also a garage door, at most
            // GARAGE_DOOR_REACH times.
            for (int i = 0; i < GARAGE_DOOR_REACH && level.method_8320(bottom.method_10074()).method_26204() instanceof CarpentersGarageDoorBlock; i++) {
                bottom = bottom.method_10074();
            }
            return bottom;
        }

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            // Hidden states yield an empty mesh.
            if (!CarpentersGarageDoorBlock.isVisible(state)) {
                return;
            }
            // A key that is not a Boolean counts as bottommost.
            DoorFrames.add(mesh, GarageDoorGeometry.parts(
                    state.method_11654(CarpentersGarageDoorBlock.TYPE), state.method_11654(CarpentersGarageDoorBlock.OPEN),
                    state.method_11654(CarpentersGarageDoorBlock.HOST), !(key instanceof Boolean b) || b,
                    state.method_11654(CarpentersGarageDoorBlock.FACING)));
        }
    };
}
