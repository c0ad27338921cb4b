// Stand-in for Minecraft's Block (class_2248): settings, properties and a default state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 {
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    public final class_2680 method_9564() {
        if (defaultState == null) {
            Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
            for (class_2769<?> p : properties()) values.put(p, p.defaultValue());
            defaultState = new class_2680(this, values);
        }
        return defaultState;
    }

    /** Stand-in side: the properties this block's states carry. */
    protected List<class_2769<?>> properties() { return settings.water ? List.of(class_2741.field_12538) : List.of(); }

    /** Stand-in side: the collision shape of a state of this block. */
    protected class_265 collisionShape(class_2680 state) { return settings.collidable ? class_265.FULL : class_265.EMPTY; }

    public int luminance(class_2680 state) { return settings.luminance.applyAsInt(state); }

    @Override public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id != null ? id : getClass().getSimpleName()) + "}";
    }
}
