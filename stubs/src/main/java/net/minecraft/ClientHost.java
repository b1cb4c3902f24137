// Stand-in for Minecraft's client side of the game (1.21.1): the client, its player, and what the renderers do with the mod's models, recorded and printed.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.ModMenu;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.impl.client.RecordingRenderContext;
import net.fabricmc.fabric.impl.client.VanillaModelEncoder;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * What the client's renderers would do, with nothing drawn: the block renderer asks each block's baked model (wrapped
 * by the mods' model modifiers) for its quads through a recording render context and tints them through BlockColors;
 * the item renderer does the same for a stack; the entity renderer dispatcher builds an entity's renderer from its
 * registered factory and records the quads it writes. Each prints what came back.
 */
public final class ClientHost {

    private ClientHost() {
    }

    /**
     * A single-player game as vanilla starts one: the integrated server with the data packs loaded, its overworld,
     * and the client showing it. Call it once the "client" entrypoints have run: the models then load with the mods'
     * model loading plugins.
     */
    public static class_310 start(File runDirectory) {
        class_1132 server = new class_1132(class_5455.INSTANCE, new class_1863());
        DataPackLoader.load(server);
        class_310 client = new class_310(runDirectory);
        client.server = server;
        client.world = server.createWorld();
        client.method_1554().reload();
        return client;
    }

    /** The integrated server of the client's game. */
    public static class_1132 server(class_310 client) {
        return client.server;
    }

    /** The world the client shows. */
    public static class_1937 world(class_310 client) {
        return client.world;
    }

    /** A player joins: the server gets its player (in the world, in creative mode) and the client its own. */
    public static class_746 join(class_310 client, GameProfile profile, class_2338 pos) {
        class_3222 serverPlayer = new class_3222(client.server, (class_3218) client.world, profile);
        serverPlayer.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0F, 0F);
        serverPlayer.method_7336(class_1934.field_9220);
        client.server.method_3760().onPlayerConnect(serverPlayer);
        class_746 player = new class_746(client.world, pos, profile);
        player.gameMode = class_1934.field_9220;
        client.field_1724 = player;
        return player;
    }

    /** The player's server side: the player the server knows by the client player's id. */
    public static class_3222 serverPlayer(class_310 client) {
        return client.server.method_3760().method_14602(client.field_1724.method_5667());
    }

    /** The player takes {@code stack} in its main hand, on the server and (as the server syncs the slot) on the client. */
    public static void hold(class_310 client, class_1799 stack) {
        serverPlayer(client).method_6122(class_1268.field_5808, stack);
        client.field_1724.method_6122(class_1268.field_5808, stack.method_7972());
    }

    /** The player starts or stops sneaking, and the client tells the server (vanilla's client command). */
    public static void sneak(class_310 client, boolean sneaking) {
        client.field_1724.method_5660(sneaking);
        serverPlayer(client).method_5660(sneaking);
    }

    /** A right click on a block's face with the held stack, as the server's interaction manager takes it. */
    public static class_1269 use(class_310 client, class_2338 pos, class_2350 face) {
        class_3222 player = serverPlayer(client);
        class_243 at = class_243.method_24953(pos).method_1031(face.method_10148() * 0.5, face.method_10164() * 0.5,
                face.method_10165() * 0.5);
        return player.interactionManager.interactBlock(player, player.method_37908(), player.method_6047(),
                class_1268.field_5808, new class_3965(at, face, pos, false));
    }

    /** A right click on an entity with the held stack, as the server takes it: the entity's interact. */
    public static class_1269 use(class_310 client, class_1297 entity) {
        return entity.method_5688(serverPlayer(client), class_1268.field_5808);
    }

    /** The mouse wheel turned by {@code vertical} notches (positive is up), as the window would report it. */
    public static void scroll(class_310 client, double vertical) {
        client.field_1729.method_1598(client.method_22683().method_4490(), 0.0, vertical);
    }

    /** A left click at GUI coordinates, as the window reports it: the pointer moves there, the button goes down, up. */
    public static void click(class_310 client, double x, double y) {
        class_1041 window = client.method_22683();
        long handle = window.method_4490();
        client.field_1729.method_1600(handle, x * window.method_4480() / window.method_4486(),
                y * window.method_4507() / window.method_4502());
        client.field_1729.method_1601(handle, 0, 1, 0);
        client.field_1729.method_1601(handle, 0, 0, 0);
    }

    /**
     * The game loop, {@code maxTicks} at most: each tick the integrated server ticks, then the client (with Fabric
     * API's tick events), then a frame renders the open screen. It ends early when the client's stop is scheduled.
     * Returns the ticks run.
     */
    public static int run(class_310 client, int maxTicks) {
        int ticks = 0;
        while (client.isRunning() && ticks < maxTicks) {
            client.server.tick();
            client.tick();
            frame(client);
            ticks++;
        }
        return ticks;
    }

    /** A text drawn on the screen: the string, its left edge and top, and its colour. */
    public record Shown(String text, int x, int y, int color) {
        @Override
        public String toString() {
            return String.format("%s at %d,%d #%06X", text, x, y, color);
        }
    }

    /** What a frame shows: the texts the open screen draws, in drawing order (none without a screen). */
    public static List<Shown> shown(class_310 client) {
        return frame(client).drawn;
    }

    /** The mod's config screen from ModMenu, opened over the current screen as ModMenu's list does; what it shows. */
    public static List<Shown> openConfigScreen(class_310 client, String modId) {
        class_437 screen = ModMenu.getConfigScreen(modId, client.field_1755);
        if (screen == null) {
            return List.of();
        }
        client.method_1507(screen);
        return shown(client);
    }

    /** One frame: the open screen renders into a recording draw context, the pointer where the mouse is. */
    private static class_332 frame(class_310 client) {
        class_332 context = new class_332();
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) client.field_1729.guiX(), (int) client.field_1729.guiY(), 0F);
        }
        return context;
    }

    /** Each block's quads as the block renderer gets them, with their sprites, tint colours and materials. */
    public static void printBlocks(class_310 client, class_1920 world, List<class_2338> positions, PrintStream out) {
        for (class_2338 pos : positions) {
            class_2680 state = world.method_8320(pos);
            class_1087 model = client.method_1541().method_3349(state);
            RecordingRenderContext context = new RecordingRenderContext();
            Supplier<class_5819> random = seeded(pos.asLong());
            if (model instanceof FabricBakedModel fabric && !fabric.isVanillaAdapter()) {
                fabric.emitBlockQuads(world, state, pos, random, context);
            } else {
                VanillaModelEncoder.emit(model, state, random, context);
            }
            class_1921 layer = class_4696.method_23679(state);
            print(out, state + " at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(), model,
                    context.emitted(), emitted -> {
                        int tint = emitted.quad().method_3359();
                        return tint == -1 ? "none" : String.format("0x%06X",
                                client.method_1505().method_1697(state, world, pos, tint) & 0xFFFFFF)
                                + " (index 0x" + Integer.toHexString(tint) + ")";
                    }, layer);
        }
    }

    /** A stack's quads as the item renderer gets them from its inventory model. */
    public static void printItem(class_310 client, class_1799 stack, PrintStream out) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        class_1087 model = itemModel(client, stack);
        RecordingRenderContext context = new RecordingRenderContext();
        Supplier<class_5819> random = seeded(42L);
        if (model instanceof FabricBakedModel fabric && !fabric.isVanillaAdapter()) {
            fabric.emitItemQuads(stack, random, context);
        } else {
            VanillaModelEncoder.emit(model, null, random, context);
        }
        String components = stack.method_57380().entries().entrySet().stream().map(change -> change.getKey() + "="
                + change.getValue().map(value -> value instanceof class_3542 named ? named.method_15434() : value)
                        .orElse("removed")).collect(Collectors.joining(", ", " {", "}"));
        print(out, "item " + id + components, model, context.emitted(),
                emitted -> emitted.quad().method_3360() ? "index " + emitted.quad().method_3359() : "none",
                class_1921.method_23577());
    }

    /** The item model the item renderer draws the stack with: its item's inventory model (vanilla: ItemRenderer.getModel). */
    public static class_1087 itemModel(class_310 client, class_1799 stack) {
        return client.method_1554().getModel(new class_1091(class_7923.field_41178.method_10221(stack.method_7909()),
                "inventory"));
    }

    /** An entity drawn by the renderer its type registered: the quads it writes, per layer, with colour and light. */
    public static <E extends class_1297> void printEntity(E entity, float tickDelta, int light, PrintStream out) {
        @SuppressWarnings("unchecked")
        class_1299<E> type = (class_1299<E>) entity.method_5864();
        class_5617<E> factory = EntityRendererRegistry.get(type);
        if (factory == null) {
            out.println("[client] " + entity + ": no renderer registered for its type");
            return;
        }
        class_897<E> renderer = factory.create(new class_5617.class_5618());
        class_4587 matrices = new class_4587();
        Map<String, List<String>> written = new TreeMap<>();
        renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, layer -> (entry, quad, red, green,
                blue, alpha, packedLight, overlay) -> {
            org.joml.Vector3f offset = entry.method_23761().getTranslation(new org.joml.Vector3f());
            written.computeIfAbsent(layer.toString(), key -> new ArrayList<>()).add(String.format(
                    "%s %s rgba(%.3f, %.3f, %.3f, %.1f) light 0x%X overlay 0x%X, offset (%.3f, %.3f, %.3f)",
                    quad.method_35788(), quad.method_3358().getName(), red, green, blue, alpha, packedLight,
                    overlay, offset.x, offset.y, offset.z));
        }, light);
        out.println(String.format("[client] %s at (%.3f, %.3f, %.3f) drawn by %s (texture %s), matrix pushes and pops %s",
                class_7923.field_41177.method_10221(type), entity.method_23317(), entity.method_23318(),
                entity.method_23321(), renderer.getClass().getSimpleName(), renderer.method_3931(entity),
                matrices.isEmpty() ? "balanced" : "unbalanced"));
        written.forEach((layer, quads) -> {
            out.println("  " + quads.size() + " quads in " + layer);
            quads.forEach(quad -> out.println("    " + quad));
        });
    }

    private static Supplier<class_5819> seeded(long seed) {
        class_5819 random = class_5819.method_43047();
        return () -> {
            random.method_43052(seed);
            return random;
        };
    }

    private static void print(PrintStream out, String what, class_1087 model, List<RecordingRenderContext.Emitted> quads,
            Function<RecordingRenderContext.Emitted, String> tint, class_1921 defaultLayer) {
        Map<String, Integer> sprites = new TreeMap<>();
        Map<String, Integer> tints = new TreeMap<>();
        Map<String, Integer> materials = new TreeMap<>();
        Map<String, Integer> cullFaces = new TreeMap<>();
        for (RecordingRenderContext.Emitted emitted : quads) {
            sprites.merge(emitted.quad().method_35788().toString(), 1, Integer::sum);
            tints.merge(tint.apply(emitted), 1, Integer::sum);
            BlendMode mode = emitted.material().blendMode();
            // DEFAULT is drawn in the block's own layer, as the renderer resolves it.
            materials.merge(emitted.material() + (mode == BlendMode.DEFAULT ? " (" + defaultLayer + ")" : ""), 1,
                    Integer::sum);
            cullFaces.merge(emitted.cullFace() == null ? "none" : emitted.cullFace().getName(), 1, Integer::sum);
        }
        out.println("[client] " + what + ": " + model.getClass().getSimpleName() + ", " + quads.size() + " quads");
        out.println("  sprites: " + sprites);
        out.println("  tint colours: " + tints);
        out.println("  materials: " + materials);
        out.println("  cull faces: " + cullFaces);
    }
}
