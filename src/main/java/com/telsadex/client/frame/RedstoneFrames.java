package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.redstone.CarpentersButtonBlock;
import com.telsadex.block.redstone.CarpentersDaylightSensorBlock;
import com.telsadex.block.redstone.CarpentersLeverBlock;
import com.telsadex.block.redstone.CarpentersPressurePlateBlock;
import com.telsadex.block.redstone.RedstoneGeometry;
import com.telsadex.block.redstone.SidedRedstoneBlock;

import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_777;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/** Frame geometry for the face-mounted redstone blocks: {@link FrameBuilder}s that put the
 *  block's shape — button, plate, lever, daylight sensor — into a {@link FrameMesh}, using the
 *  shapes from {@link com.telsadex.block.redstone.RedstoneGeometry}. */
public final class RedstoneFrames {

    private RedstoneFrames() {}

    private static final class_2960 FRAME = TelsaDex.id("block/frame");
    private static final class_2960 SOLID = TelsaDex.id("block/general/solid");
    private static final class_2960 FULL_FRAME = TelsaDex.id("block/general/full_frame");
    private static final class_2960 LEVER = TelsaDex.id("block/lever/lever");
    private static final class_2960 GLASS = TelsaDex.id("block/daylight_sensor/daylight_sensor_glass_top");
    // These two are vanilla textures.
    private static final class_2960 LAPIS = class_2960.method_60656("block/lapis_block");
    private static final class_2960 REDSTONE = class_2960.method_60656("block/redstone_block");

    private static final int WHITE = 0xFFFFFFFF;
    private static final int DIM = 0xFF808080; // Unpowered redstone block: half brightness.

    /** Builds a button into a frame. */
    public static final FrameBuilder BUTTON = (state, key, mesh) -> box(mesh, RedstoneGeometry.button(
        state.method_11654(SidedRedstoneBlock.FACING), state.method_11654(CarpentersButtonBlock.POWERED)), FRAME);

    /** Builds a pressure plate into a frame. */
    public static final FrameBuilder PRESSURE_PLATE = (state, key, mesh) -> box(mesh,
        RedstoneGeometry.pressurePlate(state.method_11654(SidedRedstoneBlock.FACING), state.method_11654(CarpentersPressurePlateBlock.POWERED)),
        FULL_FRAME);

    /** Builds a lever into a frame: a solid base and the handle as a textured stick. */
    public static final FrameBuilder LEVER_FRAME = new FrameBuilder() {

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            class_2350 facing = state.method_11654(SidedRedstoneBlock.FACING);
            boolean alongZ = CarpentersLeverBlock.alongZ(state);
            // The base goes through the frame sprite path, while the handle below is added as
            // fixed quads that keep the lever texture.
            box(mesh, RedstoneGeometry.leverBase(facing, alongZ), SOLID);
            Vector3f[] corners = RedstoneGeometry.leverHandle(facing, alongZ, state.method_11654(CarpentersLeverBlock.POWERED));
            // Both UV rectangles use the 7..9 column of the lever texture. The second runs down to
            // 16, the first stops at 8.
            for (class_777 quad : FixedQuads.stick(corners, LEVER, new float[]{7, 6, 9, 8}, new float[]{7, 6, 9, 16}, WHITE))
                mesh.fixed(quad);
        }
    };

    /** Builds a daylight sensor into a frame: the casing, the glass and lapis tops, and the
     *  redstone parts, which are drawn at full brightness only while the sensor is active. */
    public static final FrameBuilder DAYLIGHT_SENSOR = new FrameBuilder() {

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            class_2350 facing = state.method_11654(SidedRedstoneBlock.FACING);
            // Each casing box is turned onto the mounting face before being scaled into the frame.
            for (Box box : RedstoneGeometry.SENSOR_FRAME) box(mesh, RedstoneGeometry.attached(box, facing), FRAME);
            // Glass and lapis keep their own textures rather than the frame sprite.
            FixedQuads.box(mesh, RedstoneGeometry.attached(RedstoneGeometry.SENSOR_GLASS, facing), GLASS, WHITE);
            FixedQuads.box(mesh, RedstoneGeometry.attached(RedstoneGeometry.SENSOR_LAPIS, facing), LAPIS, WHITE);
            // A state from any other block counts as inactive, so it draws the dim redstone
            // instead of failing.
            boolean active = state.method_26204() instanceof CarpentersDaylightSensorBlock block && block.isActive(state);
            for (Box box : RedstoneGeometry.SENSOR_REDSTONE)
                FixedQuads.box(mesh, RedstoneGeometry.attached(box, facing), REDSTONE, active ? WHITE : DIM);
        }
    };

    /** Converts a 0..16 box into the frame's 0..1 floats. */
    private static void box(FrameMesh mesh, Box box, class_2960 sprite) {
        // Geometry boxes are in sixteenths of a block. An edge at 8 becomes 0.5, and 16 becomes 1.
        mesh.box(box.x1() / 16f, box.y1() / 16f, box.z1() / 16f, box.x2() / 16f, box.y2() / 16f, box.z2() / 16f, sprite);
    }
}
