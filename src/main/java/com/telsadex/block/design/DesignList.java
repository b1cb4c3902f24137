/*
 * Holds fixed, ordered lists of design names for beds, flower pots and tiles, each tied to the
 * folder where its textures live. isValid checks membership, next and previous step through the
 * list and wrap around at both ends, and texture builds the resource id from the folder and a
 * name. The cycling order is the order written here.
 */
package com.telsadex.block.design;

import com.telsadex.TelsaDex;

import java.util.List;

import net.minecraft.class_2960;

public record DesignList(String folder, List<String> names) {

    public static final DesignList BED = new DesignList("bed", List.of(
            "carpenters_hammer",
            "carpenters_quilt_green",
            "carpenters_quilt_multicolor",
            "carpenters_quilt_orange",
            "carpenters_rainbow",
            "carpenters_snowflake"
    ));

    public static final DesignList FLOWER_POT = new DesignList("flower_pot", List.of(
            "black",
            "blue",
            "brown",
            "cyan",
            "gray",
            "green",
            "light_blue",
            "light_gray",
            "lime",
            "magenta",
            "orange",
            "original",
            "pink",
            "purple",
            "rainbow",
            "red",
            "white",
            "yellow"
    ));

    public static final DesignList TILE = new DesignList("tile", List.of(
            "stock_chain",
            "stock_chainlink",
            "stock_dandelion",
            "stock_decorative",
            "stock_decorative2",
            "stock_diagonal_striped",
            "stock_dots",
            "stock_grid",
            "stock_leaves",
            "stock_offset_squares",
            "stock_quilt",
            "stock_shifted",
            "stock_striped"
    ));

    public boolean isValid(final String design) {
        return names.contains(design);
    }

    public String next(final String current) {

        // An empty or unknown name gives indexOf -1, so i becomes 0 and cycling restarts at the
        // first design. Stepping from the last name gives i equal to size, which wraps to 0.
        int i = names.indexOf(current) + 1;
        if (i >= names.size()) {
            i = 0;
        }

        return names.get(i);
    }

    public String previous(final String current) {

        // An empty name starts at the last design. An unknown name gives -1 - 1 = -2, which the
        // check below also wraps to the last design.
        int i = current.isEmpty() ? names.size() - 1 : names.indexOf(current) - 1;
        if (i < 0) {
            i = names.size() - 1;
        }

        return names.get(i);
    }

    /**
     * Folder "tile" with "stock_dots" yields block/designs/tile/stock_dots. The name is not
     * checked against the list.
     */
    public class_2960 texture(final String design) {
        return TelsaDex.id("block/designs/" + folder + "/" + design);
    }

}
