// Stand-in for Minecraft's OverlayTexture (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_4608 {

    /** DEFAULT_UV: no hurt flash, no white flash (vanilla packUv(0, 10)). */
    public static final int field_21444 = packUv(0, 10);

    private class_4608() {
    }

    static int packUv(int u, int v) {
        return u | v << 16;
    }
}
