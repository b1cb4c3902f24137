// Stand-in for Minecraft's SimpleNamedScreenHandlerFactory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/**
 * Names a wrapped factory; createMenu passes straight to it.
 */
public class class_747 implements class_3908 {

    private final class_1270 baseFactory;
    private final class_2561 name;

    public class_747(class_1270 baseFactory, class_2561 name) {
        this.baseFactory = baseFactory;
        this.name = name;
    }

    @Override
    public class_2561 getDisplayName() {
        return name;
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return baseFactory.createMenu(syncId, playerInventory, player);
    }
}
