// Stand-in for Minecraft's Widget (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public interface class_8021 {

    /** setPosition */
    void method_48229(int x, int y);
}
