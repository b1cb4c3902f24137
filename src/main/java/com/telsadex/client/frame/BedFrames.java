/*
 * Builds the bed's frame mesh from its block state and a render key that carries joins, design and
 * blanket colour. Frame boxes are turned to the bed's facing and drawn with one solid sprite.
 * Fabric boxes take one of two paths. With a design set, every fabric except the mattress gets
 * per-corner UVs read from the design template. Otherwise each fabric gets a plain sprite chosen
 * by texture.
 */
package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.bed.BedGeometry;
import com.telsadex.block.bed.CarpentersBedBlock;
import com.telsadex.block.design.DesignList;

import net.minecraft.class_1058;
import net.minecraft.class_1767;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Frame content for the bed: the frame boxes in the solid sprite, and the
 * fabric boxes, textured from the design template when a design is set
 * (the mattress always stays wool).
 */
public final class BedFrames {

    private static final class_2960 SOLID = TelsaDex.id("block/general/solid");
    private static final class_2960 MATTRESS = class_2960.method_60656("block/white_wool");
    private static final class_2960 PILLOW = TelsaDex.id("block/bed/bed_pillow");

    /**
     * Pixel size of the design template, used to turn texel positions from BedGeometry.templateUv
     * into 0..1 UVs.
     */
    private static final float TEMPLATE_WIDTH = 48.0F;
    private static final float TEMPLATE_HEIGHT = 64.0F;

    private BedFrames() {}

    public static final FrameBuilder BED = new FrameBuilder() {
        @Override
        public @Nullable Object renderKey(class_1920 level, class_2338 pos, class_2680 state) {
            return CarpentersBedBlock.look(level, pos, state);
        }

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            // A missing or foreign key falls back to no joins, an empty design and no blanket, so
            // the fabric uses the plain sprites and the default wool colour.
            CarpentersBedBlock.Look look = key instanceof CarpentersBedBlock.Look l
                    ? l : new CarpentersBedBlock.Look(BedGeometry.Joins.NONE, "", null);
            class_2350 facing = state.method_11654(CarpentersBedBlock.FACING);
            boolean head = CarpentersBedBlock.isHead(state);
            boolean occupied = state.method_11654(CarpentersBedBlock.OCCUPIED);

            for (Box box : BedGeometry.frame(head, look.joins())) {
                box = box.facing(facing);
                mesh.box((float) box.x1() / 16.0F, (float) box.y1() / 16.0F, (float) box.z1() / 16.0F,
                        (float) box.x2() / 16.0F, (float) box.y2() / 16.0F, (float) box.z2() / 16.0F, SOLID);
            }

            boolean design = !look.design().isEmpty();
            // Stays null when there is no design, but it is only read on the fromTemplate path,
            // which requires a design.
            class_1058 template = design
                    ? FixedQuads.sprite(DesignList.BED.texture(look.design())) : null;
            for (BedGeometry.FabricBox fabric : BedGeometry.fabric(head, look.joins(), occupied)) {
                // The mattress is excluded, so it keeps the wool sprite even when a design is set.
                boolean fromTemplate = design
                        && fabric.fabric() != BedGeometry.Fabric.MATTRESS;
                if (fromTemplate) {
                    addTemplateBox(mesh, fabric, head, occupied, facing, template);
                } else {
                    class_1058 sprite = FixedQuads.sprite(
                            texture(fabric.fabric(), look.blanket()));
                    Box world = fabric.box().facing(facing);
                    for (class_2350 face : class_2350.values()) {
                        mesh.fixed(FixedQuads.face(world, face, sprite, FixedQuads.WHITE));
                    }
                }
            }
        }
    };

    /**
     * Mattress and pillow have fixed textures. Every other fabric uses wool of the blanket colour,
     * and a null blanket falls back to field_7952's wool.
     */
    private static class_2960 texture(BedGeometry.Fabric fabric, @Nullable class_1767 blanket) {
        return switch (fabric) {
            case MATTRESS -> MATTRESS;
            case PILLOW -> PILLOW;
            default -> class_2960.method_60656(
                    "block/" + (blanket == null ? class_1767.field_7952 : blanket).method_7792() + "_wool");
        };
    }

    // Bakes each face with UVs read from the design template, then turns the
    // corners to the bed's facing.
    private static void addTemplateBox(FrameMesh mesh, BedGeometry.FabricBox fabric, boolean head,
            boolean occupied, class_2350 facing, class_1058 template) {
        // Corners come from the unrotated fabric box, and the template UV is looked up from each
        // corner before that corner is rotated. This keeps the texture attached to the same part
        // of the bed whatever the facing; rotating first would sample the template at the wrong
        // positions.
        for (class_2350 face : class_2350.values()) {
            Vector3f[] corners = FixedQuads.faceCorners(fabric.box(), face);
            float[][] uvs = new float[4][];
            for (int i = 0; i < 4; i++) {
                Vector3f c = corners[i];
                double[] texel = BedGeometry.templateUv(fabric.fabric(), head, occupied,
                        c.x * 16.0F, c.y * 16.0F, c.z * 16.0F, face);
                // Dividing by template size maps texels to atlas-independent 0..1 UVs, e.g. texel
                // (24, 32) becomes (0.5, 0.5).
                uvs[i] = new float[] { (float) texel[0] / TEMPLATE_WIDTH, (float) texel[1] / TEMPLATE_HEIGHT };
                switch (facing) {
                    // A half turn about the vertical axis through the block centre, mirroring x
                    // and z.
                    case field_11043 -> c.set(1.0F - c.x, c.y, 1.0F - c.z);
                    // A quarter turn, e.g. corner (0.25, y, 0) becomes (0, y, 0.75).
                    case field_11034 -> c.set(c.z, c.y, 1.0F - c.x);
                    case field_11039 -> c.set(1.0F - c.z, c.y, c.x);
                    // Any other facing leaves the corners as they are, matching the template's
                    // unrotated orientation.
                    default -> {}
                }
            }
            mesh.fixed(FixedQuads.bake(corners, uvs, template, FixedQuads.WHITE));
        }
    }
}
