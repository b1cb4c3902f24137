// Stand-in for Fabric API's EventFactory: array-backed events whose invoker is rebuilt on each registration.
package net.fabricmc.fabric.api.event;

import net.fabricmc.fabric.impl.base.event.ArrayBackedEvent;

import java.util.function.Function;

public final class EventFactory {

    private EventFactory() {}

    /** {@code invokerFactory} turns the listeners registered so far into the event's invoker. */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new ArrayBackedEvent<>(type, invokerFactory);
    }
}
