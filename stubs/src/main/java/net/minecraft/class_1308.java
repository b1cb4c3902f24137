// Stand-in for Minecraft's MobEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public abstract class class_1308 extends class_1309 {

    /** Whether the mob may never despawn; the stand-in has no despawning, so only the flag is kept. */
    boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public void method_5971() {
        persistent = true;
    }
}
