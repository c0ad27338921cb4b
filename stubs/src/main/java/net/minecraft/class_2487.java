// Stand-in for Minecraft's NbtCompound (class_2487): a keyed map of values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10556(String key, boolean v) { values.put(key, v); }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public void method_10569(String key, int v) { values.put(key, v); }
    public void method_10582(String key, String v) { values.put(key, v); }
    public class_2520 method_10566(String key, class_2520 v) { values.put(key, v); return v; }

    /** The list under key if it holds elements of that NBT type (8 = string), else an empty list. */
    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 list
                && (list.isEmpty() || (type == 8 && list.get(0) instanceof class_2519) || type != 8)) return list;
        return new class_2499();
    }

    @Override public class_2520 method_10707() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 e ? e.method_10707() : v));
        return copy;
    }

    @Override public String toString() { return values.toString(); }
}
