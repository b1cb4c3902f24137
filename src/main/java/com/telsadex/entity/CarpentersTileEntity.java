/*
 * Keeps a tile's design, dye and rotation in three data slots and its owner UUID in a plain field
 * that only the saved tag carries. method_5688 handles hammer and dye use, method_5643 handles
 * hits, and both make changes only when field_9236 is false and Permissions grants the player
 * elevated rights. matchNeighbors copies appearance from nearby tiles with the same field_7099.
 * Facing changes go through method_6892, called from the constructor, the tag reader and the
 * packet handler alike. Every SURVIVAL_CHECK_TICKS ticks the tile checks its anchor and drops its
 * item when that check fails.
 */
package com.telsadex.entity;

import com.telsadex.api.ICarpentersHammer;
import com.telsadex.block.coverable.AttributeItems;
import com.telsadex.block.coverable.Permissions;
import com.telsadex.block.design.DesignList;
import com.telsadex.registry.TileContent;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1530;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3231;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * A decorative tile hung on the face of another block.
 *
 * The tile's design, dye and rotation are synced entity data. Rotations are
 * quarter turns around the tile's facing normal, 0-3.
 */
public class CarpentersTileEntity extends class_1530 {

    /**
     * Both Integer slots use the same serializer, field_13327; method_5693 gives the slots an
     * empty design, field_7952's id and rotation 0.
     */
    private static final class_2940<String> DATA_DESIGN = class_2945.method_12791(CarpentersTileEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> DATA_DYE = class_2945.method_12791(CarpentersTileEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DATA_ROTATION = class_2945.method_12791(CarpentersTileEntity.class, class_2943.field_13327);

    /**
     * method_5652 and method_5749 share these keys, so changing one here changes what is both
     * written and read.
     */
    private static final String TAG_FACING = "Facing";
    private static final String TAG_DESIGN = "Design";
    private static final String TAG_DYE = "Dye";
    private static final String TAG_ROTATION = "Rotation";
    private static final String TAG_OWNER = "Owner";

    /** How far past its own bounds a tile looks for neighboring tiles to match. */
    private static final double MATCH_REACH = 0.2D;
    /** How often a tile revalidates its anchor, in ticks. */
    private static final int SURVIVAL_CHECK_TICKS = 20;

    /**
     * Null means no owner is recorded; it is passed as-is to Permissions.hasElevatedPermission.
     */
    @Nullable
    private UUID owner;

    /** Created empty when world data loads, as vanilla entity types require. */
    public CarpentersTileEntity(class_1299<? extends CarpentersTileEntity> type, class_1937 level) {
        super(type, level);
    }

    public CarpentersTileEntity(class_1937 level, class_2338 pos, class_2350 facing) {
        super(TileContent.CARPENTERS_TILE, level, pos);
        method_6892(facing);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DATA_DESIGN, "");
        builder.method_56912(DATA_DYE, class_1767.field_7952.method_7789());
        builder.method_56912(DATA_ROTATION, 0);
    }

    public String getDesign() {
        String design = field_6011.method_12789(DATA_DESIGN);
        // A stored name that DesignList.TILE rejects reads as "", so method_5652 also saves it as
        // "".
        return DesignList.TILE.isValid(design) ? design : "";
    }

    public void setDesign(String design) {
        // Stores the name unchecked; validity is tested only on read.
        field_6011.method_12778(DATA_DESIGN, design);
    }

    public class_1767 getDye() {
        return class_1767.method_7791(field_6011.method_12789(DATA_DYE));
    }

    public void setDye(class_1767 dye) {
        field_6011.method_12778(DATA_DYE, dye.method_7789());
    }

    /** Quarter turns around the facing normal. */
    public int getRotation() {
        return field_6011.method_12789(DATA_ROTATION);
    }

    public void setRotation(int rotation) {
        // The mask keeps 0 to 3, so 3 + 1 from method_5688 wraps to 0, and -1 becomes 3.
        field_6011.method_12778(DATA_ROTATION, rotation & 3);
    }

    public void setOwner(@Nullable UUID owner) {
        this.owner = owner;
    }

    /**
     * Copies dye, rotation and design from neighboring tiles facing the same way:
     * from tiles along any edge when {@code along} is null, otherwise from tiles
     * past the given edge.
     */
    public void matchNeighbors(@Nullable class_2350 along) {
        class_2350.class_2351 face = field_7099.method_10166();
        // The negative grow shrinks the box by 0.1 on the two axes other than the facing axis,
        // while the facing axis stays 0.
        double grow = -0.1D;
        class_238 box = method_5829()
            .method_1009(face == class_2350.class_2351.field_11048 ? 0.0D : grow,
                face == class_2350.class_2351.field_11052 ? 0.0D : grow,
                face == class_2350.class_2351.field_11051 ? 0.0D : grow);
        // With along set, the shrunk box shifts 0.2 toward that side, so it reaches about 0.1 past
        // that edge only. Otherwise it grows 0.2 on both in-plane axes, a net 0.1 past every edge.
        if (along != null) {
            box = box.method_989(along.method_10148() * MATCH_REACH,
                along.method_10164() * MATCH_REACH,
                along.method_10165() * MATCH_REACH);
        } else {
            double reach = MATCH_REACH;
            box = box.method_1009(face == class_2350.class_2351.field_11048 ? 0.0D : reach,
                face == class_2350.class_2351.field_11052 ? 0.0D : reach,
                face == class_2350.class_2351.field_11051 ? 0.0D : reach);
        }
        for (CarpentersTileEntity other : method_37908().method_8390(CarpentersTileEntity.class, box,
            tile -> tile != this && tile.field_7099 == this.field_7099)) {
            // In the all-edges case, a diagonal neighbor differs on both in-plane coordinates and
            // is skipped.
            if (along == null && !alongAnEdge(other.method_59940())) {
                continue;
            }
            // Only non-default values are copied, and a later match overwrites an earlier one, so
            // each attribute comes from the last neighbor that has a non-default value for it.
            if (other.getDye() != class_1767.field_7952) {
                setDye(other.getDye());
            }
            if (other.getRotation() != 0) {
                setRotation(other.getRotation());
            }
            if (!other.getDesign().isEmpty()) {
                setDesign(other.getDesign());
            }
        }
    }

    /** True if {@code anchor} shares a coordinate with this tile's position on an axis other than the facing axis. */
    private boolean alongAnEdge(class_2338 anchor) {
        for (class_2350.class_2351 axis : class_2350.class_2351.values()) {
            // The facing axis is skipped; a single matching in-plane coordinate is enough.
            if (axis != field_7099.method_10166()
                && axis.method_10173(field_51589.method_10263(), field_51589.method_10264(), field_51589.method_10260())
                == axis.method_10173(anchor.method_10263(), anchor.method_10264(), anchor.method_10260())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void method_6892(class_2350 facing) {
        field_7099 = facing;
        if (facing.method_10166().method_10179()) {
            method_36457(0.0F);
            method_36456(facing.method_10161() * 90);
        } else {
            method_36457(-90 * facing.method_10171().method_10181());
            method_36456(0.0F);
        }
        // Previous angles match the current ones so the turn is not interpolated.
        field_6004 = method_36455();
        field_5982 = method_36454();
        method_6895();
    }

    @Override
    protected class_238 method_59943(class_2338 anchor, class_2350 facing) {
        return TileGeometry.box(anchor, facing);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // field_6012 % 20 == 0 runs the check on ticks 0, 20, 40 and so on. A null breaker fails
        // the class_1657 test in method_6889, so the item always drops here.
        if (!method_37908().field_9236 && !method_31481() && field_6012 % SURVIVAL_CHECK_TICKS == 0 && !method_6888()) {
            method_31472();
            method_6889(null);
        }
    }

    @Override
    public boolean method_6888() {
        // The anchor is the neighbor of field_51589 given by field_7099.method_10153(); its block
        // state's method_26206 with field_7099 decides survival.
        class_2338 anchor = field_51589.method_10093(field_7099.method_10153());
        return method_37908().method_8320(anchor).method_26206(method_37908(), anchor, field_7099);
    }

    /** Whether the player may alter this tile under the ownership rules. */
    private boolean mayAlter(class_1657 player) {
        return Permissions.hasElevatedPermission(owner, player, false);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        boolean usingHammer = held.method_7909() instanceof ICarpentersHammer;
        // A hammer never counts as a dye, so stainDye stays null while one is held.
        class_1767 stainDye = usingHammer ? null : AttributeItems.anyDyeFor(held);

        // A dye without sneaking, or any other item, returns field_5811 with no change.
        if (!usingHammer && (stainDye == null || !player.method_21823())) {
            return class_1269.field_5811;
        }

        if (!method_37908().field_9236 && mayAlter(player)) {
            if (usingHammer) {
                if (player.method_21823()) {
                    setRotation(getRotation() + 1);
                } else {
                    // Steps backward with previous, while method_5643 steps forward with next.
                    setDesign(DesignList.TILE.previous(getDesign()));
                }
                playSound(class_2246.field_10415.method_9564());
            } else if (stainDye != getDye()) {
                setDye(stainDye);
                playSound(class_2246.field_10102.method_9564());
            }
        }

        // The result depends only on field_9236, so a player refused by mayAlter gets the same
        // result as one who made a change.
        return class_1269.method_29236(method_37908().field_9236);
    }

    @Override
    public boolean method_5643(class_1282 source, float damage) {
        // A hammer cycles the design unless sneaking; a sneaking hammer holder or a creative player breaks the tile.
        if (!method_37908().field_9236 && !method_31481()
            && source.method_5529() instanceof class_1657 player && mayAlter(player)) {
            // Checks method_6047 rather than the hand used. The sound plays before the branches,
            // so a hit that neither cycles nor breaks still plays it and returns false.
            boolean handUsingHammer = player.method_6047().method_7909() instanceof ICarpentersHammer;
            playSound(class_2246.field_10415.method_9564());
            if (handUsingHammer && !player.method_21823()) {
                setDesign(DesignList.TILE.next(getDesign()));
                return false;
            }
            if (handUsingHammer || player.method_7337()) {
                method_5768();
                method_5785();
                // Passing the player lets method_6889 skip the drop for a creative player without
                // a hammer.
                method_6889(player);
                return true;
            }
        }
        return false;
    }

    @Override
    public void method_6889(@Nullable class_1297 breaker) {
        // Creative players get no drop unless holding a hammer.
        if (breaker instanceof class_1657 player
            && player.method_7337() && !(player.method_6047().method_7909() instanceof ICarpentersHammer)) {
            return;
        }
        method_5775(new class_1799(TileContent.CARPENTERS_TILE_ITEM));
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(TileContent.CARPENTERS_TILE_ITEM);
    }

    private void playSound(class_2680 source) {
        class_2498 group = source.method_26231();
        // Volume and pitch come from the block state's sound group, e.g. 1.0 and 1.0 give a volume
        // of 1.0 and a pitch of 0.8; field_10415 is used for the hammer and field_10102 for dyes.
        method_37908().method_8396(null, method_24515(), group.method_10598(),
            class_3419.field_15245, (group.method_10597() + 1.0F) / 2.0F, group.method_10599() * 0.8F);
    }

    @Override
    public void method_6894() {
        playSound(class_2246.field_10415.method_9564());
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Facing is written as a byte of method_10146 and read back with method_10143. Dye is
        // written by method_7792 name and read with a field_7952 fallback.
        tag.method_10567(TAG_FACING, (byte) field_7099.method_10146());
        tag.method_10582(TAG_DESIGN, getDesign());
        tag.method_10582(TAG_DYE, getDye().method_7792());
        tag.method_10569(TAG_ROTATION, getRotation());
        // Without an owner the key is absent, and method_5749 then resets owner to null.
        if (owner != null) {
            tag.method_25927(TAG_OWNER, owner);
        }
    }

    @Override
    public void method_5749(class_2487 tag) {
        // Data without TileX/Y/Z gets them from the entity's current position.
        if (!tag.method_10545("TileX")) {
            // The three keys go into tag.method_10553(), and that tag, not the one passed in, is
            // handed to super.method_5749.
            tag = tag.method_10553();
            tag.method_10569("TileX", method_24515().method_10263());
            tag.method_10569("TileY", method_24515().method_10264());
            tag.method_10569("TileZ", method_24515().method_10260());
        }
        super.method_5749(tag);
        // These run after super.method_5749, so facing, design, dye and rotation from the tag are
        // applied last.
        method_6892(class_2350.method_10143(tag.method_10571(TAG_FACING)));
        setDesign(tag.method_10558(TAG_DESIGN));
        setDye(class_1767.method_7793(tag.method_10558(TAG_DYE), class_1767.field_7952));
        // The mask also normalizes saved values, e.g. 5 becomes 1.
        setRotation(tag.method_10550(TAG_ROTATION));
        owner = tag.method_25928(TAG_OWNER) ? tag.method_25926(TAG_OWNER) : null;
    }

    @Override
    public class_2596<class_2602> method_18002(class_3231 context) {
        // The packet carries field_7099 as method_10146 along with method_59940(), and
        // method_31471 reads the facing back.
        return new class_2604(this, field_7099.method_10146(), method_59940());
    }

    @Override
    public void method_31471(class_2604 packet) {
        super.method_31471(packet);
        // Going through method_6892 sets the angles on the receiving side as well, not just
        // field_7099.
        method_6892(class_2350.method_10143(packet.method_11166()));
    }
}
