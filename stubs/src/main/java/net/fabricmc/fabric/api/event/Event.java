// Stand-in for Fabric API's Event: listeners registered on it, called together through its invoker.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {

    /** One object of the listener type that calls every registered listener, as the event's factory combines them. */
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
