// Stand-in for Minecraft's ParticleTypes (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public final class class_2398 {

    public static final class_2394 field_11240 = new Simple("flame");
    public static final class_2394 field_11251 = new Simple("smoke");
    /** GUST_EMITTER_SMALL */
    public static final class_2394 field_49139 = new Simple("gust_emitter_small");
    /** GUST_EMITTER_LARGE */
    public static final class_2394 field_49140 = new Simple("gust_emitter_large");

    private class_2398() {
    }

    /** A particle with no parameters, known by its id. */
    record Simple(String id) implements class_2394 {
    }
}
