// Stand-in for Minecraft's Registry (class_2378): ids to values and back, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T value);

    T method_63535(class_2960 id);

    /** Registers value under id (stand-in side; the game's registries are backed by this). */
    <V extends T> V register(class_2960 id, V value);

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return registry.register(key.method_29177(), value);
    }

    static <V, T extends V> T method_10230(class_2378<? super T> registry, class_2960 id, T value) {
        return registry.register(id, value);
    }

    /** A registry kept in memory. */
    final class Simple<T> implements class_2378<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();

        @Override public class_2960 method_10221(T value) { return ids.get(value); }
        @Override public T method_63535(class_2960 id) { return byId.get(id); }

        @Override public <V extends T> V register(class_2960 id, V value) {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
            byId.put(id, value);
            ids.put(value, id);
            return value;
        }

        @Override public java.util.Iterator<T> iterator() { return byId.values().iterator(); }
    }
}
