// Stand-in for EMI's Comparison (1.1, 1.21.1): plain, whether two stacks of one key are the same entry.
package dev.emi.emi.api.stack;

import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Function;

public final class Comparison {

    /** EMI's default: stacks of one key are alike. */
    public static final Comparison DEFAULT_COMPARISON = new Comparison((a, b) -> true);

    private final BiPredicate<EmiStack, EmiStack> predicate;

    private Comparison(BiPredicate<EmiStack, EmiStack> predicate) {
        this.predicate = predicate;
    }

    /** Alike when {@code function} gives equal values (two nulls are equal). */
    public static Comparison compareData(Function<EmiStack, Object> function) {
        return new Comparison((a, b) -> Objects.equals(function.apply(a), function.apply(b)));
    }

    public boolean compare(EmiStack a, EmiStack b) {
        return predicate.test(a, b);
    }
}
