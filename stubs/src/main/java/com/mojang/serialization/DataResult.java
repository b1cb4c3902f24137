// Stand-in for DataFixerUpper's DataResult: plain, the subset this project's codecs use.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/** A result or an error message, the error optionally carrying a partial result. */
public final class DataResult<R> {

    private final R value;
    private final boolean hasValue;
    private final Supplier<String> message;

    private DataResult(R value, boolean hasValue, Supplier<String> message) {
        this.value = value;
        this.hasValue = hasValue;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, true, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, false, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(partialResult, true, message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public boolean isError() {
        return message != null;
    }

    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    /**
     * DFU's Error record also exposes the partial result. This one holds only the message, so a
     * partial value given to error(message, partial) can be reached only through map and flatMap.
     */
    public Optional<Error<R>> error() {
        return isError() ? Optional.of(new Error<>(message)) : Optional.empty();
    }

    public R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (isError()) {
            throw exceptionSupplier.apply(message.get());
        }
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(hasValue ? function.apply(value) : null, hasValue, message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (!hasValue) {
            return new DataResult<>(null, false, message);
        }
        DataResult<T> next = function.apply(value);
        if (message == null) {
            return next;
        }
        Supplier<String> joined = next.message == null ? message : () -> message.get() + "; " + next.message.get();
        return new DataResult<>(next.value, next.hasValue, joined);
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return message == null ? this : new DataResult<>(value, hasValue, () -> function.apply(message.get()));
    }

    @Override
    public String toString() {
        // The error form leaves out any partial result, which DFU's version appends.
        return isSuccess() ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + message.get() + "']";
    }

    /** The error side: its message. */
    public record Error<R>(Supplier<String> messageSupplier) {

        public String message() {
            return messageSupplier.get();
        }
    }
}
