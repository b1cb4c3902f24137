// Stand-in for Minecraft's BlockSoundGroup (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_2498 {

    public static final class_2498 field_11547 = new class_2498(1.0F, 1.0F, class_3414.of("block.wood.place"));
    public static final class_2498 field_11537 = new class_2498(1.0F, 1.0F, class_3414.of("block.glass.place"));
    public static final class_2498 field_11532 = new class_2498(1.0F, 1.0F, class_3414.of("block.ladder.place"));
    /** STONE: the default group of block settings. */
    static final class_2498 STONE = new class_2498(1.0F, 1.0F, class_3414.of("block.stone.place"));

    private final float volume;
    private final float pitch;
    /**
     * Only the place sound is kept; vanilla sound groups also carry break, step, hit and fall
     * sounds.
     */
    private final class_3414 placeSound;

    class_2498(float volume, float pitch, class_3414 placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
    }

    public float method_10597() {
        return volume;
    }

    public float method_10599() {
        return pitch;
    }

    public class_3414 method_10598() {
        return placeSound;
    }
}
