// Stand-in for ModMenu's ModsScreen: the list of mods (not drawn), returning to the screen it came from.
package com.terraformersmc.modmenu.gui;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {

    private final class_437 previousScreen;

    public ModsScreen(class_437 previousScreen) {
        super(class_2561.method_43471("modmenu.title"));
        this.previousScreen = previousScreen;
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(previousScreen);
    }
}
