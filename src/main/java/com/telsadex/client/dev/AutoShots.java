package com.telsadex.client.dev;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5421;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Dev-mode screenshot driver. With the {@code telsadex.autoshots}
 * system property pointing at a script, runs the script line by line,
 * saving one PNG per {@code shot} line.
 *
 * Script lines (one per line, '#' comments and blank lines ignored):
 *   cmd &lt;command&gt;        run a command with permission level 4
 *   wait &lt;ticks&gt;         pause between steps
 *   hud on|off             toggle the F1 hud
 *   screen &lt;name&gt;        open a gui            screen close   closes it
 *   screen inventory [plain]  open the survival inventory with the recipe
 *                          book open ([plain] keeps it closed)
 *   mouse &lt;x&gt; &lt;y&gt;        move the cursor (GUI-scaled coords)
 *   click &lt;x&gt; &lt;y&gt;       move, press and release (left button)
 *   type &lt;text&gt;          type into the focused text field
 *   key &lt;name&gt;           press a key, e.g. key backspace (no modifiers)
 *   ifmod &lt;modid&gt; &lt;line&gt;  execute the rest of the line only when the mod is loaded
 *   shot &lt;name&gt;          save a screenshot as &lt;name&gt;.png
 */
public final class AutoShots {

    private static final Logger LOGGER = LogUtils.getLogger();

    private static final String PROPERTY = "telsadex.autoshots";

    private final Deque<String> lines;
    private final Map<String, UnaryOperator<class_437>> screens;
    private final Predicate<String> modLoaded;
    /**
     * Ticks to wait before the first script line. They only count down once a player and the
     * integrated server exist.
     */
    private int wait = 200;
    private boolean started;

    private AutoShots(Deque<String> lines, Map<String, UnaryOperator<class_437>> screens, Predicate<String> modLoaded) {
        this.lines = lines;
        this.screens = screens;
        this.modLoaded = modLoaded;
    }

    public @Nullable static AutoShots fromProperty(Map<String, UnaryOperator<class_437>> screens, Predicate<String> modLoaded) {
        String script = System.getProperty(PROPERTY);
        if (script == null) {
            return null;
        }
        try {
            return new AutoShots(new ArrayDeque<>(Files.readAllLines(Path.of(script))), screens, modLoaded);
        } catch (IOException e) {
            LOGGER.error("autoshots: can't read {}", script, e);
            return null;
        }
    }

    public void tick(class_310 mc) {
        // Nothing runs until both exist, not even the countdown. The cmd step needs the player's
        // UUID and the server.
        if (mc.field_1724 == null || mc.method_1576() == null) {
            return;
        }
        if (this.wait > 0) {
            this.wait -= 1;
            return;
        }
        if (!this.started) {
            this.started = true;
            // Every script starts with the hud hidden. A "hud on" line shows it again.
            mc.field_1690.field_1842 = true;
            class_1041 window = mc.method_22683();
            LOGGER.info("autoshots: GUI {}x{} (scale {}), screenshots {}x{}", window.method_4486(),
                    window.method_4502(), window.method_4495(), window.method_4489(), window.method_4506());
        }
        // Lines run back to back in one tick until a step leaves a non-zero wait ("wait" or
        // "shot"). "wait 0" carries straight on.
        while (this.wait == 0) {
            String line = this.lines.poll();
            // An empty queue ends the script.
            if (line == null) {
                LOGGER.info("autoshots: done");
                mc.method_1592();
                return;
            }
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Only one ifmod prefix is removed. A line with no command after the mod id is dropped
            // silently, like one for a mod that isn't loaded.
            if (line.startsWith("ifmod ")) {
                String[] parts = line.split(" ", 3);
                if (parts.length < 3 || !this.modLoaded.test(parts[1])) {
                    continue;
                }
                line = parts[2];
            }
            // The argument is everything after the first space, or "" if there is none. For
            // example, "click 10 20" gives "10 20".
            String arg = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
            try {
                run(mc, line, arg);
            } catch (ReflectiveOperationException | RuntimeException e) {
                LOGGER.error("autoshots: {} failed", line, e);
            }
        }
    }

