// Stand-in for Minecraft's BlockState (class_2680): a block and its property values.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(values);
    }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 b) { return block == b; }
    public boolean method_26215() { return block.settings.air; }

    public class_3610 method_26227() {
        boolean waterlogged = values.get(class_2741.field_12508) instanceof Boolean b && b;
        if (block.settings.water) return method_11654(class_2741.field_12538) == 0 ? class_3610.WATER : class_3610.FLOWING_WATER;
        return waterlogged ? class_3610.WATER : class_3610.EMPTY;
    }

    public boolean method_26212(class_1922 world, class_2338 pos) { return block.settings.collidable && block.settings.opaque; }

    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        // Ignores side and the shape's height, so any opaque, collidable block with a non-empty
        // collision shape counts, unlike Minecraft, which tests whether that side's face of the
        // collision shape is a full square.
        return block.settings.collidable && block.settings.opaque && !block.collisionShape(this).method_1110();
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) { return block.collisionShape(this); }

    public float method_26214(class_1922 world, class_2338 pos) { return block.settings.hardness; }

    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    /**
     * Takes any value, unlike Minecraft, which throws for a value the property does not allow, and
     * builds a new state each time rather than returning the shared one, so states must be
     * compared with equals.
     */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new class_2680(block, copy);
    }

    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + values.toString(); }
}
