// Stand-in for Minecraft's NbtDouble (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public final class class_2489 extends NbtTags.NumberTag {

    private class_2489(double value) {
        super(NbtTags.DOUBLE, value);
    }

    public static class_2489 method_23241(double value) {
        return new class_2489(value);
    }
}
