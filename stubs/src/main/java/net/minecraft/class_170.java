// Stand-in for Minecraft's AdvancementRewards (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.List;

/** What an advancement gives: the recipes it unlocks (experience, loot and functions are not modelled). */
public record class_170(List<class_2960> comp_2027) {

    static final class_170 NONE = new class_170(List.of());
}
