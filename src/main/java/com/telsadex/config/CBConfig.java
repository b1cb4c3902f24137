/*
 * Holds the mod's settings as mutable static fields, grouped into features, blocks, recipe
 * quantities and items: booleans switch a feature, block or item on or off, ints hold sizes,
 * counts and uses, and doubles hold damage chances. Because the fields are public and static, code
 * reads the current value directly, and a change shows at the next read with no notice sent to
 * anyone reading them.
 */
package com.telsadex.config;

/**
 * The mod's settings. Every public static non-final field is one option of {@link ConfigOptions}, with its
 * default as the field initialiser; {@link ConfigOptions} reads and writes them by reflection.
 */
public final class CBConfig {

    // Features
    public static boolean enableCovers = true;
    public static boolean enableOverlays = true;
    public static boolean enableSideCovers = true;
    public static boolean enableDyeColors = true;
    public static boolean enableChiselDesigns = true;
    public static boolean enableTorchWeatherEffects = true;
    /**
     * Ownership, routable fluids and free-standing ladders are the only settings here that start
     * off; every block and item switch, and every other feature switch, starts on.
     */
    public static boolean enableOwnership = false;
    public static boolean enableIllumination = true;
    public static boolean enableRoutableFluids = false;
    public static boolean enableAlphaPanes = true;
    public static boolean enableRailSlopes = true;
    public static boolean enableGarageDoorVoidFill = true;
    public static boolean enableFreeStandingLadders = false;
    public static int slopeSmoothness = 2;
    public static int multiBlockSizeLimit = 500;

    // Blocks
    public static boolean enableBarrier = true;
    public static boolean enableBed = true;
    public static boolean enableBlock = true;
    public static boolean enableButton = true;
    public static boolean enableCollapsibleBlock = true;
    public static boolean enableDaylightSensor = true;
    public static boolean enableDoor = true;
    public static boolean enableFlowerPot = true;
    public static boolean enableGarageDoor = true;
    public static boolean enableGate = true;
    public static boolean enableHatch = true;
    public static boolean enableLadder = true;
    public static boolean enableLever = true;
    public static boolean enablePressurePlate = true;
    public static boolean enableSafe = true;
    public static boolean enableSlope = true;
    public static boolean enableStairs = true;
    public static boolean enableTorch = true;

    // Recipe quantities
    public static int recipeQuantityBarrier = 4;
    public static int recipeQuantityBed = 1;
    public static int recipeQuantityBlock = 5;
    public static int recipeQuantityButton = 1;
    public static int recipeQuantityCollapsibleBlock = 9;
    public static int recipeQuantityDaylightSensor = 1;
    public static int recipeQuantityDoor = 1;
    public static int recipeQuantityFlowerPot = 1;
    public static int recipeQuantityGarageDoor = 8;
    public static int recipeQuantityGate = 1;
    public static int recipeQuantityHatch = 1;
    public static int recipeQuantityLadder = 4;
    public static int recipeQuantityLever = 1;
    public static int recipeQuantityPressurePlate = 1;
    public static int recipeQuantitySafe = 1;
    public static int recipeQuantitySlope = 4;
    public static int recipeQuantityStairs = 4;
    public static int recipeQuantityTorch = 4;
    /**
     * This is the one quantity whose switch, enableTile, sits under items rather than blocks;
     * every other quantity shares its suffix with a block switch above, in the same order, so
     * adding a block means adding both fields.
     */
    public static int recipeQuantityTile = 12;

    // Items
    public static boolean enableHammer = true;
    public static boolean enableChisel = true;
    public static boolean enableTile = true;
    public static int toolUses = 300;
    public static boolean toolsDamageable = true;
    /**
     * The damage chances are doubles that start between zero and one: 0.75 for slopes and stairs,
     * and 0.2 for collapsible blocks.
     */
    public static double itemHammerDamageChanceFromSlopes = 0.75;
    public static double itemHammerDamageChanceFromStairs = 0.75;
    public static double itemHammerDamageChanceFromCollapsible = 0.2;

    /**
     * No instance is ever made, since all state lives in the static fields, which keep any changed
     * value for the rest of the run.
     */
    private CBConfig() {}
}
