package com.telsadex.client.frame;

import com.telsadex.block.slope.SlopeItem;
import com.telsadex.block.slope.SlopeKind;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.jetbrains.annotations.Nullable;

/** Item model for the slope item. Each {@link SlopeKind} gets its own frame mesh, built on
 *  demand and shared between all models created from the same base. */
public final class SlopeItemModel implements class_1087 {

    /** The base model supplies the particle sprite and transforms. */
    private final class_1087 base;

    @Nullable
    private final FrameMesh mesh;

    /**
     * One map is shared by the base model and every kind model built from it, so each kind's mesh
     * is built once per base.
     */
    private final Map<SlopeKind, SlopeItemModel> kinds;

    public SlopeItemModel(class_1087 base) {
        this(base, null, new EnumMap<>(SlopeKind.class));
    }

    private SlopeItemModel(class_1087 base, @Nullable FrameMesh mesh, Map<SlopeKind, SlopeItemModel> kinds) {
        this.base = base;
        this.mesh = mesh;
        this.kinds = kinds;
    }

    public class_1087 resolve(class_1799 stack) {
        return kind(SlopeItem.kind(stack));
    }

    /** Returns the model for a kind, building its mesh the first time it is asked for. */
    private synchronized SlopeItemModel kind(SlopeKind kind) {
        return kinds.computeIfAbsent(kind, k -> {
            FrameMesh kindMesh = new FrameMesh();
            SlopeFrames.build(k.display, kindMesh);
            // The new model gets the same map, so resolving again from it finds the entries
            // already built.
            return new SlopeItemModel(base, kindMesh, kinds);
        });
    }

    @Override
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 random) {
        // Without a kind of its own, the model shows the wedge.
        FrameMesh shown = mesh != null ? mesh : kind(SlopeKind.WEDGE).mesh;
        return shown.quads(side).stream().map(FrameMesh.Quad::quad).toList();
    }

    @Override
    public boolean method_4708() { return true; }

    @Override
    public boolean method_24304() { return true; }

    @Override
    public boolean method_4712() { return true; }

    @Override
    public boolean method_4713() { return false; }

    @Override
    public class_1058 method_4711() { return base.method_4711(); }

    @Override
    public class_809 method_4709() { return base.method_4709(); }

    /**
     * There are no vanilla overrides. The item's kind is chosen through resolve instead.
     */
    @Override
    public class_806 method_4710() { return class_806.field_4292; }
}
