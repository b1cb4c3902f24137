// Stand-in for Minecraft's Block (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** A block: its state manager, default state and the hooks placement and the world call. */
public class class_2248 extends class_4970 implements class_1935 {

    /** Raw ids of every registered block's states (vanilla Block.STATE_IDS). */
    static final List<class_2680> STATE_IDS = new ArrayList<>();
    private static final Map<class_2680, Integer> STATE_RAW_IDS = new IdentityHashMap<>();

    private static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);

    /** Where drops come from: the block's loot table, once data is loaded (none until then, so nothing drops). */
    interface LootHook {
        List<class_1799> drops(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 breaker,
                class_1799 tool, class_1927 explosion);
    }

    static LootHook lootHook = (state, world, pos, blockEntity, breaker, tool, explosion) -> List.of();

    private static final class_6862<class_2248> UNSTABLE_BOTTOM_CENTER =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("unstable_bottom_center"));
    private static final class_6862<class_2248> SHULKER_BOXES =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("shulker_boxes"));

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    /** Called before a player breaks the block; vanilla's particles and game event have no listener here. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        return state;
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
    }

    /** Vanilla deals fall damage here; entities in this world do not move or fall, so nothing calls it. */
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
    }

    /** Vanilla stops the entity's vertical motion here; entities in this world do not move, so nothing calls it. */
    public void method_9502(class_1922 world, class_1297 entity) {
    }

    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) {
        return new class_1799(this);
    }

    public void method_9586(class_1937 world, class_2338 pos, class_1927 explosion) {
    }

    public float method_9520() {
        return settings.resistance;
    }

    public float method_9499() {
        return settings.slipperiness;
    }

    @Override
    public class_1792 method_8389() {
        class_1792 item = class_1792.BLOCK_ITEMS.get(this);
        return item != null ? item : class_1802.AIR;
    }

    /** getTranslationKey: block.namespace.path */
    String getTranslationKey() {
        return class_7923.field_41175.method_10221(this).toTranslationKey("block");
    }

    public class_5250 method_9518() {
        return class_2561.method_43471(getTranslationKey());
    }

    /** The default state carrying over every property the given state shares with it. */
    public class_2680 method_34725(class_2680 state) {
        class_2680 result = method_9564();
        for (class_2769<?> property : state.method_26204().field_10647.getProperties()) {
            if (result.method_28498(property)) {
                result = copyProperty(state, result, property);
            }
        }
        return result;
    }

    private static <T extends Comparable<T>> class_2680 copyProperty(class_2680 source, class_2680 target, class_2769<T> property) {
        return target.method_11657(property, source.method_11654(property));
    }

    public static int method_9507(class_2680 state) {
        if (state == null) {
            return 0;
        }
        Integer id = STATE_RAW_IDS.get(state);
        return id == null ? 0 : id;
    }

    /** Gives every state of a newly registered block its raw id. */
    static void registerStateIds(class_2248 block) {
        for (class_2680 state : block.field_10647.getStates()) {
            if (!STATE_RAW_IDS.containsKey(state)) {
                STATE_RAW_IDS.put(state, STATE_IDS.size());
                STATE_IDS.add(state);
            }
        }
    }

    /** Blocks that fences, panes and walls never join (vanilla: leaves, barrier, pumpkins, melon, shulker boxes). */
    public static boolean method_9581(class_2680 state) {
        return state.method_26164(SHULKER_BOXES);
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    /** Whether the shape is exactly the unit cube: nothing outside it, no gap inside. */
    public static boolean method_9614(class_265 shape) {
        List<class_238> boxes = shape.method_1090();
        if (boxes.isEmpty()) {
            return false;
        }
        List<double[]> cuboids = new ArrayList<>();
        for (class_238 box : boxes) {
            if (box.field_1323 < -EPS || box.field_1322 < -EPS || box.field_1321 < -EPS
                    || box.field_1320 > 1 + EPS || box.field_1325 > 1 + EPS || box.field_1324 > 1 + EPS) {
                return false;
            }
            cuboids.add(new double[] {box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324});
        }
        return covers(cuboids, new double[] {0, 0, 0, 1, 1, 1}, 3);
    }

    /** Whether the support shape covers the whole face on the given side (vanilla isFaceFullSquare). */
    static boolean isFaceFullSquare(class_265 shape, class_2350 side) {
        return faceCoversRect(shape, side, 0, 0, 1, 1);
    }

    /**
     * Whether the block at pos offers the centre of its side: for up and down the 7..9 square, for the
     * horizontal sides the 7..9 wide strip from the bottom to 10 (vanilla SideShapeType.CENTER).
     */
    public static boolean method_20044(class_4538 world, class_2338 pos, class_2350 side) {
        class_2680 state = world.method_8320(pos);
        if (side == class_2350.field_11033 && state.method_26164(UNSTABLE_BOTTOM_CENTER)) {
            return false;
        }
        class_265 shape = state.getSidesShape(world, pos);
        double c0 = 7 / 16.0;
        double c1 = 9 / 16.0;
        double top = 10 / 16.0;
        return switch (side.method_10166()) {
            case field_11052 -> faceCoversRect(shape, side, c0, c0, c1, c1);
            case field_11048 -> faceCoversRect(shape, side, 0, c0, top, c1);
            case field_11051 -> faceCoversRect(shape, side, c0, 0, c1, top);
        };
    }

    private static final double EPS = 1.0E-7;

    /**
     * Slices the shape just inside the given face and tests whether the slice covers the rectangle
     * [a0,a1] x [b0,b1] of the face plane. The face plane's coordinates are the other two axes in x, y, z
     * order (x-z for up/down, y-z for east/west, x-y for north/south).
     */
    static boolean faceCoversRect(class_265 shape, class_2350 side, double a0, double b0, double a1, double b1) {
        boolean positive = side.method_10171() == class_2350.class_2352.field_11056;
        double plane = positive ? 1.0 - EPS : EPS;
        class_2350.class_2351 axis = side.method_10166();
        List<double[]> rects = new ArrayList<>();
        for (class_238 box : shape.method_1090()) {
            double min = axis.method_10172(box.field_1323, box.field_1322, box.field_1321);
            double max = axis.method_10172(box.field_1320, box.field_1325, box.field_1324);
            if (min < plane && max > plane) {
                rects.add(switch (axis) {
                    case field_11048 -> new double[] {box.field_1322, box.field_1321, box.field_1325, box.field_1324};
                    case field_11052 -> new double[] {box.field_1323, box.field_1321, box.field_1320, box.field_1324};
                    case field_11051 -> new double[] {box.field_1323, box.field_1322, box.field_1320, box.field_1325};
                });
            }
        }
        return covers(rects, new double[] {a0, b0, a1, b1}, 2);
    }

    /**
     * Whether the union of the boxes (each {min..., max...} in the given number of dimensions) covers the
     * target box: the target is cut at every box edge and each cell's centre must lie in some box.
     */
    private static boolean covers(List<double[]> boxes, double[] target, int dims) {
        if (boxes.isEmpty()) {
            return false;
        }
        List<double[]> cuts = new ArrayList<>();
        for (int d = 0; d < dims; d++) {
            TreeSet<Double> edges = new TreeSet<>();
            edges.add(target[d]);
            edges.add(target[d + dims]);
            for (double[] box : boxes) {
                for (double edge : new double[] {box[d], box[d + dims]}) {
                    if (edge > target[d] && edge < target[d + dims]) {
                        edges.add(edge);
                    }
                }
            }
            cuts.add(edges.stream().mapToDouble(Double::doubleValue).toArray());
        }
        return coversCells(boxes, cuts, dims, new double[dims], 0);
    }

    private static boolean coversCells(List<double[]> boxes, List<double[]> cuts, int dims, double[] centre, int d) {
        if (d == dims) {
            for (double[] box : boxes) {
                boolean inside = true;
                for (int i = 0; i < dims && inside; i++) {
                    inside = box[i] - EPS <= centre[i] && centre[i] <= box[i + dims] + EPS;
                }
                if (inside) {
                    return true;
                }
            }
            return false;
        }
        double[] edges = cuts.get(d);
        for (int i = 0; i + 1 < edges.length; i++) {
            if (edges[i + 1] - edges[i] <= EPS) {
                continue;
            }
            centre[d] = (edges[i] + edges[i + 1]) / 2.0;
            if (!coversCells(boxes, cuts, dims, centre, d + 1)) {
                return false;
            }
        }
        return true;
    }

    // ---- drops ----

    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        return lootHook.drops(state, world, pos, blockEntity, null, class_1799.field_8037, null);
    }

    /** dropStacks: the loot of the state, each stack spawned at the block. */
    static void dropStacks(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity) {
        if (world instanceof class_3218 serverWorld) {
            for (class_1799 stack : method_9562(state, serverWorld, pos, blockEntity)) {
                method_9577(world, pos, stack);
            }
        }
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        double half = ITEM_SIZE / 2.0;
        double x = pos.method_10263() + 0.5 + (world.field_9229.method_43057() - 0.5) * 0.5;
        double y = pos.method_10264() + 0.5 + (world.field_9229.method_43057() - 0.5) * 0.5 - half;
        double z = pos.method_10260() + 0.5 + (world.field_9229.method_43057() - 0.5) * 0.5;
        dropStack(world, x, y, z, stack);
    }

    public static void method_36992(class_1937 world, class_2338 pos, class_2350 side, class_1799 stack) {
        int ox = side.method_10148();
        int oy = side.method_10164();
        int oz = side.method_10165();
        double half = ITEM_SIZE / 2.0;
        double x = pos.method_10263() + 0.5 + (ox == 0 ? (world.field_9229.method_43057() - 0.5) * 0.5 : ox * (0.5 + half));
        double y = pos.method_10264() + 0.5 + (oy == 0 ? (world.field_9229.method_43057() - 0.5) * 0.5 : oy * (0.5 + half)) - half;
        double z = pos.method_10260() + 0.5 + (oz == 0 ? (world.field_9229.method_43057() - 0.5) * 0.5 : oz * (0.5 + half));
        dropStack(world, x, y, z, stack);
    }

    /** The width and height of an item entity (vanilla EntityType.ITEM, 0.25 x 0.25). */
    private static final double ITEM_SIZE = 0.25;

    private static void dropStack(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (!world.field_9236 && !stack.method_7960()) {
            class_1542 item = new class_1542(world, x, y, z, stack);
            item.setToDefaultPickupDelay();
            world.method_8649(item);
        }
    }

    // ---- neighbour shape updates ----

    /** postProcessState: the state as its neighbours would shape it. */
    static class_2680 postProcessState(class_2680 state, class_1936 world, class_2338 pos) {
        class_2680 result = state;
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbor = pos.method_10093(direction);
            result = result.getStateForNeighborUpdate(direction, world.method_8320(neighbor), world, pos, neighbor);
        }
        return result;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
