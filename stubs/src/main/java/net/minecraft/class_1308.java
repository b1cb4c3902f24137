// Stand-in for Minecraft's MobEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A mob; the stand-in has no AI and never despawns one. */
public abstract class class_1308 extends class_1309 {

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }
}
