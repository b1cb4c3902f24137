// Stand-in for REI's EntryComparator (16.x, 1.21.1): plain, only the members this mod calls.
package me.shedaniel.rei.api.common.entry.comparison;

@FunctionalInterface
public interface EntryComparator<T> {

    long hash(ComparisonContext context, T entry);
}
