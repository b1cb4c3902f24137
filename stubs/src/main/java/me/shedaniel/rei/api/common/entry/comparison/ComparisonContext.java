// Stand-in for REI's ComparisonContext (16.x, 1.21.1): plain, fuzzy or exact comparison.
package me.shedaniel.rei.api.common.entry.comparison;

public enum ComparisonContext {
    FUZZY,
    EXACT
}
