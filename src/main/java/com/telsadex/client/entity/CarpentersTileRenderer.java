/*
 * Draws a carpenters tile entity as a textured, dye-tinted box. The box comes from TileGeometry in
 * world coordinates and is shifted into block-relative sixteenths. The pose stack is moved from
 * the entity's position to the block corner before drawing, and restored before the superclass
 * render runs.
 */
package com.telsadex.client.entity;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.design.DesignList;
import com.telsadex.client.frame.FixedQuads;
import com.telsadex.entity.CarpentersTileEntity;
import com.telsadex.entity.TileGeometry;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Draws the carpenters tile entity as a box with its design texture on
 * every face, tinted by its dye color.
 */
public class CarpentersTileRenderer extends class_897<CarpentersTileEntity> {

    /**
     * Sprite used whenever the tile's design string is empty, instead of a DesignList texture.
     */
    public static final class_2960 BLANK = TelsaDex.id("block/tile/blank");

    public CarpentersTileRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(CarpentersTileEntity tile, float yaw, float partialTick, class_4587 stack,
            class_4597 buffers, int light) {
        class_2338 pos = tile.method_59940();
        // The box is computed from the block position and the tile's facing, so it arrives in
        // world coordinates and must be made block-relative below.
        class_238 world = TileGeometry.box(pos, tile.method_5735());
        class_238 relative = world.method_989(-pos.method_10263(), -pos.method_10264(),
                -pos.method_10260());
        // Block fractions times 16 give the sixteenth units FixedQuads.face works in, e.g. a
        // relative span of 0.0 to 0.0625 becomes 0 to 1.
        Box box = new Box(relative.field_1323 * 16.0D, relative.field_1322 * 16.0D, relative.field_1321 * 16.0D,
                relative.field_1320 * 16.0D, relative.field_1325 * 16.0D, relative.field_1324 * 16.0D);

        String design = tile.getDesign();
        class_1058 sprite = FixedQuads.sprite(design.isEmpty() ? BLANK : DesignList.TILE.texture(design));
        int color = tile.getDye().method_7790();
        // Unpacks the 0xRRGGBB dye color into 0..1 channels, e.g. 0xF9801D gives r=249/255,
        // g=128/255, b=29/255.
        float r = ((color >> 16) & 255) / 255.0F;
        float g = ((color >> 8) & 255) / 255.0F;
        float b = (color & 255) / 255.0F;

        stack.method_22903();
        // The stack starts at the entity's own position, so translating by block position minus
        // entity position puts the origin at the block corner that the box is relative to.
        stack.method_22904(pos.method_10263() - tile.method_23317(), pos.method_10264() - tile.method_23318(),
                pos.method_10260() - tile.method_23321());
        // Uses the same atlas id that method_3931 returns, so one buffer serves every face.
        class_4588 consumer = buffers.getBuffer(class_1921.method_23576(class_1059.field_5275));
        // Every direction gets a quad, each built with the tile's rotation, so all faces carry the
        // same design sprite and tint.
        for (class_2350 face : class_2350.values()) {
            consumer.method_22919(stack.method_23760(),
                    FixedQuads.face(box, face, sprite, FixedQuads.WHITE, tile.getRotation()),
                    r, g, b, 1.0F, light, class_4608.field_21444);
        }
        // Pops the translation before the superclass call, so that call draws in the
        // entity-positioned space.
        stack.method_22909();
        super.method_3936(tile, yaw, partialTick, stack, buffers, light);
    }

    @Override
    public class_2960 method_3931(CarpentersTileEntity tile) {
        return class_1059.field_5275;
    }
}
