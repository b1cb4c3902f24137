/*
 * Builds, once at class load, a list of typed options, each binding a section and key to the
 * public static field of the same name on CBConfig, found by reflection. Each option records its
 * default by reading that field when it is registered. Later reads and writes go straight to the
 * field, and integer and double writes are clamped to the option's range. all and inSection expose
 * the list in registration order, and missingFields reports CBConfig fields that have no option. A
 * key with no matching field stops class initialization with an IllegalStateException.
 */
package com.telsadex.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Mod configuration options and default values.
 */
public final class ConfigOptions {

    public static final String FEATURES = "features";
    public static final String BLOCKS = "blocks";
    public static final String ITEMS = "items";
    public static final String RECIPE_QUANTITIES = "recipe_quantities";

    /**
     * Fixed order of the four section names; inSection called with any other name returns an empty
     * list.
     */
    public static final List<String> SECTIONS = List.of(FEATURES, BLOCKS, ITEMS, RECIPE_QUANTITIES);

    /**
     * Filled only by add during static initialization; callers get copies or filtered lists, never
     * this mutable list itself.
     */
    private static final List<Option> OPTIONS = new ArrayList<>();

    static {
        // Features: gameplay toggles
        bool(FEATURES, "enableCovers", "Allow blocks to be applied as covers.");
        bool(FEATURES, "enableOverlays", "Allow overlays (grass, snow, web, vine, hay, mycelium) on covered blocks.");
        bool(FEATURES, "enableSideCovers", "Allow a different cover on each side of a block.");
        bool(FEATURES, "enableDyeColors", "Allow dyes to color covered blocks.");
        bool(FEATURES, "enableChiselDesigns", "Allow the chisel to carve designs into covers.");
        bool(FEATURES, "enableTorchWeatherEffects", "Torches extinguish themselves when exposed to rain or snow.");
        bool(FEATURES, "enableOwnership",
                "Prevent players other than the owner and server operators from editing your objects.",
                "This does not protect objects against destruction, and may allow activation where appropriate.",
                "The Carpenter's Safe is not affected by this.");
        bool(FEATURES, "enableIllumination", "Allow glowstone dust to make blocks give off light.");
        bool(FEATURES, "enableRoutableFluids",
                "Unobstructed stationary fluid next to a block renders in the block space.",
                "May cause noticeable chunk update lag spikes.");
        bool(FEATURES, "enableAlphaPanes",
                "Render panes (used in doors, hatches and other blocks) translucent, e.g. for stained glass.");
        bool(FEATURES, "enableRailSlopes",
                "Carpenter's blocks with a solid top grow a slope under sloping rails above them.");
        bool(FEATURES, "enableGarageDoorVoidFill",
                "Garage doors fill in gaps when barriers beneath them are destroyed.");
        bool(FEATURES, "enableFreeStandingLadders", "Ladders can be placed without a supporting block.");
        // With range 1 to 64, a stored value of 100 is written as 64 by Option.set through clamp.
        integer(FEATURES, "slopeSmoothness", 1, 64,
                "Smoothness of slope faces. 2 looks like stairs; values above 25 are generally fluid.");
        integer(FEATURES, "multiBlockSizeLimit", 1, 100_000,
                "How many blocks can be connected as a single object. Only applies to garage doors.");

        // Blocks: which Carpenter's blocks are registered, and their recipe quantities
        for (String block : List.of("Barrier", "Bed", "Block", "Button", "CollapsibleBlock", "DaylightSensor",
                "Door", "FlowerPot", "GarageDoor", "Gate", "Hatch", "Ladder", "Lever", "PressurePlate",
                "Safe", "Slope", "Stairs", "Torch")) {
            // Each of the 18 names yields two options, e.g. "PressurePlate" gives
            // enablePressurePlate in BLOCKS and recipeQuantityPressurePlate in RECIPE_QUANTITIES,
            // and CBConfig needs a public field for both keys.
            bool(BLOCKS, "enable" + block, "Register the Carpenter's " + spaced(block) + ".");
            integer(RECIPE_QUANTITIES, "recipeQuantity" + block, 1, 64,
                    "Carpenter's " + spaced(block) + " crafted per recipe.");
        }

        // Items: tools and durability
        bool(ITEMS, "enableHammer", "Register the Carpenter's Hammer.");
        bool(ITEMS, "enableChisel", "Register the Carpenter's Chisel.");
        bool(ITEMS, "enableTile", "Register the Carpenter's Tile.");
        integer(ITEMS, "toolUses", 1, 100_000, "Uses before a hammer or chisel breaks.");
        bool(ITEMS, "toolsDamageable", "Hammers and chisels take damage when used.");
        decimal(ITEMS, "itemHammerDamageChanceFromSlopes", 0.0, 1.0,
                "Chance that the hammer takes damage when it rotates or alters a slope.");
        decimal(ITEMS, "itemHammerDamageChanceFromStairs", 0.0, 1.0,
                "Chance that the hammer takes damage when it rotates or alters stairs.");
        decimal(ITEMS, "itemHammerDamageChanceFromCollapsible", 0.0, 1.0,
                "Chance that the hammer takes damage when it adjusts a collapsible block.");
        // Registered in RECIPE_QUANTITIES, not ITEMS, so it sits beside the block recipe
        // quantities.
        integer(RECIPE_QUANTITIES, "recipeQuantityTile", 1, 64, "Carpenter's Tiles crafted per recipe.");
    }

