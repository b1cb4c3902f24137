// Stand-in for Fabric API's ArrayBackedEvent: the listeners in registration order, combined by the event's factory.
package net.fabricmc.fabric.impl.base.event;

import net.fabricmc.fabric.api.event.Event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;

public final class ArrayBackedEvent<T> extends Event<T> {

    private final Function<T[], T> invokerFactory;
    private T[] listeners;

    @SuppressWarnings("unchecked")
    public ArrayBackedEvent(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.listeners = (T[]) Array.newInstance(type, 0);
        invoker = invokerFactory.apply(listeners);
    }

    @Override
    public synchronized void register(T listener) {
        Objects.requireNonNull(listener, "Tried to register a null listener");
        listeners = Arrays.copyOf(listeners, listeners.length + 1);
        listeners[listeners.length - 1] = listener;
        invoker = invokerFactory.apply(listeners);
    }

    /** How many listeners are registered (for the start's report). */
    public int listenerCount() {
        return listeners.length;
    }
}
