// Stand-in for Minecraft's DataTracker (class_2945) and its Builder (class_9222): values by tracked slot.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static int nextId;
    private final Map<Integer, Object> values;

    private class_2945(Map<Integer, Object> values) { this.values = values; }

    /**
     * Draws ids from one counter shared by all classes and ignores owner and handler, unlike
     * Minecraft, which numbers slots per entity class after its superclass's.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        synchronized (class_2945.class) { return new class_2940<>(nextId++); }
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data.id)) throw new IllegalArgumentException("Unregistered tracked data " + data.id);
        return (T) values.get(data.id);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data.id)) throw new IllegalArgumentException("Unregistered tracked data " + data.id);
        values.put(data.id, value);
    }

    public static class class_9222 {
        private final Map<Integer, Object> values = new HashMap<>();

        public class_9222(Object trackedEntity) {}

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (values.containsKey(data.id)) throw new IllegalArgumentException("Duplicate tracked data " + data.id);
            values.put(data.id, value);
            return this;
        }

        public class_2945 method_56911() { return new class_2945(values); }
    }
}
