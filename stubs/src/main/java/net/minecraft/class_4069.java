// Stand-in for Minecraft's ParentElement (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface class_4069 extends class_364 {

    /** children */
    List<? extends class_364> method_25396();

    /** getFocused */
    @Nullable
    class_364 method_25399();
}