    private ConfigOptions() {}

    public static List<Option> all() {
        // An unmodifiable copy, so callers cannot add to or remove from the registry.
        return List.copyOf(OPTIONS);
    }

    public static List<Option> inSection(String section) {
        // Exact string match on the section, keeping registration order.
        return OPTIONS.stream().filter(option -> option.section().equals(section)).toList();
    }

    /**
     * Public config fields without a registered option.
     */
    public static Set<String> missingFields() {
        Set<String> missing = new LinkedHashSet<>();
        // getFields yields public fields, inherited ones included; only static non-final ones are
        // kept, since Option.get and set work with a null instance and a final field cannot be
        // set.
        for (Field field : CBConfig.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                missing.add(field.getName());
            }
        }
        // The remaining names keep their insertion order, and the set is empty when every such
        // field has an option.
        OPTIONS.forEach(option -> missing.remove(option.key()));
        return missing;
    }

    /**
     * field is always a static field of CBConfig, so get and set pass null as the instance; min
     * and max are 0 for BOOLEAN options and ignored.
     */
    public record Option(String section, String key, Type type, Object defaultValue, double min, double max,
            List<String> comment, Field field) {

        public enum Type {
            BOOLEAN, INTEGER, DOUBLE
        }

        public Object get() {
            try {
                // Reads the live value, which may differ from defaultValue once set has run.
                return field.get(null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public void set(Object value) {
            try {
                switch (type) {
                    case BOOLEAN -> field.setBoolean(null, (Boolean) value);
                    // Values pass through clamp first, e.g. toolUses 0 is written as 1.
                    case INTEGER -> field.setInt(null, (Integer) clamp(value));
                    case DOUBLE -> field.setDouble(null, (Double) clamp(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public Object clamp(Object value) {
            return switch (type) {
                case BOOLEAN -> (Boolean) value;
                // Clamping as long means out-of-range whole numbers are pinned rather than
                // wrapped: 5_000_000_000L with max 100_000 gives 100_000 before the int cast.
                case INTEGER -> (int) Math.clamp(((Number) value).longValue(), (long) min, (long) max);
                case DOUBLE -> Math.clamp(((Number) value).doubleValue(), min, max);
            };
        }
    }

    private static void bool(String section, String key, String... comment) {
        // Booleans get the range 0 to 0, which clamp never consults for them.
        add(section, key, Option.Type.BOOLEAN, 0, 0, comment);
    }

    private static void integer(String section, String key, int min, int max, String... comment) {
        add(section, key, Option.Type.INTEGER, min, max, comment);
    }

    private static void decimal(String section, String key, double min, double max, String... comment) {
        add(section, key, Option.Type.DOUBLE, min, max, comment);
    }

    private static void add(String section, String key, Option.Type type, double min, double max, String... comment) {
        Field field;
        try {
            // getField finds only public fields, so a private or misspelled CBConfig field fails
            // here.
            field = CBConfig.class.getField(key);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("CBConfig has no field " + key, e);
        }
        // This first Option, with a null default, exists only so get can read the field; the
        // registered copy carries that value as defaultValue. Defaults are therefore whatever
        // CBConfig holds when ConfigOptions is initialized.
        Option option = new Option(section, key, type, null, min, max, List.of(comment), field);
        OPTIONS.add(new Option(section, key, type, option.get(), min, max, List.of(comment), field));
    }

    /** "CollapsibleBlock" -> "Collapsible Block". */
    private static String spaced(String name) {
        // The lookbehind and lookahead insert a space at each lowercase-to-uppercase boundary
        // without consuming letters, e.g. "DaylightSensor" becomes "Daylight Sensor"; a single
        // word is unchanged.
        return name.replaceAll("(?<=[a-z])(?=[A-Z])", " ");
    }
}
