// Stand-in for Minecraft's MinecraftClient (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * The client: one instance, made by whoever starts the client (as vanilla's constructor sets the instance). It draws
 * nothing; what the game reaches through it (models and atlas, block colours, options, input, screens, the player and
 * the world it shows, the integrated server) is there.
 */
public class class_310 {

    private static class_310 instance;

    /** player */
    @Nullable
    public class_746 field_1724;
    /** currentScreen */
    @Nullable
    public class_437 field_1755;
    /** options */
    public final class_315 field_1690 = new class_315();
    /** runDirectory */
    public final File field_1697;
    /** mouse */
    public final class_312 field_1729 = new class_312(this);
    /** keyboard */
    public final class_309 field_1774 = new class_309(this);

    /** textRenderer */
    final class_327 textRenderer = new class_327();
    /** The world shown (vanilla: a ClientWorld; here the integrated server's world is read directly). */
    @Nullable
    class_1937 world;
    @Nullable
    class_1132 server;

    private final class_1041 window = new class_1041(854, 480);
    private final class_276 framebuffer = new class_276(854, 480);
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776(bakedModelManager);
    private final class_324 blockColors = class_324.create();
    private final class_374 toastManager = new class_374();
    private boolean running = true;

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getBlockColors */
    public class_324 method_1505() {
        return blockColors;
    }

    /** getBakedModelManager */
    public class_1092 method_1554() {
        return bakedModelManager;
    }

    /** getBlockRenderManager */
    public class_776 method_1541() {
        return blockRenderManager;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getFramebuffer */
    public class_276 method_1522() {
        return framebuffer;
    }

    /** getToastManager */
    public class_374 method_1566() {
        return toastManager;
    }

    /** getServer: the integrated server, null when none runs. */
    @Nullable
    public class_1132 method_1576() {
        return server;
    }

    /** setScreen: the new screen is initialised at the window's scaled size. */
    public void method_1507(@Nullable class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    /** scheduleStop: the client leaves its loop. */
    public void method_1592() {
        running = false;
    }

    boolean isRunning() {
        return running;
    }

    /** One client tick, with Fabric API's end-of-tick event (its hook in vanilla's tick). */
    void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
