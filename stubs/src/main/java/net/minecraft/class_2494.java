// Stand-in for Minecraft's NbtFloat (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public final class class_2494 extends NbtTags.NumberTag {

    private class_2494(float value) {
        super(NbtTags.FLOAT, value);
    }

    public static class_2494 method_23244(float value) {
        return new class_2494(value);
    }
}
