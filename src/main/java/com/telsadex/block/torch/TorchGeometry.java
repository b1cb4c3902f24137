package com.telsadex.block.torch;

import com.telsadex.block.barrier.Box;
import com.telsadex.block.sided.LegacyVectors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;

import org.joml.Vector3f;

/** Outline boxes, handle-and-flame models and lantern glass panes. */
public final class TorchGeometry
{
    /** The flame box inside the lantern. */
    public static final Box LANTERN_FLAME = new Box(7, 6, 7, 9, 8, 9);

    private TorchGeometry() {}

    /** Selection outline for a torch of the given type and facing. */
    public static Box outline(TorchType type, class_2350 facing)
    {
        // Coordinates are in sixteenths of a block. Wall boxes are given for one wall and passed
        // through attached(facing).
        if (type == TorchType.VANILLA) {
            return facing == class_2350.field_11036
                    ? new Box(6.4, 0, 6.4, 9.6, 9.6, 9.6)
                    : new Box(5.6, 3.2, 0, 10.4, 12.8, 4.8).attached(facing);
        }
        return facing == class_2350.field_11036
                ? new Box(3, 0, 3, 13, 15, 13)
                : new Box(3, 4, 0, 13, 15, 13).attached(facing);
    }

    /** The position within the block that the flame and smoke rise from. */
    public static Vector3f head(TorchType type, class_2350 facing)
    {
        // The lantern flame sits at the center, 9/16 high, whatever the facing.
        if (type == TorchType.LANTERN) {
            return new Vector3f(0.5F, 9F / 16F, 0.5F);
        }
        // A wall torch's head is raised to 0.92 and shifted 0.27 away from its facing side. For
        // example, facing field_11043 gives (0.5, 0.92, 0.77). Any other facing, the standing one
        // included, gives (0.5, 0.7, 0.5).
        final float height = 0.22F;
        final float sway = 0.27F;
        return switch (facing) {
            case field_11043 -> new Vector3f(0.5F, 0.7F + height, 0.5F + sway);
            case field_11035 -> new Vector3f(0.5F, 0.7F + height, 0.5F - sway);
            case field_11039 -> new Vector3f(0.5F + sway, 0.7F + height, 0.5F);
            case field_11034 -> new Vector3f(0.5F - sway, 0.7F + height, 0.5F);
            default -> new Vector3f(0.5F, 0.7F, 0.5F);
        };
    }

    /** The legacy torch handle model, placed for the facing. */
    public static Vector3f[] handle(class_2350 facing)
    {
        return place(LegacyVectors.stick(0.0625F, 0, 0.5F), facing);
    }

    /** The legacy flame model, placed for the facing. */
    public static Vector3f[] flame(class_2350 facing)
    {
        return place(LegacyVectors.stick(0.0625F, 0.5F, 0.625F), facing);
    }

    /** Centers a legacy model in the block, tilting it onto the wall when not standing upright. */
    private static Vector3f[] place(Vector3f[] stick, class_2350 facing)
    {
        // The given array's vectors are changed in place, and the same array is returned.
        for (Vector3f v : stick) {
            if (facing == class_2350.field_11036) {
                v.add(0.5F, 0, 0.5F);
            } else {
                // Offset along z, then tilt about 68 degrees.
                v.z += 1F / 16F;
                LegacyVectors.rotateX(v, -1.186824F);
                v.y -= 7F / 16F;

                // A further quarter turn, then a turn for the wall. The final 0.1875 is a 3/16
                // lift.
                LegacyVectors.rotateX(v, 1.5707964F);
                LegacyVectors.rotateY(v, LegacyVectors.wallTurn(facing));
                v.add(0.5F, 0.1875F, 0.5F);
            }
        }
        return stick;
    }

    /** The lantern frame: base or wall bracket, corner posts and the cap. */
    public static List<Box> lanternFrame(class_2350 facing)
    {
        List<Box> boxes = new ArrayList<>();
        if (facing == class_2350.field_11036) {
            boxes.add(new Box(6, 0, 6, 10, 6, 10));
        } else {
            boxes.add(new Box(7, 6, 0, 9, 12, 4).attached(facing));
            boxes.add(new Box(6, 6, 4, 10, 12, 6).attached(facing));
            boxes.add(new Box(6, 4, 6, 10, 6, 10));
        }
        // A corner post and a lower rail for each horizontal side.
        for (class_2350 side : class_2350.class_2353.field_11062) {
            boxes.add(new Box(4, 4, 4, 6, 12, 6).facing(side));
            boxes.add(new Box(4, 4, 6, 6, 6, 10).facing(side));
        }
        boxes.add(new Box(3, 12, 3, 13, 14, 13));
        boxes.add(new Box(5, 14, 5, 11, 15, 11));
        return boxes;
    }

    /** A glass pane on each horizontal side except the facing one. */
    public static List<Pane> lanternGlass(class_2350 facing)
    {
        List<Pane> panes = new ArrayList<>();
        for (class_2350 side : class_2350.class_2353.field_11062) {
            // The facing side gets no glass, so a wall lantern has three panes. A standing one,
            // whose field_11036 facing is not horizontal, has four.
            if (side != facing) {
                panes.add(new Pane(new Box(6, 6, 5, 10, 12, 5).facing(side), side.method_10153()));
            }
        }
        return panes;
    }

    /** A glass pane box and the direction it faces. */
    public record Pane(Box box, class_2350 faces) {}
}
