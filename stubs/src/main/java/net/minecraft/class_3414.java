// Stand-in for Minecraft's SoundEvent (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A sound, known by its id. */
public final class class_3414 {

    private final class_2960 id;

    private class_3414(class_2960 id) {
        this.id = id;
    }

    static class_3414 of(String path) {
        return new class_3414(class_2960.method_60656(path));
    }

    @Override
    public String toString() {
        return "SoundEvent[" + id + "]";
    }
}
