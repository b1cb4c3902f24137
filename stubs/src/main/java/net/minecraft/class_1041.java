// Stand-in for Minecraft's Window (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The game window: a size and vanilla's automatic GUI scale; there is no native window behind it. */
public class class_1041 {

    private final int width;
    private final int height;
    private final int scaleFactor;

    class_1041(int width, int height) {
        this.width = width;
        this.height = height;
        // vanilla calculateScaleFactor(0, false): the largest scale that keeps the GUI at least 320x240
        int scale = 1;
        while (scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        this.scaleFactor = scale;
    }

    /** getHandle: no native window, so no handle. */
    public long method_4490() {
        return 0L;
    }

    /** getWidth */
    public int method_4480() {
        return width;
    }

    /** getHeight */
    public int method_4507() {
        return height;
    }

    /** getFramebufferWidth */
    public int method_4489() {
        return width;
    }

    /** getFramebufferHeight */
    public int method_4506() {
        return height;
    }

    /** getScaleFactor */
    public double method_4495() {
        return scaleFactor;
    }

    /** getScaledWidth: vanilla rounds up */
    public int method_4486() {
        return (width + scaleFactor - 1) / scaleFactor;
    }

    /** getScaledHeight */
    public int method_4502() {
        return (height + scaleFactor - 1) / scaleFactor;
    }
}
