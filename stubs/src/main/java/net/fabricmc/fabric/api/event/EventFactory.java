// Stand-in for Fabric API's EventFactory: array-backed events.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {}

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>() {
            @SuppressWarnings("unchecked")
            private T[] handlers = (T[]) Array.newInstance(type, 0);

            { invoker = invokerFactory.apply(handlers); }

            // Unlike Fabric API, listeners here have no phases; each one goes to the end of the
            // list.
            @Override public synchronized void register(T listener) {
                if (listener == null) throw new NullPointerException("Tried to register a null listener!");
                T[] grown = java.util.Arrays.copyOf(handlers, handlers.length + 1);
                grown[handlers.length] = listener;
                handlers = grown;
                invoker = invokerFactory.apply(handlers);
            }
        };
    }
}