    private void run(class_310 mc, String line, String arg) throws ReflectiveOperationException {
        if (line.startsWith("cmd ")) {
            command(mc, arg);
        } else if (line.startsWith("wait ")) {
            this.wait = Integer.parseInt(arg);
        } else if (line.startsWith("screen inventory")) {
            mc.field_1724.method_3130().method_14884(class_5421.field_25763, !arg.endsWith("plain"));
            mc.method_1507(new class_490(mc.field_1724));
        } else if (line.equals("screen close")) {
            mc.method_1507(null);
        } else if (line.startsWith("screen ") && this.screens.containsKey(arg)) {
            mc.method_1507(this.screens.get(arg).apply(mc.field_1755));
        } else if (line.startsWith("hud ")) {
            mc.field_1690.field_1842 = !arg.equals("on");
            mc.method_1566().method_2000();
        } else if (line.startsWith("mouse ")) {
            move(mc, arg);
        } else if (line.startsWith("click ")) {
            move(mc, arg);
            // Action 1 then 0 gives a press and a release of button 0 at the new position.
            press(mc, 1);
            press(mc, 0);
        } else if (line.startsWith("type ")) {
            // Keyboard.onChar by its intermediary name; getDeclaredMethod sees only the runtime class's own methods.
            Method charTyped = mc.field_1774.getClass().getDeclaredMethod("method_1457", long.class, int.class, int.class);
            charTyped.setAccessible(true);
            for (int codePoint : arg.codePoints().toArray()) {
                charTyped.invoke(mc.field_1774, mc.method_22683().method_4490(), codePoint, 0);
            }
        } else if (line.startsWith("key ")) {
            // The name is looked up as "key.keyboard." + arg, so "key backspace" becomes
            // "key.keyboard.backspace". It is pressed and released with no modifiers.
            int key = class_3675.method_15981("key.keyboard." + arg).method_1444();
            mc.field_1774.method_1466(mc.method_22683().method_4490(), key, 0, 1, 0);
            mc.field_1774.method_1466(mc.method_22683().method_4490(), key, 0, 0, 0);
        } else if (line.startsWith("shot ")) {
            class_318.method_22690(mc.field_1697, arg + ".png", mc.method_1522(),
                    message -> LOGGER.info("autoshots: {}", message.getString()));
            // Two ticks pass before the next line runs.
            this.wait = 2;
        } else {
            LOGGER.warn("autoshots: unknown line {}", line);
        }
    }

    // Script coordinates are GUI-scaled; the mouse callback takes window
    // coordinates, so scale them up.
    private static void move(class_310 mc, String xy) throws ReflectiveOperationException {
        String[] parts = xy.split(" ");
        class_1041 window = mc.method_22683();
        // For example, a 1920-wide window with a 960-wide GUI (scale 2) turns x 100 into 200.
        double x = Double.parseDouble(parts[0]) * window.method_4480() / window.method_4486();
        double y = Double.parseDouble(parts[1]) * window.method_4507() / window.method_4502();
        Method onMove = mc.field_1729.getClass().getDeclaredMethod("method_1600", long.class, double.class, double.class);
        onMove.setAccessible(true);
        onMove.invoke(mc.field_1729, window.method_4490(), x, y);
    }

    private static void press(class_310 mc, int action) throws ReflectiveOperationException {
        Method onPress = mc.field_1729.getClass().getDeclaredMethod("method_1601", long.class, int.class, int.class, int.class);
        onPress.setAccessible(true);
        onPress.invoke(mc.field_1729, mc.method_22683().method_4490(), 0, action, 0);
    }

    private static void command(class_310 mc, String command) {
        MinecraftServer server = mc.method_1576();
        UUID uuid = mc.field_1724.method_5667();
        // Runs on the server thread. The player is found again there by UUID, and if the player is
        // gone by then, the command is dropped.
        server.execute(() -> {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player != null) {
                // Runs with permission level 4, as the script header says.
                server.method_3734().method_44252(player.method_5671().method_9206(4), command);
            }
        });
    }
}
