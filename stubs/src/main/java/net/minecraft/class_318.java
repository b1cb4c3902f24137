// Stand-in for Minecraft's ScreenshotRecorder (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** Nothing is drawn, so a screenshot is a blank image of the framebuffer's size, saved where vanilla saves it. */
public class class_318 {

    private class_318() {
    }

    /** saveScreenshot: {@code <gameDirectory>/screenshots/<fileName>}; the receiver hears how it went. */
    public static void method_22690(File gameDirectory, String fileName, class_276 framebuffer,
            Consumer<class_2561> messageReceiver) {
        File file = new File(new File(gameDirectory, "screenshots"), fileName);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(framebuffer.width, framebuffer.height, BufferedImage.TYPE_INT_RGB), "png",
                    file);
            messageReceiver.accept(class_2561.method_43469("screenshot.success", file.getName()));
        } catch (IOException e) {
            messageReceiver.accept(class_2561.method_43469("screenshot.failure", e.getMessage()));
        }
    }
}
