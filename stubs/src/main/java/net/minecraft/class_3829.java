// Stand-in for Minecraft's Clearable (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_3829 {

    void method_5448();

    static void method_16825(Object o) {
        if (o instanceof class_3829 clearable) {
            clearable.method_5448();
        }
    }
}
