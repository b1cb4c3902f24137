// Stand-in for a player's first moments in a single-player game (1.21.1): the client start's small world, built with the mods' items, and what the client and the integration hosts make of it.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import dev.emi.emi.EmiHost;
import mcp.mobius.waila.WthitHost;
import me.shedaniel.rei.ReiHost;
import mezz.jei.JeiHost;
import snownee.jade.JadeHost;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The client start's play, once the entrypoints have run: a game on a stone floor, a player in creative mode who builds
 * as a player does, with the items of the mod's creative tab (blocks placed with their items, then covered, dyed,
 * overlaid and chiselled, a hammer's turn, a tile hung with its item, the mouse wheel on a held slope). Then the block
 * renderer draws each block, the entity renderer the tile and the item renderer each slope stack of the tab; ModMenu
 * opens the mod's config screen; Jade and WTHIT look at the covered slope and the tile; JEI, REI and EMI tell the slope
 * stacks apart. All that comes back is printed.
 */
public final class ClientScene {

    private static final String MOD = "telsadex";

    private final class_310 client;
    private final PrintStream out;

    private ClientScene(class_310 client, PrintStream out) {
        this.client = client;
        this.out = out;
    }

    /** A single-player game in {@code gameDir}, played once as the class says; what comes back goes to {@code out}. */
    public static void play(File gameDir, PrintStream out) {
        class_310 client = ClientHost.start(gameDir);
        class_1937 world = ClientHost.world(client);
        // the ground, as a flat world generates it
        for (int x = -1; x <= 9; x++) {
            for (int z = -2; z <= 3; z++) {
                world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 2);
            }
        }
        ClientHost.join(client, new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)),
                "Player"), new class_2338(4, 1, 3));
        new ClientScene(client, out).play(world);
    }

    private void play(class_1937 world) {
        List<class_1799> tab = class_7923.field_44687.get(class_2960.method_60655(MOD, "main"))
                .getDisplayStacks(new class_1761.class_8128(true, class_5455.INSTANCE));
        class_1792 slopeItem = item(MOD + ":carpenters_slope");
        Map<String, class_1799> slopes = new LinkedHashMap<>();
        tab.stream().filter(stack -> stack.method_7909() == slopeItem).forEach(stack -> slopes.put(kind(stack), stack));
        slopes.put("no kind", new class_1799(slopeItem));
        out.println("[client] Player builds (creative tab " + MOD + ":main, " + tab.size() + " stacks):");

        class_2338 slope = new class_2338(0, 1, 0);
        class_2338 block = new class_2338(2, 1, 0);
        class_2338 stairs = new class_2338(4, 1, 0);
        class_2338 barrier = new class_2338(6, 1, 0);
        class_2338 turned = new class_2338(8, 1, 0);
        class_2350 up = class_2350.field_11036;
        use(slopes.values().iterator().next(), slope.method_10074(), up);
        use(stack("minecraft:stone"), slope, up);
        use(stack("minecraft:oak_planks"), slope, class_2350.field_11035);
        ClientHost.sneak(client, true);
        use(stack("minecraft:red_dye"), slope, up);
        use(stack("minecraft:wheat_seeds"), slope, up);
        ClientHost.sneak(client, false);
        use(stack(MOD + ":carpenters_chisel"), slope, up);

        use(stack(MOD + ":carpenters_block"), block.method_10074(), up);
        use(stack("minecraft:grass_block"), block, up);
        use(stack(MOD + ":carpenters_hammer"), block, up);

        use(stack(MOD + ":carpenters_stairs"), stairs.method_10074(), up);
        ClientHost.sneak(client, true);
        use(stack("minecraft:blue_dye"), stairs, up);
        ClientHost.sneak(client, false);

        use(stack(MOD + ":carpenters_barrier"), barrier.method_10074(), up);
        use(stack("minecraft:glass"), barrier, up);

        use(stack(MOD + ":carpenters_tile"), new class_2338(2, 0, 2), up);
        class_1297 tile = world.getEntities().stream()
                .filter(entity -> class_7923.field_41177.method_10221(entity.method_5864()).method_12836().equals(MOD))
                .findFirst().orElseThrow(() -> new IllegalStateException("the tile was not placed"));
        ClientHost.sneak(client, true);
        use(stack("minecraft:cyan_dye"), tile);
        use(stack(MOD + ":carpenters_hammer"), tile);
        ClientHost.sneak(client, false);
        use(stack(MOD + ":carpenters_hammer"), tile);

        // the mouse wheel on a held wedge, sneaking: the server turns the held slope's kind
        ClientHost.hold(client, slopes.values().iterator().next().method_7972());
        ClientHost.sneak(client, true);
        ClientHost.scroll(client, 1.0);
        ClientHost.sneak(client, false);
        class_1799 held = ClientHost.serverPlayer(client).method_6047();
        out.println("  wheel up, sneaking, holding a " + slopes.keySet().iterator().next() + " slope: now holds "
                + kind(held) + ", hotbar slot " + client.field_1724.method_31548().field_7545);
        use(held, turned.method_10074(), up);

        out.println("[client] the block renderer (model, quads, sprites, tint colours, materials):");
        ClientHost.printBlocks(client, world, List.of(slope, block, stairs, barrier, turned, new class_2338(0, 0, 2)), out);
        out.println("[client] the entity renderer:");
        ClientHost.printEntity(tile, 0F, 0xF000F0, out);
        out.println("[client] the item renderer, each slope stack:");
        slopes.values().forEach(stack -> ClientHost.printItem(client, stack, out));

        List<ClientHost.Shown> shown = ClientHost.openConfigScreen(client, MOD);
        out.println("[client] ModMenu's config screen for " + MOD + ": " + (client.field_1755 == null ? "none"
                : client.field_1755.getClass().getSimpleName()) + ", " + shown.size() + " texts drawn, first "
                + shown.subList(0, Math.min(6, shown.size())));
        client.method_1507(null);

        class_2586 covered = world.method_8321(slope);
        JadeHost.load();
        print("Jade", JadeHost.play(covered, class_2350.field_11043, tile));
        WthitHost.load();
        print("WTHIT", WthitHost.play(covered, class_2350.field_11043, tile));
        JeiHost.load();
        print("JEI", JeiHost.play(slopes));
        ReiHost.load();
        print("REI", ReiHost.play(slopes));
        EmiHost.load();
        print("EMI", EmiHost.play(slopes));

        if (System.getProperty("telsadex.autoshots") != null) {
            out.println("[client] AutoShots: the game ran " + ClientHost.run(client, 20 * 60 * 10) + " ticks");
        }
    }

    /** The player holds the stack and right-clicks the block's face; one line says what it did. */
    private void use(class_1799 stack, class_2338 pos, class_2350 face) {
        ClientHost.hold(client, stack);
        class_1269 result = ClientHost.use(client, pos, face);
        out.println("  " + action(stack) + " on " + ClientHost.world(client).method_8320(pos).method_26204()
                + " at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + ", "
                + face.method_15434() + " face: " + result(result));
    }

    /** The player holds the stack and right-clicks the entity. */
    private void use(class_1799 stack, class_1297 entity) {
        ClientHost.hold(client, stack);
        out.println("  " + action(stack) + " on " + class_7923.field_41177.method_10221(entity.method_5864()) + ": "
                + result(ClientHost.use(client, entity)));
    }

    private String action(class_1799 stack) {
        return (client.field_1724.method_5715() ? "sneaking, uses " : "uses ")
                + class_7923.field_41178.method_10221(stack.method_7909());
    }

    private void print(String host, List<String> lines) {
        out.println("[client] " + host + ":");
        lines.forEach(line -> out.println("  " + line));
    }

    private static String result(class_1269 result) {
        return new String[] { "success", "consume", "pass", "fail" }[result.ordinal()];
    }

    /** A slope stack's kind as the item's data component names it. */
    private static String kind(class_1799 stack) {
        Object kind = stack.method_57824(class_7923.field_49658.get(class_2960.method_60655(MOD, "slope_kind")));
        return kind instanceof class_3542 named ? named.method_15434() : String.valueOf(kind);
    }

    private static class_1792 item(String id) {
        return class_7923.field_41178.get(class_2960.parse(id));
    }

    private static class_1799 stack(String id) {
        return new class_1799(item(id));
    }
}
