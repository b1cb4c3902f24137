/*
 * Builds torch geometry into a FrameMesh, choosing the shape from the state's TYPE property. The
 * VANILLA type draws a SOLID handle from polygons and a flame whose texture follows the state's
 * FLAME value. Every other type draws lantern frame boxes, glass panes and a flame that is always
 * LIT.
 */
package com.telsadex.client.frame;

import com.telsadex.TelsaDex;
import com.telsadex.block.barrier.Box;
import com.telsadex.block.sided.LegacyVectors;
import com.telsadex.block.sided.SidedBlock;
import com.telsadex.block.torch.CarpentersTorchBlock;
import com.telsadex.block.torch.TorchFlame;
import com.telsadex.block.torch.TorchGeometry;
import com.telsadex.block.torch.TorchType;

import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_777;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/** Frame geometry for the torches: the vanilla-style stick with its flame, or the lantern's
 *  frame boxes, glass panes and flame. */
public final class TorchFrames {

    private TorchFrames() {}

    private static final class_2960 SOLID = TelsaDex.id("block/general/solid");
    private static final class_2960 GLASS = TelsaDex.id("block/torch/lantern_glass");
    /**
     * The same texel region is passed as both UV arguments of the flame stick.
     */
    private static final float[] HEAD_UV = {7, 0, 9, 2};

    private static class_2960 flameTexture(TorchFlame flame) {
        // The path ends with the flame's string name, so every TorchFlame value needs a texture at
        // that path.
        return TelsaDex.id("block/torch/torch_head_" + flame.method_15434());
    }

    public static final FrameBuilder TORCH = new FrameBuilder() {

        @Override
        public void build(class_2680 state, @Nullable Object key, FrameMesh mesh) {
            class_2350 facing = state.method_11654(SidedBlock.FACING);
            // Any type other than VANILLA falls through to the lantern branch below.
            if (state.method_11654(CarpentersTorchBlock.TYPE) == TorchType.VANILLA) {
                Vector3f[] handle = TorchGeometry.handle(facing);
                // Each face entry picks four of the handle's corners to form one quad.
                for (int[] face : LegacyVectors.CUBOID_FACES)
                    mesh.polygon(List.of(handle[face[0]], handle[face[1]], handle[face[2]], handle[face[3]]), SOLID, null);
                addFlame(mesh, TorchGeometry.flame(facing), state.method_11654(CarpentersTorchBlock.FLAME));
                return;
            }
            // Lantern: frame boxes, glass panes, and a lit flame centred in the block.
            for (Box box : TorchGeometry.lanternFrame(facing))
                mesh.box(box.x1() / 16f, box.y1() / 16f, box.z1() / 16f,
                         box.x2() / 16f, box.y2() / 16f, box.z2() / 16f, SOLID);
            for (TorchGeometry.Pane pane : TorchGeometry.lanternGlass(facing))
                FixedQuads.face(mesh, pane.box(), pane.faces(), GLASS, FixedQuads.WHITE);
            Box f = TorchGeometry.LANTERN_FLAME;
            // (x2 - x1) / 32 gives half the box's width in block units; for example, a width of 2
            // texels gives 0.0625.
            Vector3f[] flame = LegacyVectors.stick((float) (f.x2() - f.x1()) / 32f, (float) f.y1() / 16f, (float) f.y2() / 16f);
            // Shifts every corner by half a block on x and z so the flame sits in the block's
            // centre column.
            for (Vector3f v : flame) v.add(0.5f, 0, 0.5f);
            addFlame(mesh, flame, TorchFlame.LIT);
        }
    };

    /** Adds the flame as a stick wearing the flame's head texture. */
    private static void addFlame(FrameMesh mesh, Vector3f[] corners, TorchFlame flame) {
        // The flame is added as fixed quads, so it keeps its own texture instead of the frame
        // sprite.
        for (class_777 quad : FixedQuads.stick(corners, flameTexture(flame), HEAD_UV, HEAD_UV, FixedQuads.WHITE))
            mesh.fixed(quad);
    }
}
