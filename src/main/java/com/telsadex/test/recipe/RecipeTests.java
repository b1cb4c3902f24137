package com.telsadex.test.recipe;

import com.telsadex.TelsaDex;
import com.telsadex.config.CBConfig;
import com.telsadex.recipe.ConfiguredShapedRecipe;
import com.telsadex.registry.TileContent;
import com.telsadex.test.CBGameTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import net.minecraft.class_1865;
import net.minecraft.class_1869;
import net.minecraft.class_2960;
import net.minecraft.class_3955;
import net.minecraft.class_4516;
import net.minecraft.class_8779;
import net.minecraft.class_8786;

public class RecipeTests {

    /**
     * The tile recipe as a datapack would give it, with its count taken from
     * a config option.
     */
    private static final String TILE_RECIPE = """
            {"type": "telsadex:configured_shaped", "category": "misc", "pattern": ["XXX", "YYY"],
             "key": {"X": {"item": "minecraft:terracotta"}, "Y": {"item": "telsadex:carpenters_block"}},
             "result": {"id": "telsadex:carpenters_tile", "count": 12},
             "quantity_option": "recipeQuantityTile"}""";

    /**
     * A failed check stops the test at that point, so later lines rely on what earlier checks
     * proved, such as holder being non-null before its recipe is read.
     */
    private static void check(class_4516 helper, boolean condition, String message) {
        if (!condition) helper.method_35995(message);
    }

    /** A loaded recipe is the vanilla shaped recipe it is meant to be. */
    @CBGameTest
    public void loadedRecipesGiveTheDefaultCount(class_4516 helper) {
        class_8786<?> holder = helper.method_35943().method_8433().method_8130(TelsaDex.id("carpenters_tile")).orElse(null);
        check(helper, holder != null && holder.comp_1933() instanceof class_1869, "the tile recipe is loaded, shaped");
        check(helper, holder.comp_1933().method_8119() == class_1865.field_9035, "syncs as vanilla shaped");
        // The count is read from the built result stack, so it reflects the option and not the
        // count written in the file.
        int count = holder.comp_1933().method_8110(helper.method_35943().method_30349()).method_7947();
        check(helper, count == CBConfig.recipeQuantityTile, "default count: " + count);
        helper.method_36036();
    }

    /** The count comes from the option, and only a number option is accepted. */
    @CBGameTest
    public void countFollowsTheOption(class_4516 helper) {
        // The option is a shared static, so the old value is saved and put back in the finally
        // block even when parsing throws or a check fails. Other tests then still see the default
        // count.
        int saved = CBConfig.recipeQuantityTile;
        try {
            // 3 differs from the 12 in the result, so getting 3 tiles shows that the option wins
            // over the file.
            CBConfig.recipeQuantityTile = 3;
            JsonObject json = JsonParser.parseString(TILE_RECIPE).getAsJsonObject();
            ConfiguredShapedRecipe recipe = ConfiguredShapedRecipe.CODEC.codec()
                    .parse(helper.method_35943().method_30349().method_57093(JsonOps.INSTANCE), json)
                    .getOrThrow();
            // Three tiles, not however many the result file asks for.
            check(helper, recipe.method_8110(helper.method_35943().method_30349()).method_31574(TileContent.CARPENTERS_TILE_ITEM)
                    && recipe.method_8110(helper.method_35943().method_30349()).method_7947() == 3, "3 tiles");
            // A true/false option can't give a count.
            json.addProperty("quantity_option", "enableTile");
            check(helper, ConfiguredShapedRecipe.CODEC.codec()
                                    .parse(helper.method_35943().method_30349().method_57093(JsonOps.INSTANCE), json).isError(),
                    "a true/false option is refused");
        } finally {
            CBConfig.recipeQuantityTile = saved;
        }
        helper.method_36036();
    }

    /**
     * Every recipe of the mod is a crafting recipe, and the advancement in the
     * folder of its category exists and unlocks that very recipe.
     */
    @CBGameTest
    public void everyRecipeHasAnUnlockAdvancement(class_4516 helper) {
        int recipes = 0;
        for (class_8786<?> holder : helper.method_35943().method_8433().method_8126()) {
            class_2960 id = holder.comp_1932();
            // Only this mod's recipes are checked and counted. The count guards against the loop
            // passing with nothing in it.
            if (!id.method_12836().equals("telsadex")) continue;
            recipes++;

            check(helper, holder.comp_1933() instanceof class_3955, id + " is a crafting recipe");
            // The switch covers every crafting category with no default, so a category without a
            // folder name cannot slip through.
            String folder = switch (((class_3955) holder.comp_1933()).method_45441()) {
                case field_40248 -> "building_blocks";
                case field_40250 -> "tools";
                case field_40249 -> "redstone";
                case field_40251 -> "misc";
            };

            // For example, telsadex:carpenters_tile in the misc category needs
            // telsadex:recipes/misc/carpenters_tile.
            class_2960 advancement = TelsaDex.id("recipes/" + folder + "/" + id.method_12832());
            class_8779 given = helper.method_35943().method_8503().method_3851().method_12896(advancement);
            check(helper, given != null, "no advancement " + advancement);
            check(helper, given.comp_1920().comp_1914().comp_2027().contains(id), advancement + " unlocks " + id);
            check(helper, given.comp_1920().comp_1915().containsKey("has_the_recipe"), advancement + " criteria");
        }
        // If there were none, this proves nothing.
        check(helper, recipes > 0, "found the recipes");
        helper.method_36036();
    }

}
