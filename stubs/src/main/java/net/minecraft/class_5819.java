// Stand-in for Minecraft's Random (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A seedable random source (vanilla's default is the same 48-bit LCG as java.util.Random). */
public class class_5819 {

    private final java.util.Random random;

    private class_5819(java.util.Random random) {
        this.random = random;
    }

    public static class_5819 method_43047() {
        return new class_5819(new java.util.Random());
    }

    public void method_43052(long seed) {
        random.setSeed(seed);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
