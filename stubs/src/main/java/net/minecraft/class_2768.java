// Stand-in for Minecraft's RailShape (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** All ten shapes (the rail property holds them all; the first, north_south, is a rail's default). */
public enum class_2768 implements class_3542 {
    field_12665("north_south"),
    field_12674("east_west"),
    field_12667("ascending_east"),
    field_12666("ascending_west"),
    field_12670("ascending_north"),
    field_12668("ascending_south"),
    field_12664("south_east"),
    field_12671("south_west"),
    field_12672("north_west"),
    field_12663("north_east");

    private final String name;

    class_2768(String name) {
        this.name = name;
    }

    boolean isAscending() {
        return name.startsWith("ascending_");
    }

    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
